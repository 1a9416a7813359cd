/*
 * Makes a piece of text clickable so that a tap opens the checker's release notes, and draws it in
 * the app's main color with no underline.
 */
package com.beldaza.reader.activities;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beldaza.reader.ColorResources;

class AppVersionCheckerLinkSpan extends ClickableSpan {

    final AppVersionCheckerMainActivity activity;

    AppVersionCheckerLinkSpan(AppVersionCheckerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint textPaint)
    {
        // updateDrawState is overridden without calling super, so the default link color and
        // underline are not applied and are set here instead.
        textPaint.setColor(activity.getResources().getColor(ColorResources.main_color));
        textPaint.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget)
    {
        activity.openReleaseNotes();
    }
}
