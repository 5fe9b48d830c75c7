package nl.norviro.bandappsetlistmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import nl.norviro.bandappsetlistmanager.threads.SignInThread;
import setlistapi.SetListApi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against one API stand-in on 127.0.0.1, each test with an account of its own band.
 */
public class Harness {
    public static final SetListApi API;
    private static final AtomicInteger accounts = new AtomicInteger();
    private static ActivityController<MainActivity> launched;

    static {
        try {
            API = new SetListApi(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("setlists.api", API.url());
    }

    /** A new account, in a band of its own; its password is "secret". */
    public static Map<String, String> account() {
        int n = accounts.incrementAndGet();
        return API.addAccount("member" + n + "@band.test", "secret", "Alex" + n, "Lee", "Band " + n);
    }

    /** Signs the account in through the app's own sign-in thread. */
    public static Map<String, String> signIn(Map<String, String> account) {
        assertTrue(new SignInThread(RuntimeEnvironment.getApplication()).doInBackground(account.get("mail"), "secret"));
        return account;
    }

    public static MainActivity launch() {
        launched = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return launched.get();
    }

    /** Starts the app signed in and waits until its first download has ended. */
    public static MainActivity launchSignedIn() {
        MainActivity activity = launch();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the tasks that the app started have ended, then runs what they handed back. */
    public static void finishTasks() {
        CountDownLatch ended = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(ended::countDown);
        try {
            assertTrue("timed out", ended.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    /** Starts a task on the current screen and closes the app, as a turn of the device does. */
    public static void closeWhileRunning(Runnable start) {
        start.run();
        launched.pause().stop().destroy();
        finishTasks();
    }

    /** Waits until the newest dialog shows the message with this id. */
    public static void waitForMessage(int message) {
        String expected = RuntimeEnvironment.getApplication().getString(message);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && expected.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /** The confirm button of the newest dialog. */
    public static View confirmButton() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog
                ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Presses the confirm button of the newest dialog and runs its click, and nothing after it. */
    public static void confirmAlone() {
        idle();
        confirmButton().performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /** Presses the confirm button of the newest dialog. */
    public static void confirm() {
        click(confirmButton());
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The texts that the list shows in the view with this id, row by row. */
    public static List<String> texts(ListView list, int textView) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textView)).getText().toString());
        }
        return texts;
    }

    public static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    public static void type(MainActivity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    public static String text(MainActivity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(MainActivity activity) {
        return (T) activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }
}
