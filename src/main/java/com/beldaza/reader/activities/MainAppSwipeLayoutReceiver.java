/*
 * Local broadcast receiver that lets other components switch the main screen's swipe-refresh
 * indicator on and off by action name.
 */
package com.beldaza.reader.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Maps the two local progress actions to the activity's indicator methods. Any other action is
 * ignored.
 */
public class MainAppSwipeLayoutReceiver extends BroadcastReceiver
{
    final MainAppActivity activity;

    public MainAppSwipeLayoutReceiver(MainAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Matching is by exact action string, so these two strings must equal the ones the senders
        // broadcast.
        if(intent.getAction().equals("wait-progressbar-on"))
            activity.showRefreshIndicator();

        else if (intent.getAction().equals("wait-progressbar-off"))
            activity.hideRefreshIndicator();
    }
}
