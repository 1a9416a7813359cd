package com.beldaza.reader.core.util.archive;

import java.util.zip.ZipEntry;

/**
 * An entry of an EncryptedZipArchive, held decrypted in memory.
 */
public class ArchiveEntry {
  protected final EncryptedZipArchive owner;
  protected final ZipEntry entry;
  protected final byte[] data;

  public ArchiveEntry(EncryptedZipArchive owner, ZipEntry entry, byte[] data) {
    this.owner = owner;
    this.entry = entry;
    this.data = data;
  }

  public byte[] getData() {
    return data;
  }

  public long getSize() {
    return data.length;
  }
}
