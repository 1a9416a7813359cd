/*
 * Uncaught-exception handler for the book viewer, put in place by install and removed by
 * uninstall. On any uncaught exception it reports the error together with the book's ISBN. If the
 * failing thread is the main thread, it relaunches the app with an error_isbn extra and then kills
 * the process. If the context is an Activity, it is first finished with RESULT_CANCELED and the
 * ISBN. After a failure on a background thread, the handler instead restores the handler it
 * replaced.
 */
package com.beldaza.reader.viewers.baseviewer.session;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.beldaza.reader.core.model.Book;
import com.beldaza.reader.core.util.BookErrorReporter;

public class ViewerCrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler previousHandler;
    Book book;
    Context context;

    private ViewerCrashHandler(Book book, Context context){
        this.book = book;
        this.context = context;
        // Saved so uninstall can put it back; because it is taken at construction, installing
        // twice makes the second handler restore the first one.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Only a failure on the main looper's thread is treated as fatal.
        boolean fatal = context.getMainLooper().getThread().equals(Thread.currentThread());
        BookErrorReporter.report(context, book, new Exception("Caught exception while reading book: " + book.getIsbn(), ex), true);
        if (fatal) {
            String packageName = context.getApplicationContext().getPackageName();
            // The app's own launch intent, carrying the ISBN, starts the app again before the
            // process is killed below.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.putExtra("error_isbn", book.getIsbn());
            try{
                context.startActivity(intent);
            }catch (ActivityNotFoundException e){
                Log.e("ViewerUncaughtException", "Activity " + intent.getComponent().toString() + " could not be found");
            }
        }

        if(context instanceof Activity){
            Activity currentActivity = (Activity) context;
            Intent data = new Intent();
            data.putExtra("error_isbn", book.getIsbn());
            currentActivity.setResult(Activity.RESULT_CANCELED, data);
            currentActivity.finish();
        }

        if (fatal) {
            Process.killProcess(Process.myPid());
            System.exit(10);
        } else {
            // A background failure does not end the process, and the exception is not passed on to
            // the replaced handler.
            ViewerCrashHandler.uninstall();
        }
    }

    public static void install(Book book, Context context){
        Thread.setDefaultUncaughtExceptionHandler(new ViewerCrashHandler(book, context));
    }

    public static void uninstall() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Restores the earlier handler only if the current default is one of these, so a handler
        // installed by other code is left in place.
        if (handler instanceof ViewerCrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(((ViewerCrashHandler) handler).previousHandler);
        }
    }
}
