/*
 * Checks connectivity and opens HTTP or HTTPS connections with fixed timeouts, turning IO failures
 * into unchecked ReaderExceptions. openHttpConnection is the only place connections are made. It
 * requires an active network, then requires the host to resolve within a bounded wait on a
 * separate thread, then configures the connection, optionally posts a body and connects.
 * openStream, openStreamWithLength, fetchBytes and checkHttpStatus build on it and add the HTTP
 * 200 check. A stream returned to a caller keeps its connection open, while every failure path
 * disconnects.
 */
package com.beldaza.reader.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import com.beldaza.reader.core.net.RequestHeader;

/**
 * Utility methods for network problems.
 */
public class NetworkUtils {
    /**
     * The platform default hostname verifier, read once at class load and set on every HTTPS
     * connection.
     */
    public static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Checks if the network is connected.
     * 
     * @param ctx
     *            The Android context.
     * @return True if the network is connected, false otherwise.
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is why the null check
        // comes first.
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Checks if the WiFi network is connected.
     * 
     * @param ctx
     *            The Android context.
     * @return True if the WiFi network is connected, false otherwise.
     */
    public static boolean isWifiConnected(Context ctx) {
        ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Asks for the Wi-Fi network specifically, so a connection over mobile data reports false
        // here even when isNetworkConnected is true.
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Throws a NetworkUnavailableException if the network is not connected.
     * 
     * @param ctx
     *            The Android context.
     * 
     * @throws NetworkUnavailableException
     *             If the network is not connected.
     */
    public static void requireNetwork(Context ctx) {
        if (!isNetworkConnected(ctx)) {
            throw new NetworkUnavailableException("No network connectivity");
        }
    }

    /**
     * Throws a NetworkUnavailableException if the host name cannot be resolved.
     * 
     * @param url
     *            The URL to check resolution.
     */
    public static void requireResolvableHost(URL url) {
        if (!isHostResolvable(url)) {
            throw new NetworkUnavailableException("Host address is unresolved: " + url.getHost());
        }
    }

    /**
     * Checks if the host contains a resolvable address or not.
     * 
     * @param url
     *            The URL to check resolution.
     * @return True if resolvable, false otherwise.
     */
    public static boolean isHostResolvable(URL url) {
        // getPort returns -1 when the URL has no explicit port. For http and https that is
        // replaced by 80; for any other protocol it stays -1.
        int port = url.getPort();

        if (port == -1) {
            String protocol = url.getProtocol();
            if ("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol)) {
                port = 80;
            }
        }

        String host = url.getHost();
        HostResolver hostResolver = new HostResolver(host, port);
        // Resolution runs on its own thread so that the wait can be bounded. A lookup still in
        // progress after the join keeps running in the background.
        Thread resolverThread = new Thread(hostResolver, "InetSocketAddressResolver Thread");
        resolverThread.start();
        try {
            // Waits at most 3000 ms. If the resolver has not finished by then, getResolvedAddress
            // is still null and the host counts as unresolvable. An interrupt during the wait
            // becomes a ReaderException rather than a false result.
            resolverThread.join(3000);
        } catch (InterruptedException e) {
            throw new ReaderException("Unexpected");
        }
        InetSocketAddress address = hostResolver.getResolvedAddress();
        // True only when the resolver finished in time and the lookup succeeded.
        return (address == null) ? false : !address.isUnresolved();
    }

    /**
     * Opens a new HTTP connection to a URL and checks its HTTP status. Throws
     * an HttpStatusException if status is not HTTP_OK (200).
     * 
     * @param ctx
     *            The Android context.
     * @param urlString
     *            A given URL.
     */
    public static void checkHttpStatus(Context ctx, String urlString) {
        // Open a connection to ask for the stream status.
        HttpURLConnection conn = openHttpConnection(ctx, urlString, false, null, null);
        // Any status other than 200, for example 204 or 404, raises HttpStatusException with the
        // server's reason phrase. The finally block disconnects on every path, including that one
        // and an IOException.
        try {
            // Ask for the status of the connection.
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                String message = conn.getResponseMessage();
                throw new HttpStatusException(status, message);
            }
        } catch (IOException ioex) {
            // Convert to unchecked exception
            throw new ReaderException(ioex);
        } finally {
            // Always make sure to close the connection.
            conn.disconnect();
        }
    }

    /**
     * Fetches the contents of a given URL. This method will block until reaping
     * the contents of the URL or an error occurs.
     * 
     * @param ctx
     *            The Android context.
     * @param urlString
     *            The URL to fetch contents from.
     * @return The contents of the given URL.
     */
    public static byte[] fetchBytes(Context ctx, String urlString) {
        InputStream iStream = openStream(ctx, urlString);
        return StreamUtils.readBytes(iStream);
    }

    /**
     * Opens an input stream to a given URL. A stream is an opened HTTP
     * connection as a byte input stream. You gain access to the stream even
     * before all of the data are available. This is how you get blocking
     * behavior on a stream.
     * 
     * @param ctx
     *            The Android context.
     * @param urlString
     *            The URL to open stream to.
     * @return The input stream to the given URL.
     */
    public static InputStream openStream(Context ctx, String urlString) {
        // Passes null, so no content length is reported back.
        return openStreamWithLength(ctx, urlString, null);
    }

    /**
     * Opens an input stream to a given URL. A stream is an opened HTTP
     * connection as a byte input stream. You gain access to the stream even
     * before all of the data are available. This is how you get blocking
     * behavior on a stream.
     * 
     * @param ctx
     *            The Android context.
     * @param urlString
     *            The URL to open stream to.
     * @param ret
     *            If not null, its first element receives the content length.
     * @return The input stream to the given URL.
     */
    public static InputStream openStreamWithLength(Context ctx, String urlString, int[] ret) {
        // Open a connection then do some setup.
        HttpURLConnection conn = openConnection(ctx, urlString);
        InputStream is;
        try {
            // Make sure the server returns us OK.
            int status = conn.getResponseCode();
            // Only a 200 status yields a stream. On success the connection stays open because the
            // stream reads through it, so the caller owns the stream and must close it.
            // getContentLength gives -1 when the server sends no length.
            if (status == HttpURLConnection.HTTP_OK) {
                // Optionally return the length of the content.
                if (ret != null)
                    ret[0] = conn.getContentLength();
                // Return an input stream to the content
                is = conn.getInputStream();
            } else {
                // On a non-200 status the connection is released before the exception propagates.
                conn.disconnect();
                // Throw an HTTP status exception upstream
                throw new HttpStatusException(status, conn.getResponseMessage() + " URL: " + urlString);
            }
        } catch (IOException ioEx) {
            // Also releases the connection when reading the status itself fails.
            conn.disconnect();
            // Report the network error as a non-checked upstream exception.
            throw new ReaderException(ioEx);
        }
        return is;
    }

    /**
     * Opens an HTTP GET connection to the given URL.
     */
    public static HttpURLConnection openConnection(Context ctx, String urlString) {
        return openHttpConnection(ctx, urlString, false, null, null);
    }

    /**
     * Open an HTTP connection to a given URL. An HTTP connection gives you an
     * {@link InputStream} and an {@link OutputStream} to the remote server
     * identified by the URL.
     * 
     * @param ctx
     *            The Android context.
     * @param urlString
     *            The URL to connect to.
     * @param isPost
     *            If we are making an HTTP POST request.
     * @param requestBody
     *            The request body.
     * @param requestHeaders
     *            The request headers.
     * @return An HTTP connection.
     */
    public static HttpURLConnection openHttpConnection(Context ctx, String urlString, boolean isPost,
            String requestBody, LinkedList requestHeaders) {
        // Make sure we have a network before we try to contact it.
        NetworkUtils.requireNetwork(ctx);

        // Declared outside the try so the catch can release a connection that was created before
        // the failure.
        HttpURLConnection conn = null;
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, so it also
            // ends up as a ReaderException.
            URL url = new URL(urlString);
            // Make sure we can resolve the host before we try to contact it.
            NetworkUtils.requireResolvableHost(url);
            // openConnection only creates the connection object. Nothing is sent until connect or
            // getOutputStream is called.
            conn = (HttpURLConnection) url.openConnection();
            // Timeouts are in milliseconds: 12 s to establish the connection and 30 s for each
            // blocking read.
            conn.setConnectTimeout(12000);
            conn.setReadTimeout(30000);
            conn.setUseCaches(false);
            String protocol = url.getProtocol();
            if (protocol.toLowerCase().equals("https")) {
                // The cast holds because an https URL yields an HttpsURLConnection.
                HttpsURLConnection sslconn = (HttpsURLConnection) conn;
                sslconn.setHostnameVerifier(hostnameVerifier);
            }

            if (requestHeaders != null) {

                for (Iterator iterator = requestHeaders.iterator(); iterator.hasNext();) {
                    // Every element must be a RequestHeader, or a ClassCastException is thrown.
                    // setRequestProperty replaces an earlier value with the same name, so a later
                    // duplicate header wins.
                    RequestHeader header = (RequestHeader) iterator.next();
                    conn.setRequestProperty(header.getName(), header.getValue());
                }
            }

            // The method and headers must be set before the body is written, because
            // getOutputStream starts the request.
            if (isPost) {
                conn.setRequestMethod("POST");

                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Without a body, the POST sends no output. With one, the body is encoded as
                // UTF-8.
                if (requestBody != null) {
                    conn.setDoOutput(true);
                    OutputStream os = conn.getOutputStream();
                    os.write(requestBody.getBytes("UTF-8"));
                    os.flush();
                    os.close();
                }
            }
            // For a GET this is where the request is actually opened. If writing the body has
            // already connected, connect does nothing further.
            conn.connect();
            return conn;
        } catch (IOException ioEx) {
            // Also frees the socket that a failed body write leaves open with its stream.
            if (conn != null) {
                conn.disconnect();
            }
            // Report the network error as a non-checked upstream exception.
            throw new ReaderException(ioEx);
        }
    }
}
