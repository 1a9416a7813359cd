/*
 * The reading side of a stored book, which subclasses implement. Entries are looked up by name,
 * and a missing name gives null or -1 rather than an exception.
 */
package com.beldaza.reader.core.util.archive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A stored book: its entries, read back decrypted, by name.
 */
public abstract class ArchiveBase {

  public abstract boolean isPartial();

  public abstract String getPath();

  /**
   * A stream of an entry's plaintext, or null when no entry has this name.
   */
  public abstract InputStream openStream(String name);

  /**
   * An entry's plaintext, or null when no entry has this name.
   */
  public abstract byte[] getBytes(String name);

  /**
   * An entry's size, or -1 when no entry has this name.
   */
  public abstract long getEntrySize(String name);

  /**
   * An entry's plaintext as UTF-8 text, or null when no entry has this name.
   */
  public String readEntry(String name) {
    byte[] bytes = getBytes(name);
    // A missing entry gives null rather than an empty string, so callers can tell the two apart.
    return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
  }
}
