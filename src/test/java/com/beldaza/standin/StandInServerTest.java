/*
 * Checks the stand-in for the maker's servers (stubs/server) from inside Robolectric, the app's
 * host, with the app's own device keys and key decryption: sign-in, user info, library, and an
 * EPUB download decrypted end to end.
 */
package com.beldaza.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.beldaza.reader.core.session.ChannelConfig;
import com.beldaza.reader.core.util.ByteCodec;
import com.beldaza.reader.core.util.RsaDecryptor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInServerTest {

    @Test
    public void signsInSyncsAndDownloadsAnEpub() throws Exception {
        StandIn.reset();
        ChannelConfig.init(RuntimeEnvironment.getApplication());
        String serial = ChannelConfig.getFlavor();

        HttpURLConnection login = (HttpURLConnection) new URL(StandIn.LANDING + "/login").openConnection();
        login.setInstanceFollowRedirects(false);
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            out.write(("email=ana%40example.com&password=lighthouse&serialNumber=" + serial + "&deviceSerialNumber=robolectric"
                    + "&publicKey=" + URLEncoder.encode(ByteCodec.encode(ChannelConfig.getPublicKey()), "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, login.getResponseCode());
        assertEquals("beldaza://login?email=ana%40example.com&name=Ana", login.getHeaderField("Location"));

        JSONObject user = new JSONObject(text(StandIn.SERVICES + "/api/user/info?serialNumber=" + serial, null));
        assertEquals("ana@example.com", user.getString("email"));
        String token = user.getString("token");

        JSONArray books = new JSONObject(text(StandIn.SERVICES + "/api/library", token)).getJSONArray("books");
        JSONObject epub = null;
        for (int i = 0; i < books.length(); i++) {
            JSONObject book = books.getJSONObject(i);
            if (book.getString("format").equals("epub") && book.getString("ownership").equals("purchase") && !book.getBoolean("archived")) {
                epub = book;
            }
        }
        assertNotNull(epub);

        String isbn = epub.getString("isbn");
        JSONObject download = new JSONObject(text(StandIn.SERVICES + "/api/books/" + isbn + "/download", token));
        byte[] body = bytes(download.getString("url"), null);
        assertEquals(download.getLong("size"), body.length);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding", ChannelConfig.getProvider());
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(RsaDecryptor.decryptRsa(download.getString("key")), "AES"));
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(aes.doFinal(body)));
        assertEquals("mimetype", zip.getNextEntry().getName());
        String chapter = null;
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            if (entry.getName().equals("OEBPS/chapter1.xhtml")) {
                chapter = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data/books", isbn, "01.txt")), StandardCharsets.UTF_8);
        String firstParagraph = data.trim().split("\\n\\s*\\n")[1].trim().replaceAll("\\s+", " ");
        assertTrue(chapter.contains("<p>" + firstParagraph + "</p>"));
    }

    private static String text(String url, String token) throws Exception {
        return new String(bytes(url, token), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String url, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) {
            connection.setRequestProperty("X-Session-Token", token);
        }
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
