package com.beldaza.reader.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.beldaza.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        StandIn.reset();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("LAUNCH " + launch);
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("URL " + shadowOf(c.get().webView).getLastLoadedUrl());
        StandIn.signInAndSync(RuntimeEnvironment.getApplication(), "ana@example.com", "lighthouse");
        ActivityController<MainAppActivity> m = Robolectric.buildActivity(MainAppActivity.class, new Intent().putExtra("newUser", true)).setup();
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("MAIN " + m.get().getSupportFragmentManager().getFragments());
    }
}
