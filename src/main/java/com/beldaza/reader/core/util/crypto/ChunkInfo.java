/*
 * An immutable pair that chunkAt produces; start is an offset in the plaintext, not in the stored
 * bytes.
 */
package com.beldaza.reader.core.util.crypto;

/**
 * One region of the chunked layout: whether it is stored encrypted, and where it starts in the
 * plaintext.
 */
public class ChunkInfo {
  public final boolean encrypted;
  public final long start;

  public ChunkInfo(boolean encrypted, long start) {
    this.encrypted = encrypted;
    this.start = start;
  }
}
