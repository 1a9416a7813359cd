/*
 * Part of the tests' access to the stand-in for the maker's servers (stubs/server), which the
 * build starts before the tests: waits until it listens, and puts it back to its data files' state.
 */
package com.beldaza.standin;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public final class StandIn {
    public static final String SERVICES = "https://services-dev.vendor.example";
    public static final String LANDING = "https://beldaza-store-dev.vendor.example/landing";
    public static final String SHOP = "https://beldaza-device-dev.vendor.example";

    private static boolean ready;

    private StandIn() {
    }

    /** Waits, up to two minutes, until the server accepts connections on 127.0.0.1:443. */
    public static synchronized void awaitReady() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 120_000;
        while (!ready) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", 443), 1000);
                ready = true;
            } catch (IOException notYet) {
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("The stand-in server is not listening on 127.0.0.1:443: see target/standin/server.log");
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
}
