package com.beldaza.reader.core.util.archive;

import com.beldaza.reader.core.util.ReaderException;
import com.beldaza.reader.core.util.crypto.ChunkedDecryptStream;
import com.beldaza.reader.core.util.crypto.ChunkedEncryptOutputStream;
import com.beldaza.reader.core.util.crypto.EncryptedOutputStream;
import com.beldaza.reader.core.util.crypto.PlainOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/**
 * Zip archive with metadata, added as __root__.metadata entry
 */
public class MetadataZipArchive extends ZipArchiveBase {

  // Constants that we need to know internally for zip archive metadata, we store this as a property file
  public static final String VERSION_KEY = "version";
  public static final String HAS_VIDEOS_KEY = "hasVideos";
  public static final String HAS_AUDIO_KEY = "hasAudios";
  public static final String FILE_SIZE_KEY = "fileSize";
  public static final String ENCRYPTION_KEY = "encryption";
  public static final String METADATA_ENTRY_NAME = "__root__.metadata";
  /**
   * Written under VERSION_KEY by writeMetadata.
   */
  public static final long VERSION = 2;
  /**
   * Parsed entry properties keyed by entry name, created on first use.
   */
  protected Map propertyCache;

  public MetadataZipArchive(ZipFile zip) {
    super(zip);
  }

  public static boolean hasMetadata(ZipFile zip) {
    return ZipFileArchive.hasEntry(zip, METADATA_ENTRY_NAME);
  }


  /**
   * Write a metadata zip entry containing a properties stream with the
   * metadata version and whether the archive has videos or audios
   */
  public static void writeMetadata(ZipOutputStream zos,
                                   boolean hasVideos,
                                   boolean hasAudios)
      throws IOException {
    // The properties text is the whole content of the metadata entry, so the entry is opened and
    // closed here.
    zos.putNextEntry(new ZipEntry(METADATA_ENTRY_NAME));
    Properties p = new Properties();
    p.setProperty(VERSION_KEY, Long.toString(VERSION));
    p.setProperty(HAS_VIDEOS_KEY, Boolean.toString(hasVideos));
    p.setProperty(HAS_AUDIO_KEY, Boolean.toString(hasAudios));
    p.store(zos, null);
    p.clear();
    zos.closeEntry();
  }

  /**
   * Store properties in the extra field of the zip entry
   */
  public static void writeEntryProperties(ZipOutputStream zos, ZipEntry ze, long fileSize, int encryption)
      throws IOException {
    // The properties are stored in the entry's extra field, not its data. This must happen before
    // the entry is put on the zip stream so its header carries them.
    Properties p = new Properties();
    p.setProperty(FILE_SIZE_KEY, Long.toString(fileSize));
    p.setProperty(ENCRYPTION_KEY, Integer.toString(encryption));
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    p.store(baos, null);
    baos.close();
    ze.setExtra(baos.toByteArray());
  }


  public Properties getEntryProperties(ZipEntry ze) {
    String name = ze.getName();
    Properties p = null;

    // After the first parse for a name, later calls return the same Properties object.
    if ((this.propertyCache != null) && ((p = (Properties)this.propertyCache.get(name)) != null)) {
      return p;
    } else {
      byte[] extra = ze.getExtra();
      ByteArrayInputStream bais = new ByteArrayInputStream(extra);
      p = new Properties();
      try {
        p.load(bais);
      } catch (IOException e) {
        throw new ReaderException(e);
      }
      if (this.propertyCache == null) {
        this.propertyCache = new HashMap();
      }
      this.propertyCache.put(name, p);
      return p;
    }
  }

  public long getFileSize(ZipEntry ze) {
    // Throws NumberFormatException when the key is absent.
    return Long.parseLong(this.getEntryProperties(ze).getProperty(FILE_SIZE_KEY));
  }

  public int getEncryption(ZipEntry ze) {
    return Integer.parseInt(this.getEntryProperties(ze).getProperty(ENCRYPTION_KEY));
  }


  @Override
  protected InputStream wrapStream(ZipEntry ze, InputStream nextIn, Cipher cipher) {
    InputStream stream = null;
    // 1 means the whole entry is one cipher stream; 2 means the chunked layout, which needs the
    // stored file size. Any other value returns null.
    int encryption = getEncryption(ze);
    if (encryption == 1) {
      stream = new CipherInputStream(nextIn, cipher);
    }
    else if (encryption == 2) {
      long length = getFileSize(ze);
      stream = new ChunkedDecryptStream(nextIn, cipher, length);
    }
    return stream;
  }

  /**
   * Method numbers match those in wrapStream. Any other value returns null.
   */
  public static EncryptedOutputStream createEncryptor(int encryptionMethod, OutputStream os, Cipher cipher, long size) {
    EncryptedOutputStream eos = null;

    if(encryptionMethod==1) {
      eos = new PlainOutputStream(os, cipher);
    } else if(encryptionMethod == 2) {
      eos = new ChunkedEncryptOutputStream(os, cipher, size);
    }
    return eos;
  }

  public static boolean needsChunking(long filesize) {
    // files of at least 50 KiB are encrypted in chunks
    return (filesize >= 51200L);
  }

  /**
   * Select an encryption method for an entry.
   * @param hasVideos -- the archive has videos
   * @param hasAudios -- the archive has audios
   * @param encryptionLength -- the length of data to be encrypted with this method
   * @return chosen encryption method
   */
  public static int selectEncryption(boolean hasVideos, boolean hasAudios, long encryptionLength) {
    // Method 2 only when the archive has video or audio and the length is at least 51200.
    // Examples: 60000 bytes with audio gives 2; 60000 bytes without media gives 1; 40000 bytes
    // with video gives 1.
    return !hasVideos && !hasAudios || !needsChunking(encryptionLength) ? 1 : 2;
  }

}
