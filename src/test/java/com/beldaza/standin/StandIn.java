/*
 * Part of the tests' access to the stand-in for the maker's servers (stubs/server), which the
 * build starts before the tests: waits until it listens, and puts it back to its data files' state.
 */
package com.beldaza.standin;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.beldaza.reader.core.AppConfig;
import com.beldaza.reader.core.session.ChannelConfig;
import com.beldaza.reader.core.task.AccountTaskListener;
import com.beldaza.reader.core.task.api.sync.LibrarySyncTask;
import com.beldaza.reader.core.task.api.sync.UserInfoTask;
import com.beldaza.reader.core.util.ByteCodec;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

public final class StandIn {
    public static final String SERVICES = "https://services-dev.vendor.example";
    public static final String LANDING = "https://beldaza-store-dev.vendor.example/landing";
    public static final String SHOP = "https://beldaza-device-dev.vendor.example";

    private static boolean ready;

    private StandIn() {
    }

    /** Waits, up to two minutes, until the server accepts connections on port 443 of its host. */
    public static synchronized void awaitReady() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 120_000;
        while (!ready) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(new URL(SERVICES).getHost(), 443), 1000);
                ready = true;
            } catch (IOException notYet) {
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("The stand-in server is not listening on port 443: see target/standin/server.log");
                }
                Thread.sleep(200);
            }
        }
    }

    /** Waits for the server, then puts it back to its data files' state (POST /test/reset). */
    public static void reset() throws IOException, InterruptedException {
        awaitReady();
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVICES + "/test/reset").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().close();
        if (connection.getResponseCode() != 200) {
            throw new IOException("The stand-in server's reset answered " + connection.getResponseCode());
        }
        connection.disconnect();
    }

    /**
     * Posts the landing page's sign-in form for a device, as the web view does; answers where the
     * page sends the web view (the beldaza:// URL on success).
     */
    public static String signIn(String email, String password, String serialNumber, String publicKey) throws IOException {
        HttpURLConnection login = (HttpURLConnection) new URL(LANDING + "/login").openConnection();
        login.setInstanceFollowRedirects(false);
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            out.write(("email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
                    + "&serialNumber=" + serialNumber + "&deviceSerialNumber=robolectric&publicKey="
                    + URLEncoder.encode(publicKey, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        String location = login.getResponseCode() == 302 ? login.getHeaderField("Location") : null;
        login.disconnect();
        return location;
    }

    /** Posts a form to a /test/ call of the server. */
    public static void set(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVICES + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException(path + " answered " + connection.getResponseCode());
        }
        connection.disconnect();
    }

    /** Runs the main looper until the task has finished, its result handed on. */
    public static void finish(AsyncTask<?, ?, ?> task) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (task.getStatus() != AsyncTask.Status.FINISHED) {
            if (System.currentTimeMillis() > deadline) {
                throw new IllegalStateException("task did not finish");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs this device in to an account, then reads the account and syncs its library through
     * the app's tasks, as the main screen does after the login page.
     */
    public static void signInAndSync(Context context, String email, String password) throws Exception {
        if (signIn(email, password, AppConfig.getInstance(context).getFlavor(), ByteCodec.encode(ChannelConfig.getPublicKey())) == null) {
            throw new IllegalStateException("sign-in refused");
        }
        AccountTaskListener failing = new AccountTaskListener() {
            @Override
            public void onUserNotFound() {
                throw new IllegalStateException("user not found");
            }

            @Override
            public void onError() {
                throw new IllegalStateException("account call failed");
            }
        };
        finish(new UserInfoTask(context, null, failing).executeParallel());
        finish(new LibrarySyncTask(context, null, null, failing).executeParallel());
    }
}
