/*
 * Asks the user to rate the app on a screen with a message naming the app and three buttons. Each
 * button has its own listener, and all three listeners finish the activity; the rate and never-ask
 * listeners also turn the rating prompt off. showIfAllowed starts the screen only when the device
 * is online.
 */
package com.beldaza.reader.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.beldaza.reader.LayoutIds;
import com.beldaza.reader.StringResources;
import com.beldaza.reader.ViewIds;
import com.beldaza.reader.core.util.NetworkUtils;

public class RatingsActivity extends Activity {
    private TextView likeItText;
    private Button skipButton;
    private Button rateButton;
    private Button neverAskButton;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_ratings);

        likeItText = (TextView) findViewById(ViewIds.like_it_textView);
        // The app name is filled into the message template, so the template's placeholder must
        // accept a string argument.
        String likeItString = String.format(getResources().getString(StringResources.ratings_like_it_textView), getResources().getString(StringResources.app_name));
        likeItText.setText(likeItString);

        skipButton = (Button) findViewById(ViewIds.skip_button);
        skipButton.setOnClickListener(new RatingsSkipListener(this));

        rateButton = (Button) findViewById(ViewIds.rate_app_button);
        rateButton.setOnClickListener(new RatingsRateListener(this));

        neverAskButton = (Button) findViewById(ViewIds.never_ask_again);
        neverAskButton.setOnClickListener(new RatingsNeverAskListener(this));

    }

    public static void showIfAllowed(Context context)
    {
        // When the device is offline the call does nothing at all, and the screen is not started.
        if (NetworkUtils.isNetworkConnected(context))
        {
            context.startActivity(new Intent(context, RatingsActivity.class));
        }
    }

}
