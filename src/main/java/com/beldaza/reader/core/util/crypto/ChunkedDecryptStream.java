package com.beldaza.reader.core.util.crypto;

import com.beldaza.reader.core.util.ReaderException;
import com.beldaza.reader.core.util.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * Inverse of ChunkedEncryptOutputStream.  Reads the chunk layout it writes.
 */
public class ChunkedDecryptStream extends InputStream {
  /**
   * Plaintext position runs in alternating regions: 10240 bytes that are stored encrypted, then
   * 102400 bytes stored as is. position counts plaintext bytes already returned.
   */
  protected ByteArrayInputStream chunk;
  protected InputStream source;
  protected Cipher cipher;
  protected long totalSize;
  protected long position = 0;

  /**
   * Lengths under 10240 bytes are rejected, so every stream covers at least one full encrypted
   * region.
   */
  public ChunkedDecryptStream(InputStream encrypted, Cipher cipher, long encryptedFileLength) {
    this.source=encrypted;
    this.cipher=cipher;
    this.totalSize = encryptedFileLength;
    if (totalSize < ChunkedEncryptOutputStream.ENCRYPTED_LENGTH) {
      throw new ReaderException("INTERNAL ERROR");
    }
  }

  @Override
  public int read() throws IOException {
    byte[] chunk = new byte[1];
    int rc = read(chunk, 0, 1);
    // The mask maps a byte to 0..255, so a 0xFF byte is not mistaken for the -1 end of stream.
    return rc == 1 ? chunk[0] & 0xff : -1;
  }

  @Override
  public int read(byte[] buffer, int offset, int count) throws IOException {
    int rc = 0, c;
    long  start = this.position;
    ChunkInfo info = ChunkedEncryptOutputStream.chunkAt(start, this.totalSize);

    if (info != null) {
      long remaining;
      if (info.encrypted) {
        // in a chunk
        remaining = (ChunkedEncryptOutputStream.ENCRYPTED_LENGTH - (int)(start - info.start));
        if (count < remaining) {
          // no next chunk
          rc += (c = readChunk(buffer, offset, count));
          this.position += c;
        } else {
          // on boundary or into a non-chunk
          rc += (c = readChunk(buffer, offset, (int)remaining));
          this.position += c;
          // The decrypted chunk must be fully consumed here, so the next encrypted region reads a
          // fresh length header.
          clearChunk();
          // At the end of the data the rest of the read gives -1, which adds nothing.
          rc += Math.max(0, c = read(buffer, offset + c, count - (int)remaining));
        }
      } else {
        // in a non-chunk
        remaining = (ChunkedEncryptOutputStream.RAW_LENGTH - (int)(start - info.start));
        if (count < remaining) {
          // no next chunk
          rc += (c = readRaw(buffer, offset, count));
          this.position += c;
        }  else {
          // On boundary or into a chunk
          rc += (c = readRaw(buffer, offset, (int)remaining));
          this.position += c;
          rc += Math.max(0, c = read(buffer, offset + c, count - (int)remaining));
        }
      }
    } else {
      // past end of all chunks; -1 at the end of the data leaves the position there
      rc += (c = readRaw(buffer, offset, count));
      this.position += Math.max(0, c);
    }
    return rc;
  }

  /**
   * On disk, each encrypted region is a 4-byte big-endian length followed by that many cipher
   * bytes, decrypted with a single doFinal. Asking for more bytes than the chunk still holds
   * throws.
   */
  private int readChunk(byte[] buffer, int offset, int count) throws IOException {
    int rc;
    // If there is no current chunk, read one into the current chunk
    if (this.chunk == null) {
      // The source may give fewer bytes than asked, so the length is read as the chunk is.
      byte[] sz = readChunkBytes(4);
      int chunkSize = ByteBuffer.wrap(sz).getInt();
      if (chunkSize < 0) {
        throw new ReaderException("INTERNAL ERROR");
      }
      byte[] encrypted = readChunkBytes(chunkSize);
      byte[] decrypted;
      try {
        decrypted = this.cipher.doFinal(encrypted);
      } catch (IllegalBlockSizeException e) {
        throw new ReaderException(e);
      } catch (BadPaddingException e) {
        throw new ReaderException(e);
      }
      this.chunk = new ByteArrayInputStream(decrypted);
    }
    // We should already have "count" bytes in the chunk
    rc = this.chunk.read(buffer, offset, count);
    if (rc != count) {
      throw new ReaderException("INTERNAL ERROR");
    }
    return count;
  }

  /**
   * Loops because source.read may return fewer bytes than asked. End of stream before length bytes
   * throws. The buffer is capped at 10240.
   */
  private byte[] readChunkBytes(int length) throws IOException {
    byte[] buf = new byte[Math.min(length, 10240)];
    ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length);
    int remaining = length;
    while (remaining > 0) {
      int n = this.source.read(buf, 0, Math.min(buf.length, remaining));
      if (n < 0) {
        throw new ReaderException("INTERNAL ERROR");
      }
      out.write(buf, 0, n);
      remaining -= n;
    }
    return out.toByteArray();
  }

  private void clearChunk() {
    if(this.chunk.available() != 0) {
      throw new ReaderException("INTERNAL ERROR");
    }
    this.chunk = null;
  }

  private int readRaw(byte[] buffer, int offset, int count) throws IOException {
    // no chunking here
    return this.source.read(buffer, offset, count);
  }

  @Override
  public void close() throws IOException {
    this.source.close();
  }
}
