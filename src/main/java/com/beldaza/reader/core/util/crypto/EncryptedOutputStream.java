/*
 * The common base of the entry encryptors. A subclass receives the target stream and a cipher,
 * takes the plaintext through append in any number of calls, and must get one finish call at the
 * end.
 */
package com.beldaza.reader.core.util.crypto;

import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;

/**
 * Writes one zip entry's plaintext, encrypted, to the archive's stream. finish ends the entry's
 * data but leaves the underlying stream open for the next entry.
 */
public abstract class EncryptedOutputStream {
  protected final OutputStream out;
  protected final Cipher cipher;

  protected EncryptedOutputStream(OutputStream out, Cipher cipher) {
    this.out = out;
    this.cipher = cipher;
  }

  public abstract void append(byte[] data, int offset, int length) throws IOException;

  public abstract void finish() throws IOException;
}
