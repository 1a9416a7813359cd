/*
 * Wraps an entry's decrypted bytes; its size is the plaintext length, not the stored one.
 */
package com.beldaza.reader.core.util.archive;

import java.util.zip.ZipEntry;

/**
 * An entry of an EncryptedZipArchive, held decrypted in memory.
 */
public class ArchiveEntry {
  protected final byte[] data;

  /**
   * Only the data is kept: the owner and the zip entry change nothing here.
   */
  public ArchiveEntry(EncryptedZipArchive owner, ZipEntry entry, byte[] data) {
    this.data = data;
  }

  /**
   * Returns the array itself, so a change to it shows in the entry.
   */
  public byte[] getData() {
    return data;
  }

  public long getSize() {
    return data.length;
  }
}
