/*
 * The tests' access to the stand-in for the maker's servers (stubs/server), which the build starts
 * before the tests: waits until it listens, puts it back to its data files' state, signs devices in
 * and calls it as the app's pages do; and runs the main looper until what a test awaits is done.
 */
package com.beldaza.standin;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.beldaza.reader.core.session.ChannelConfig;
import com.beldaza.reader.core.task.AccountTaskListener;
import com.beldaza.reader.core.task.api.sync.LibrarySyncTask;
import com.beldaza.reader.core.task.api.sync.UserInfoTask;
import com.beldaza.reader.core.util.ByteCodec;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

public final class StandIn {
    /**
     * SERVICES serves the test calls, get and the port check, and LANDING the sign-in form; SHOP
     * is not used here, since pageEnd takes whole URLs.
     */
    public static final String SERVICES = "https://services-dev.vendor.example";
    public static final String LANDING = "https://beldaza-store-dev.vendor.example/landing";
    public static final String SHOP = "https://beldaza-device-dev.vendor.example";

    /**
     * Set once the port has answered and never cleared, so later awaitReady calls return at once;
     * it is touched only inside the synchronized awaitReady.
     */
    private static boolean ready;

    private StandIn() {
    }

    /** Waits, up to two minutes, until the server accepts connections on port 443 of its host. */
    public static synchronized void awaitReady() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 120_000;
        while (!ready) {
            try (Socket socket = new Socket()) {
                // Only a TCP connect is tried, with a one-second timeout, so a server that listens
                // but cannot yet answer HTTP still counts as ready.
                socket.connect(new InetSocketAddress(new URL(SERVICES).getHost(), 443), 1000);
                ready = true;
            } catch (IOException notYet) {
                // The deadline is checked only after a failed try, and each failed round can take
                // 1 s of connect timeout plus 200 ms of sleep, so the wait may run slightly past
                // two minutes.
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
        // Closing the stream with nothing written sends the POST with an empty body.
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
        // Redirects are off so that the 302 itself, with its Location header, reaches the caller
        // instead of being followed.
        login.setInstanceFollowRedirects(false);
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            // The key is URL-encoded because Base64 holds + and /, and a bare + would arrive as a
            // space; the server's BookFiles.publicKey also turns spaces back into +.
            out.write(("email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
                    + "&serialNumber=" + serialNumber + "&deviceSerialNumber=robolectric&publicKey="
                    + URLEncoder.encode(publicKey, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 302 gives null, which the callers here treat as a refused sign-in.
        String location = login.getResponseCode() == 302 ? login.getHeaderField("Location") : null;
        login.disconnect();
        return location;
    }

    /** Signs this device in (its serial and public key, as its login page sends them); answers as signIn. */
    public static String signInThisDevice(String email, String password) throws IOException {
        // Both come from ChannelConfig, and the key is encoded with ByteCodec, as
        // signInAnotherDevice encodes its own key.
        return signIn(email, password, ChannelConfig.getSerialNumber(), ByteCodec.encode(ChannelConfig.getPublicKey()));
    }

    /**
     * Signs another device of the account in, with a key of its own, and answers the session token
     * the server gave it.
     */
    public static String signInAnotherDevice(String email, String password, String serialNumber) throws Exception {
        // A new 2048-bit pair is made on each call; only the public half is sent and the private
        // half is dropped, so nothing wrapped for that key can be decrypted in the test.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        if (signIn(email, password, serialNumber, ByteCodec.encode(generator.generateKeyPair().getPublic())) == null) {
            throw new AssertionError("sign-in of " + serialNumber + " refused");
        }
        // The token is read by serial number alone, with no session header, right after sign-in;
        // an answer without a token makes getString throw.
        return new JSONObject(get("/api/user/info?serialNumber=" + serialNumber, null)).getString("token");
    }

    /** Posts a form to a /test/ call of the server. */
    public static void set(String path, String form) throws IOException {
        // path is appended to SERVICES, so it must start with /; form is written as given, so its
        // values must already be URL-encoded.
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

    /** Answers a GET of the services, with a device's session token when one is given. */
    public static String get(String path, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVICES + path).openConnection();
        if (token != null) {
            connection.setRequestProperty("X-Session-Token", token);
        }
        // On a 4xx or 5xx status getInputStream itself throws an IOException, so there is no
        // status check here, unlike in set.
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The delimiter \A, the start of input, makes next() return the whole body as one
            // token; an empty body makes it throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }

    /**
     * Loads a shop page as a web view would (a POST of the form, or a GET without one) and answers
     * the URL it ends by going to (its link "next"), as the web view would be sent to it.
     */
    public static String pageEnd(String url, String form) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            page.setDoOutput(true);
            try (OutputStream out = page.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        String html = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        page.disconnect();
        // Only the first match of exactly id="next" href="..." counts, in that attribute order and
        // with double quotes; a page without one gives null.
        Matcher next = Pattern.compile("id=\"next\" href=\"([^\"]*)\"").matcher(html);
        // Only &amp; is undone: /a?x=1&amp;y=2 comes back as /a?x=1&y=2.
        return next.find() ? next.group(1).replace("&amp;", "&") : null;
    }

    /**
     * Runs the main looper, and lets the background calls run, until the condition holds; then
     * once more, for what its change set off. Fails after a minute.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached in a minute");
            }
            // idle runs the messages already due on Robolectric's main looper, where AsyncTask
            // delivers its results; background threads go on during the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle delivers what the condition's change posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the task has finished, its result handed on. */
    public static void finish(AsyncTask<?, ?, ?> task) throws InterruptedException {
        // AsyncTask sets FINISHED only after onPostExecute or onCancelled has run on the main
        // thread, so the result has been handed on, not merely computed.
        await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    /** Runs the main looper until no call is running on the app's background pool (AsyncTask's). */
    public static void awaitBackgroundCalls() throws InterruptedException {
        // getActiveCount is approximate and leaves out queued calls that have not started, so this
        // can return while such work still waits.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        await(() -> pool.getActiveCount() == 0);
    }

    /** Fails the test on any account call's failure. */
    private static final AccountTaskListener FAILING = new AccountTaskListener() {
        // A throw from a callback delivered on the main looper escapes idle inside await, so the
        // waiting test fails there.
        @Override
        public void onUserNotFound() {
            throw new IllegalStateException("user not found");
        }

        @Override
        public void onError() {
            throw new IllegalStateException("account call failed");
        }
    };

    /** Signs this device in to an account, then reads the account through the app's task. */
    public static void signInAndReadAccount(Context context, String email, String password) throws Exception {
        if (signInThisDevice(email, password) == null) {
            throw new IllegalStateException("sign-in refused");
        }
        // finish drives the returned task to FINISHED, so the account read is complete before the
        // sync in signInAndSync starts.
        finish(new UserInfoTask(context, null, FAILING).executeParallel());
    }

    /**
     * Signs this device in to an account, then reads the account and syncs its library through
     * the app's tasks, as the main screen does after the login page.
     */
    public static void signInAndSync(Context context, String email, String password) throws Exception {
        signInAndReadAccount(context, email, password);
        finish(new LibrarySyncTask(context, null, null, FAILING).executeParallel());
    }
}
