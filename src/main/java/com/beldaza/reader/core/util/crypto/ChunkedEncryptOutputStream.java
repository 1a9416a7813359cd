/*
 * Encrypts an entry in the chunked layout while it is written. append asks chunkAt which region
 * the current plaintext position falls in. It copies raw bytes straight through, and buffers
 * encrypted ones until a whole region is held, which it then writes with its length. The total
 * size must be known up front, since it decides whether the last region is encrypted.
 */
package com.beldaza.reader.core.util.crypto;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import javax.crypto.Cipher;

/**
 * Method 2, the layout that ChunkedDecryptStream reads: the plaintext runs in alternating regions
 * of 10240 bytes stored encrypted and 102400 bytes stored as is. Each encrypted region is written
 * as a 4-byte big-endian length and the region's ciphertext, made with one doFinal. A region that
 * would not be complete before the end of the data is stored as is.
 */
public class ChunkedEncryptOutputStream extends EncryptedOutputStream {
  static final int ENCRYPTED_LENGTH = 10240;
  static final int RAW_LENGTH = 102400;

  private final long totalSize;
  /**
   * Holds at most one encrypted region, and chunkLength counts its filled bytes.
   */
  private final byte[] chunk = new byte[ENCRYPTED_LENGTH];
  private int chunkLength = 0;
  /**
   * Counts the plaintext bytes appended so far, not the bytes written.
   */
  private long position = 0;

  public ChunkedEncryptOutputStream(OutputStream out, Cipher cipher, long plaintextSize) {
    super(out, cipher);
    this.totalSize = plaintextSize;
  }

  /**
   * The region that holds a plaintext position, or null past the last complete encrypted region's
   * start, where all is stored as is.
   */
  public static ChunkInfo chunkAt(long position, long totalSize) {
    if (position >= totalSize) {
      return null;
    }
    // One period is 112640 bytes: an encrypted region at its start, then a raw one.
    long period = ENCRYPTED_LENGTH + RAW_LENGTH;
    // Example with 200000 bytes in all: 115000 gives start 112640 and is 2360 bytes in, so it is
    // in an encrypted region. 20000 is past the first 10240, so it gets the raw region starting at
    // 10240.
    long start = position - position % period;
    if (position - start >= ENCRYPTED_LENGTH) {
      return new ChunkInfo(false, start + ENCRYPTED_LENGTH);
    }
    // With a total of 120000, the region at 112640 would end at 122880, past the end, so the
    // result is null and the rest goes out as is.
    return start + ENCRYPTED_LENGTH <= totalSize ? new ChunkInfo(true, start) : null;
  }

  @Override
  public void append(byte[] data, int offset, int length) throws IOException {
    while (length > 0) {
      ChunkInfo info = chunkAt(position, totalSize);
      int n;
      if (info != null && info.encrypted) {
        n = Math.min(length, ENCRYPTED_LENGTH - chunkLength);
        System.arraycopy(data, offset, chunk, chunkLength, n);
        chunkLength += n;
        if (chunkLength == ENCRYPTED_LENGTH) {
          // A full region is encrypted at once, and since chunkAt only picks complete regions, a
          // part-filled region is never written.
          writeChunk();
        }
      } else {
        // A raw region ends where the next period starts; with null, the rest of the data goes out
        // unchanged.
        n = info == null ? length : (int) Math.min(length, info.start + RAW_LENGTH - position);
        out.write(data, offset, n);
      }
      offset += n;
      length -= n;
      position += n;
    }
  }

  private void writeChunk() throws IOException {
    byte[] encrypted;
    try {
      encrypted = cipher.doFinal(chunk, 0, chunkLength);
    } catch (Exception e) {
      throw new IOException(e);
    }
    // ByteBuffer is big-endian by default. The length is the ciphertext's, which padding can make
    // longer than 10240.
    out.write(ByteBuffer.allocate(4).putInt(encrypted.length).array());
    out.write(encrypted);
    chunkLength = 0;
  }

  @Override
  public void finish() throws IOException {
    if (chunkLength != 0) {
      // Buffered bytes at this point mean that fewer bytes were appended than the size given to
      // the constructor.
      throw new IOException("Entry ended inside an encrypted region: " + position + " of " + totalSize + " bytes");
    }
  }
}
