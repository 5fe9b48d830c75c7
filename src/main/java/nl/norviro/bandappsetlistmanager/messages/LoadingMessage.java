/*
 * Shows and dismisses an indeterminate progress dialog through static methods that share one
 * dialog reference, so each display replaces the stored dialog and stopLoadingMessage dismisses
 * only the latest one.
 */
package nl.norviro.bandappsetlistmanager.messages;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

public class LoadingMessage {

    private static ProgressDialog progressDialog = null;

    /**
     * Constructing an instance dismisses any dialog already stored.
     */
    public LoadingMessage() {
        stopLoadingMessage();
    }

    public static void displayLoadingMessage(String title, String message, View view){
        displayLoadingMessage(title, message, view.getContext());
    }

    public static void displayLoadingMessage(String title, String message, Context context){
        progressDialog = ProgressDialog.show(context, title, message, true);
    }

    public static void stopLoadingMessage() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
