/*
 * Shows the app's alert dialogs and sends its progress signals. Every message, confirm and options
 * helper resolves resource ids to strings and funnels into the private show, which builds an
 * AlertDialog with up to three buttons and hands a ShowDialogTask to the UI thread; showAlert
 * alone builds its own dialog. Progress on and off travel as local broadcasts that the main screen
 * receives. A few small view helpers close the keyboard and convert dp to pixels.
 */
package com.beldaza.reader.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.beldaza.reader.core.StringResources;
import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.model.LibraryManager;

/**
 * The app's dialogs and its progress signal. Dialogs are shown on the UI thread, whatever thread
 * asks for them; each button runs its action, if any, and closes the dialog.
 */
public class DialogUtils {

    /**
     * Tells the main screen that work has started: it shows its progress indicator.
     */
    public static void showProgress(Context context) {
        // The broadcast stays inside the app's own process, and it carries only the action name,
        // with no extras.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("wait-progressbar-on"));
    }

    public static void hideProgress(Context context) {
        // Sends the matching "off" action; both names must agree with what the receiving screen
        // listens for.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("wait-progressbar-off"));
    }

    /**
     * A book's download has ended, with its content or without: the book's listeners hear of it,
     * and when no other download runs the main screen stops showing work in progress.
     */
    public static void notifyDownloadEnded(Context context, Book book) {
        // The book's listeners are told first, and then the download registry counts this download
        // as finished.
        book.notifyUpdateFinished();
        LibraryManager.getInstance().getDownloads().onDownloadFinished();
    }

    /**
     * Shows what went wrong, in words the user can read.
     */
    public static void showError(Context context, Exception error, Runnable onClose) {
        Resources res = context.getResources();
        String message;
        // The checks go from most to least specific: first no network, then a server error whose
        // body is exactly "BookFiled". Any other error, including a server error with another
        // body, gets the generic message.
        if (error instanceof NetworkUnavailableException) {
            message = res.getString(StringResources.error_no_network);
        } else if (error instanceof ServerErrorException && "BookFiled".equals(((ServerErrorException) error).getBody())) {
            message = res.getString(StringResources.error_book_is_filed);
        } else {
            message = res.getString(StringResources.error_unspecified);
        }
        // onClose goes both to the OK button and to the cancel listener, so it is handed on
        // whether the user taps OK or backs out; the dialog is cancelable.
        show(context, null, message, res.getString(StringResources.ok), onClose, null, null, null, null, onClose, true);
    }

    public static void showMessage(Context context, String message) {
        // A null title leaves the dialog without one, since show sets a title only when it is
        // given.
        showMessage(context, null, message);
    }

    public static void showMessage(Context context, String title, String message) {
        // The dialog has only an OK button, and neither the button nor a cancel has an action.
        show(context, title, message, context.getString(StringResources.ok), null, null, null, null, null, null, true);
    }

    public static void showMessage(Context context, int message) {
        // The int overloads take string resource ids and resolve them with getString before
        // showing.
        showMessage(context, context.getString(message));
    }

    public static void showMessage(Context context, int message, Runnable onOk) {
        // onOk runs from the OK button, and the form below also passes it to the cancel listener.
        showMessage(context, message, StringResources.ok, onOk);
    }

    public static void showMessage(Context context, int message, int button) {
        showMessage(context, message, button, null);
    }

    public static void showMessage(Context context, int message, int button, Runnable onOk) {
        show(context, null, context.getString(message), context.getString(button), onOk, null, null, null, null, onOk, true);
    }

    public static void showMessage(Context context, int title, int message, int button) {
        // Title, message and button label are all resource ids, and no action is attached.
        show(context, context.getString(title), context.getString(message), context.getString(button), null, null, null, null, null, null, true);
    }

    /**
     * A message whose button, or the back key, gives the answer to the listener; going back
     * finishes the activity.
     */
    public static void showAlert(Activity activity, int message, DialogInterface.OnClickListener listener) {
        // Unlike show, this builder keeps its default cancelability. The button takes the
        // DialogInterface listener directly, so the listener receives the dialog and the button
        // that was pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(StringResources.ok, listener)
                .setOnCancelListener(new CancelListener(false, activity, null));
        // runOnUiThread runs the task at once when it is called on the UI thread, and posts it
        // otherwise.
        activity.runOnUiThread(new ShowDialogTask(builder, false));
    }

    public static void showConfirmDialog(Context context, int title, int message, int confirm, int cancel, Runnable onConfirm) {
        // The cancel button and a cancel by back both have no action, so only the confirm button
        // runs code.
        show(context, context.getString(title), context.getString(message), context.getString(confirm), onConfirm,
                context.getString(cancel), null, null, null, null, true);
    }

    public static void showConfirmDialog(Context context, int message, Runnable onConfirm) {
        show(context, null, context.getString(message), context.getString(StringResources.ok), onConfirm,
                context.getString(StringResources.cancel), null, null, null, null, true);
    }

    /**
     * Three choices: the first, a cancel in the middle, and a second; onDismiss runs when the
     * dialog is closed without a choice.
     */
    public static void showOptionsDialog(Context context, String title, String message, String first, String cancel,
                                         String second, Runnable onFirst, Runnable onCancel, Runnable onSecond,
                                         Runnable onDismiss, boolean cancelable) {
        // The first choice becomes the positive button, cancel the negative one and the second
        // choice the neutral one.
        show(context, title, message, first, onFirst, cancel, onCancel, second, onSecond, onDismiss, cancelable);
    }

    private static void show(Context context, String title, String message, String positive, Runnable onPositive,
                             String negative, Runnable onNegative, String neutral, Runnable onNeutral,
                             Runnable onCancel, boolean cancelable) {
        // The message, the cancelability and the cancel action are always set. The title and each
        // button are set only when their label is non-null, so a null label leaves that button
        // out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setOnCancelListener(new CancelListener(true, context, onCancel));
        if (title != null) {
            builder.setTitle(title);
        }
        if (positive != null) {
            builder.setPositiveButton(positive, new RunnableClickListener(onPositive));
        }
        if (negative != null) {
            builder.setNegativeButton(negative, new RunnableClickListener(onNegative));
        }
        if (neutral != null) {
            builder.setNeutralButton(neutral, new RunnableClickListener(onNeutral));
        }
        ShowDialogTask task = new ShowDialogTask(builder, cancelable);
        // With an Activity the task runs on its UI thread, at once when already there. With any
        // other context the task is posted to the main looper, so it always runs later, after the
        // current message.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(task);
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /**
     * A touch outside the text field being edited closes the keyboard.
     */
    public static void dismissKeyboardOnTouch(Activity activity, MotionEvent event) {
        View focused = activity.getCurrentFocus();
        // Only the first touch of a gesture counts, and only while an EditText holds focus; moves
        // and lifts are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN && focused instanceof EditText) {
            Rect bounds = new Rect();
            focused.getGlobalVisibleRect(bounds);
            // The touch's raw position is checked against the field's visible bounds; a touch
            // inside the field keeps the keyboard open.
            if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                // Focus is cleared first, and the window token comes from the field that had
                // focus.
                focused.clearFocus();
                InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }

    public static float dpToPx(Resources resources, float dp) {
        // DIP scales by the display density: 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float dpToPx(View view, int dp) {
        // The view's own resources are used, so its display metrics apply.
        return dpToPx(view.getResources(), dp);
    }
}
