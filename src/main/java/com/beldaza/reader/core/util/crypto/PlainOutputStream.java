/*
 * Streams the plaintext through the cipher as it arrives.
 */
package com.beldaza.reader.core.util.crypto;

import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;

/**
 * Method 1: the whole entry is one cipher stream, read back through a CipherInputStream.
 */
public class PlainOutputStream extends EncryptedOutputStream {

  public PlainOutputStream(OutputStream out, Cipher cipher) {
    super(out, cipher);
  }

  @Override
  public void append(byte[] data, int offset, int length) throws IOException {
    byte[] encrypted = cipher.update(data, offset, length);
    // update can give null while the cipher holds less than a block, and then nothing is written.
    if (encrypted != null) {
      out.write(encrypted);
    }
  }

  @Override
  public void finish() throws IOException {
    try {
      // doFinal gives the last block and any padding; without this call the stored entry would be
      // cut short.
      out.write(cipher.doFinal());
    } catch (Exception e) {
      throw new IOException(e);
    }
  }
}
