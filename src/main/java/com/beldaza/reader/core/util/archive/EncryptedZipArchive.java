/*
 * Decrypts a whole zip file once, in the constructor, through a decrypting cipher from
 * ChannelConfig, and keeps every entry's bytes in memory keyed by entry name. All later lookups
 * read only that map: openStream and openEntry wrap the stored bytes in a new stream, getBytes and
 * getEntryBytes return them, and getEntrySize asks the stored entry. An unknown name gives null,
 * or -1 for the size. An IOException while reading or closing is rethrown as a ReaderException.
 */
package com.beldaza.reader.core.util.archive;

import com.beldaza.reader.core.session.ChannelConfig;
import com.beldaza.reader.core.util.ReaderException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class EncryptedZipArchive extends ArchiveBase {
  /**
   * Filled only by the constructor. If two entries share a name, the later one replaces the
   * earlier.
   */
  protected Map<String, ArchiveEntry> entries = new HashMap<String, ArchiveEntry>();
  protected File archiveFile;

  public EncryptedZipArchive(File archive) {
    this.archiveFile = archive;
    Cipher cipher = ChannelConfig.cipherFor(Cipher.DECRYPT_MODE);

    // Decrypt the whole archive and keep every entry in memory
    ZipInputStream zipInputStream = null;
    try {
      zipInputStream = new ZipInputStream(new CipherInputStream(new BufferedInputStream(new FileInputStream(archive)), cipher));
      // A 50 KiB copy buffer that is reused for every entry.
      byte[] buffer = new byte[50 * 1024];
      ByteArrayOutputStream entryOutputStream = new ByteArrayOutputStream(buffer.length);

      for (ZipEntry entry;(entry = zipInputStream.getNextEntry()) != null; ) {
        int bytesRead;

        // ZipInputStream returns -1 at the end of the current entry, not of the whole archive, so
        // this loop copies exactly one entry.
        while ((bytesRead = zipInputStream.read(buffer, 0, buffer.length)) != -1) {
          entryOutputStream.write(buffer, 0, bytesRead);
        }

        entries.put(entry.getName(), new ArchiveEntry(this, entry, entryOutputStream.toByteArray()));
        // Without this reset, each entry's bytes would also hold the bytes of every entry read
        // before it.
        entryOutputStream.reset();
      }

    } catch (IOException e) {
      throw new ReaderException(e);
    } finally {
      if(zipInputStream != null) {
        try {
          zipInputStream.close();
        } catch (IOException e) {
          throw new ReaderException(e);
        }
      }
    }
  }

  @Override
  public boolean isPartial() {
    return false;
  }

  @Override
  public String getPath() {
    return this.archiveFile.getAbsolutePath();
  }

  public InputStream openEntry(String entryName) {
    byte[] bytes = getEntryBytes(entryName);

    if (bytes == null) {
      return null;
    } else {
      return new ByteArrayInputStream(bytes);
    }
  }

  @Override
  public InputStream openStream(String name) {
    return openEntry(name);
  }

  @Override
  public byte[] getBytes(String entryName) {
    return getEntryBytes(entryName);
  }

  /**
   * Returns the in-memory array for the name, or null when no entry has that name.
   */
  public byte[] getEntryBytes(String entryName) {
    ArchiveEntry entry = entries.get(entryName);
    return entry == null ? null : entry.getData();
  }

  @Override
  public long getEntrySize(String name) {
    ArchiveEntry entry = entries.get(name);
    return entry == null ? -1 : entry.getSize();
  }
}
