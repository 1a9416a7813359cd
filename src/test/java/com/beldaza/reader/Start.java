/*
 * Runs as a JUnit test under Robolectric with native graphics, so views really draw into bitmaps.
 * It waits on StandIn, finds the launcher activity from the package manager's launch intent, and
 * starts it through its lifecycle. It then runs the main looper for about two seconds, draws the
 * decor view into a bitmap and writes it as a PNG.
 */
package com.beldaza.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.beldaza.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: the host's part of starting the app. Robolectric, the app's host here, starts the
 * application and the launcher activity as Android would, lets the main thread run, and saves a
 * picture of the screen to target/start/screen.png. README: "Start".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Called before any activity is built, so the app starts only after awaitReady returns.
        StandIn.awaitReady();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is looked up by name, so this follows whichever activity the manifest marks
        // as launcher; the cast is unchecked, hence the suppression.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup drives create, start, post-create, resume and visible, as for a launched activity.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Twenty turns, each of 100 ms of looper time plus 50 ms of real sleep, give about two
        // seconds of app time and real time for background threads to post their results.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View screen = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; a width or height of zero would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/start/screen.png");
        // Creates the folder on the first run; an existing folder is fine, and the result is
        // ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect on lossless PNG.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + "; the screen: " + file.getAbsolutePath());
    }
}
