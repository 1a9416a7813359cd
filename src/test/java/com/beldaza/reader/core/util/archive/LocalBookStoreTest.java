/*
 * Round-trips book entries through MetadataZipArchive. writeBook builds a ZIP as the download path
 * does, with each entry encrypted by the method given for it and the metadata written after all
 * entries. The tests read the entries back whole, as a string, or as a stream with other buffer
 * sizes. Contents come from seeded Random, so every run writes the same bytes. The last test wraps
 * a hex-encoded key with raw RSA under ChannelConfig's public key and expects RsaDecryptor to give
 * back the key bytes.
 */
package com.beldaza.reader.core.util.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.beldaza.reader.core.session.ChannelConfig;
import com.beldaza.reader.core.util.ByteCodec;
import com.beldaza.reader.core.util.ReaderException;
import com.beldaza.reader.core.util.RsaDecryptor;
import com.beldaza.reader.core.util.crypto.EncryptedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local book format: entries written by the writers come back byte for byte through the
 * archive classes, and the book key wrapped with the device's public key comes back through
 * RsaDecryptor.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalBookStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A fixed seed always gives the same bytes, so a failure repeats exactly.
     */
    private static byte[] randomBytes(int length, long seed) {
        byte[] data = new byte[length];
        new Random(seed).nextBytes(data);
        return data;
    }

    /** Writes each entry as BookDownloadTask does, in pieces of 7000 bytes. */
    private File writeBook(String[] names, byte[][] contents, int[] methods) throws Exception {
        File file = folder.newFile();
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file))) {
            // Level 0 leaves the entry bytes uncompressed in the file, which
            // corruptChunkFailsTheRead needs in order to find and overwrite a stored chunk length.
            zos.setLevel(0);
            // One cipher serves every entry of the book.
            Cipher cipher = ChannelConfig.createCipher(Cipher.ENCRYPT_MODE);
            for (int i = 0; i < names.length; i++) {
                ZipEntry entry = new ZipEntry(names[i]);
                // This runs before putNextEntry, which writes the entry's local header, so
                // whatever it sets on the entry is in place by then. The method given here comes
                // back later as the entry's encryption property.
                MetadataZipArchive.writeEntryProperties(zos, entry, contents[i].length, methods[i]);
                zos.putNextEntry(entry);
                EncryptedOutputStream eos = MetadataZipArchive.createEncryptor(methods[i], zos, cipher, contents[i].length);
                // For the 250,000-byte entry this makes 35 pieces of 7000 bytes and a last piece
                // of 5000, so the appends seldom line up with the 10,240-byte chunks.
                for (int off = 0; off < contents[i].length; off += 7000) {
                    eos.append(contents[i], off, Math.min(7000, contents[i].length - off));
                }
                // finish writes what the encryptor still holds into the current entry, so it must
                // come before closeEntry.
                eos.finish();
                zos.closeEntry();
            }
            MetadataZipArchive.writeMetadata(zos, false, true);
        }
        return file;
    }

    private static byte[] readWithBuffer(InputStream in, int bufferSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        // read may return fewer bytes than the buffer holds, so only n bytes are copied each time.
        // A return of -1 ends the loop.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void entriesOfBothMethodsReadBackByteForByte() throws Exception {
        byte[] text = "<html><body>Chapter one</body></html>".getBytes("UTF-8");
        byte[] large = randomBytes(250_000, 1);
        // Exactly one 10,240-byte chunk, so the end of the chunk and the end of the entry
        // coincide.
        byte[] oneRegion = randomBytes(10_240, 2);
        File file = writeBook(new String[] {"OEBPS/ch1.html", "OEBPS/big.bin", "OEBPS/exact.bin"},
                new byte[][] {text, large, oneRegion}, new int[] {1, 2, 2});

        MetadataZipArchive archive = new MetadataZipArchive(new ZipFile(file));
        assertEquals("<html><body>Chapter one</body></html>", archive.readEntry("OEBPS/ch1.html"));
        // getBytes reads the whole entry at once: 250,000 bytes are 24 full chunks of 10,240 and a
        // last chunk of 4,240.
        assertArrayEquals(large, archive.getBytes("OEBPS/big.bin"));
        // Read in pieces that cross the regions' bounds, and past the end of a whole region.
        assertArrayEquals(large, readWithBuffer(archive.openStream("OEBPS/big.bin"), 33_333));
        assertArrayEquals(oneRegion, readWithBuffer(archive.openStream("OEBPS/exact.bin"), 65_536));
        // The method written for the entry comes back as text in the encryption property.
        assertEquals("2", archive.getEntryProperties(archive.findEntry("OEBPS/big.bin")).getProperty("encryption"));
    }

    @Test
    public void endOfChunkedEntryStaysAtEnd() throws Exception {
        byte[] oneRegion = randomBytes(10_240, 3);
        File file = writeBook(new String[] {"a.bin"}, new byte[][] {oneRegion}, new int[] {2});
        InputStream in = new MetadataZipArchive(new ZipFile(file)).openStream("a.bin");
        byte[] buffer = new byte[20_000];
        // One read returns the whole 10,240-byte chunk, though the buffer holds 20,000. The reads
        // after it must keep returning -1 rather than restart or fail.
        assertEquals(10_240, in.read(buffer));
        assertEquals(-1, in.read(buffer));
        assertEquals(-1, in.read(buffer));
    }

    @Test
    public void missingEntryGivesNothing() throws Exception {
        File file = writeBook(new String[] {"a.html"}, new byte[][] {"a".getBytes("UTF-8")}, new int[] {1});
        MetadataZipArchive archive = new MetadataZipArchive(new ZipFile(file));
        assertNull(archive.getBytes("b.html"));
        assertNull(archive.openStream("b.html"));
        assertNull(archive.readEntry("b.html"));
        assertEquals(-1, archive.getEntrySize("b.html"));
    }

    @Test
    public void corruptChunkFailsTheRead() throws Exception {
        // 60,000 bytes make five full chunks and a last chunk of 8,800, so the first chunk's
        // stored length is the padded 10,256.
        File file = writeBook(new String[] {"c.bin"}, new byte[][] {randomBytes(60_000, 4)}, new int[] {2});
        // The first chunk is stored as its length (10256: 10240 bytes and a block of padding) and
        // its ciphertext; a stored length that cuts the ciphertext short spoils the chunk.
        byte[] all = java.nio.file.Files.readAllBytes(file.toPath());
        // indexOf takes the first match of the big-endian int, the same byte order that
        // RandomAccessFile.writeInt uses below.
        int header = indexOf(all, ByteBuffer.allocate(4).putInt(10_256).array());
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(header);
            raf.writeInt(10_000);
        }
        MetadataZipArchive archive = new MetadataZipArchive(new ZipFile(file));
        // The shortened chunk must raise ReaderException rather than return wrong bytes.
        assertThrows(ReaderException.class, () -> archive.getBytes("c.bin"));
    }

    private static int indexOf(byte[] data, byte[] part) {
        // Compares each window of part.length bytes in turn. It throws when none matches, so a
        // missing length fails the test at once.
        for (int i = 0; i + part.length <= data.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return i;
            }
        }
        throw new AssertionError("not found");
    }

    @Test
    public void bookKeyWrappedWithThePublicKeyComesBack() throws Exception {
        byte[] aesKey = randomBytes(16, 5);
        StringBuilder hex = new StringBuilder();
        for (byte b : aesKey) {
            // %02x gives two lowercase, zero-padded digits per byte, so the 16 key bytes become 32
            // ASCII characters; for example, byte 0x0a becomes "0a".
            hex.append(String.format("%02x", b));
        }
        // Raw RSA, as the server does it, over the key's hex text.
        Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
        rsa.init(Cipher.ENCRYPT_MODE, ChannelConfig.getPublicKey());
        byte[] block = rsa.doFinal(hex.toString().getBytes("US-ASCII"));

        // The ciphertext goes through ByteCodec.encode, the form decryptRsa takes, and must come
        // back as the 16 raw key bytes.
        assertArrayEquals(aesKey, RsaDecryptor.decryptRsa(ByteCodec.encode(block)));
    }
}
