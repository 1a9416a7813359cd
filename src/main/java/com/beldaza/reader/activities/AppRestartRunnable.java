/*
 * Restarts the application: when run, it asks the alarm service to launch the general settings
 * screen about 100 ms later and then ends the process. It reads the static application context
 * held by GeneralSettingsActivity, so that field must be set before run is called.
 */
package com.beldaza.reader.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The Class AppRestartRunnable.
 */
class AppRestartRunnable implements Runnable {

    final LanguagePreferenceListener listener;

    /**
     * Instantiates a new app restart runnable.
     * 
     * @param listener the outer LanguagePreferenceListener
     */
    AppRestartRunnable(LanguagePreferenceListener listener) {
        this.listener = listener;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {

        Intent i = new Intent(GeneralSettingsActivity.appContext, GeneralSettingsActivity.class);
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code, so only
        // this restart request is scheduled.
        PendingIntent pendingIntent = PendingIntent.getActivity(GeneralSettingsActivity.appContext, 123456, i,
            PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) GeneralSettingsActivity.appContext.getSystemService(Context.ALARM_SERVICE);
        // RTC counts in wall-clock time, so the launch fires just after the process below has
        // exited.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);

        // Ending the process here means the alarm set above is what brings the app back.
        System.exit(0);

    }

}
