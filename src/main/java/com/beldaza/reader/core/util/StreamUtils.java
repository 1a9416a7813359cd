/*
 * Shared helpers for I/O, hashing, URL encoding, zip entry names, folder sizes and crash reports.
 * The stream readers share one loop in readBytes, which owns and closes the stream it is given,
 * and the text form decodes those bytes as UTF-8. Checked failures such as IOException or a
 * missing algorithm are wrapped in ReaderException, so callers see only unchecked errors.
 */
package com.beldaza.reader.core.util;

import com.beldaza.reader.BQReaderApplication;
import com.beldaza.reader.core.util.archive.MetadataZipArchive;
import com.splunk.mint.Mint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * Stream, text and file helpers. Failures come out as the unchecked ReaderException.
 */
public class StreamUtils {

    /**
     * Reads a stream to its end and closes it.
     */
    public static byte[] readBytes(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream is read in 16 KiB blocks, and the output grows as needed, so the whole stream
        // must fit in memory.
        byte[] buffer = new byte[16 * 1024];
        try {
            // read returns -1 only at the end of the stream, so a read of 0 bytes just loops
            // again.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new ReaderException(e);
        } finally {
            try {
                // The stream is closed on success and on failure alike. A failure to close is
                // ignored, so it cannot replace a read error or the result.
                in.close();
            } catch (IOException ignored) {
            }
        }
        return out.toByteArray();
    }

    public static byte[] readAll(InputStream in) {
        // Does the same as readBytes, including closing the stream.
        return readBytes(in);
    }

    /**
     * Reads a stream to its end as UTF-8 text.
     */
    public static String readString(InputStream in) {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    /**
     * Hex of the SHA-1 digest of a text's UTF-8 bytes.
     */
    public static String hash(String text) {
        try {
            // SHA-1 gives 20 bytes, so the result is always 40 lowercase hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x on a byte prints its unsigned value as two digits: -1 prints as "ff" and 10
                // as "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new ReaderException(e);
        }
    }

    /**
     * The hash of an identifier, so that the identifier itself is not sent; null stays null.
     */
    public static String hashId(String id) {
        return id == null ? null : hash(id);
    }

    /**
     * The zip entry that holds the local archive's own metadata.
     */
    public static boolean isMetadataEntry(String entryName) {
        // Compares exactly with the name MetadataZipArchive uses, so the case must agree.
        return MetadataZipArchive.METADATA_ENTRY_NAME.equals(entryName);
    }

    /**
     * An entry of the book's META-INF folder.
     */
    public static boolean isMetaInfEntry(String entryName) {
        // Matches by prefix only, so entries at any depth below META-INF count, but a name in
        // another case does not.
        return entryName.startsWith("META-INF/");
    }

    /**
     * Encodes a value for a URL's query (UTF-8, form encoding).
     */
    public static String urlEncode(String value) {
        try {
            // Form encoding turns a space into "+" and other reserved characters into %XX: "a b&c"
            // gives "a+b%26c". A null value encodes as an empty string.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch exists only for the
            // checked exception.
            throw new ReaderException(e);
        }
    }

    public static String toQueryValue(String value) {
        // Gives the same encoding as urlEncode.
        return urlEncode(value);
    }

    /**
     * The bytes of all files below a folder.
     */
    public static long getFolderSize(File folder) {
        long size = 0;
        // listFiles returns null when the path is not a folder or cannot be read, and such a path
        // counts as 0.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are summed recursively, and only file lengths are added, not the
                // folder entries themselves.
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * Reports a crash that nothing caught to the crash reporter.
     */
    public static void handleException(Throwable error, BQReaderApplication application) {
        HashMap<String, Object> data = new HashMap<>();
        // The thread name, the debug flag and the package name go with the report as extra data.
        data.put("thread", Thread.currentThread().getName());
        data.put("debug_mode", BQReaderApplication.isDebugMode());
        data.put("package", application.getPackageName());
        // The report call takes an Exception, so an Error or another Throwable is wrapped in a new
        // Exception, as its cause.
        Mint.logExceptionMap(data, error instanceof Exception ? (Exception) error : new Exception(error));
    }
}
