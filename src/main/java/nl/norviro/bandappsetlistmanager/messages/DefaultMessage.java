package nl.norviro.bandappsetlistmanager.messages;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Shows a dialog with a title, a message and an OK button that closes it.
 */
public class DefaultMessage {

    public static void display(String title, String message, View view) {
        display(title, message, view.getContext());
    }

    public static void display(String title, String message, Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
