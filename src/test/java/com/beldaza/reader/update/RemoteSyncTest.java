/*
 * Drives RemoteSync's version check against StandIn and turns each VersionCheckListener callback
 * into a short string in outcomes, so a test can assert the whole sequence at once. check() starts
 * a sync with the current session token and blocks until one more outcome arrives, so checks run
 * strictly one after another. The second test skips the network path for its first result: it
 * builds an UpdateCheckTask, hands onPostExecute a ready UpdateInfo, and then runs the task
 * against a path that fails. setUp resets StandIn and signs in before every test, so each test
 * starts from the same account.
 */
package com.beldaza.reader.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.AsyncTask;

import com.beldaza.reader.core.model.UserSession;
import com.beldaza.reader.core.util.ServerConfig;
import com.beldaza.reader.versioncheck.VersionCheckListener;
import com.beldaza.standin.StandIn;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The version check against the stand-in, as the main screen starts it: no update, an update
 * available or required, Android no longer served, and a failed check.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSyncTest {
    private Application app;
    private final List<String> outcomes = new ArrayList<>();
    /**
     * Only onNoUpdate and onUpdateAvailable set this, so after a required or incompatible outcome
     * it still holds the last none or available result.
     */
    private UpdateInfo info;

    private final VersionCheckListener listener = new VersionCheckListener() {
        @Override
        public void onNoUpdate(UpdateInfo update) {
            outcomes.add("none " + update.getVersion());
            info = update;
        }

        @Override
        public void onUpdateAvailable(UpdateInfo update) {
            outcomes.add("available " + update.getVersion());
            info = update;
        }

        @Override
        public void onUpdateRequired(UpdateInfo update) {
            outcomes.add("required " + update.getMinAppVersion());
        }

        @Override
        public void onUpdateIncompatible(UpdateInfo update) {
            outcomes.add("incompatible " + update.getMinOSVersion());
        }

        @Override
        public void onCheckFailed(String error) {
            outcomes.add("failed");
        }
    };

    @Before
    public void setUp() throws Exception {
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        StandIn.signInAndSync(app, "ben@example.com", "orchard");
    }

    /** Runs the check as the main screen does, and waits for its outcome. */
    private void check() throws Exception {
        // Waiting for the list to grow past this count means whichever callback comes next ends
        // the wait, including onCheckFailed.
        int before = outcomes.size();
        new RemoteSync("app", listener, ServerConfig.getFlavorSuffix(), UserSession.getInstance().getToken(), app).start();
        StandIn.await(() -> outcomes.size() > before);
    }

    @Test
    public void checkTellsWhetherAnUpdateIsAvailableOrRequired() throws Exception {
        check();
        // Each change to the account on StandIn shapes the next check: no fields give "none 1.0",
        // version=1.2 gives "available 1.2", and minAppVersion=1.1 gives "required 1.1".
        StandIn.set("/test/account", "email=ben@example.com&version=1.2");
        check();
        StandIn.set("/test/account", "email=ben@example.com&minAppVersion=1.1");
        check();
        assertEquals(List.of("none 1.0", "available 1.2", "required 1.1"), outcomes);
        // info comes from the second check, because the required outcome of the third check does
        // not overwrite it.
        assertEquals("", info.getMessage());
        assertTrue(info.getReleaseNotes().isEmpty());
    }

    @Test
    public void oldAndroidIsIncompatibleAndAFailedCheckIsReported() throws Exception {
        UpdateCheckTaskListener sync = new RemoteSync("app", listener, "", null, app);
        UpdateCheckTask task = new UpdateCheckTask(sync, ServerConfig.getServicesUrl() + "/api/nothing", "app", "1.0", app);
        // An osVersion of 15 is below the 16 in the UpdateInfo below, so onPostExecute reports
        // "incompatible 16" before the task ever runs.
        task.osVersion = 15;
        task.onPostExecute(new UpdateInfo("1.0", "1.0", 16, "", new JSONArray()));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) new Void[0]);
        // StandIn.finish is called so the failed request's callback is recorded before the
        // assertion reads outcomes.
        StandIn.finish(task);
        assertEquals(List.of("incompatible 16", "failed"), outcomes);
        // The comparison is by number, part by part: "1.10" is newer than "1.9" even though it
        // sorts lower as text, and "1.0" equals "1", as if a missing part were zero.
        assertTrue(VersionUtils.compare("1.10", "1.9") > 0);
        assertEquals(0, VersionUtils.compare("1.0", "1"));
    }
}
