/*
 * Base for archives backed by a java.util.zip.ZipFile. Entry lookup goes through ZipSupport, and
 * decryption is left to subclasses through openDecryptedStream. getBytes and openStream first look
 * the name up and then read the decrypted stream, so a missing name gives null, while getEntrySize
 * gives -1.
 */
package com.beldaza.reader.core.util.archive;

import com.beldaza.reader.core.util.StreamUtils;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class ZipFileArchive extends ArchiveBase {
  protected ZipFile zipFile;
  protected boolean partial = false;

  public ZipFileArchive(ZipFile zip) {
    this.zipFile = zip;
  }

  @Override
  public boolean isPartial() {
    return this.partial;
  }

  @Override
  public String getPath() {
    return zipFile.getName();
  }

  public ZipEntry findEntry(String name) {
    return ZipSupport.findEntry(this.zipFile, name);
  }

  public static boolean hasEntry(ZipFile zip, String name) {
    return ZipSupport.hasEntry(zip, name);
  }

  @Override
  public byte[] getBytes(String name) {
    byte[] bytes = null;
    ZipEntry entry = findEntry(name);

    if (entry != null) {
      bytes = readEntryBytes(entry);
    }
    return bytes;
  }

  /**
   * The whole decrypted content is read into memory, so the result has the plaintext length, not
   * the stored length.
   */
  public byte[] readEntryBytes(ZipEntry entry) {
    return StreamUtils.readAll(openDecryptedStream(entry));
  }

  @Override
  public long getEntrySize(String name) {
    long size = -1;
    ZipEntry entry = findEntry(name);

    if (entry != null) {
      size = sizeOf(entry);
    }
    return size;
  }

  /**
   * ZipEntry.getSize is itself -1 when the size is unknown. Subclasses whose stored data differs
   * from the plaintext can override this method.
   */
  public long sizeOf(ZipEntry entry) {
    // Override me
    return entry.getSize();
  }

  /**
   * Gives the stored, still-encrypted bytes. Subclasses wrap this stream to decrypt it.
   */
  public InputStream openRawStream(ZipEntry entry) {
    return ZipSupport.openEntryStream(this.zipFile, entry);
  }

  @Override
  public InputStream openStream(String name) {
    InputStream stream = null;
    ZipEntry entry = findEntry(name);

    if (entry != null) {
      stream = openDecryptedStream(entry);
    }
    return stream;
  }

  public abstract InputStream openDecryptedStream(ZipEntry entry);

}
