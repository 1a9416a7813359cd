/*
 * Decrypts an entry by chaining three steps: the entry's raw stream from the zip, a cipher in
 * decrypt mode from ChannelConfig, and the subclass's wrapStream, which builds the stream that
 * reads through both.
 */
package com.beldaza.reader.core.util.archive;

import com.beldaza.reader.core.session.ChannelConfig;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;

/**
 * A zip whose entries are each encrypted on their own with the device's local key; subclasses
 * say how an entry's stored bytes are wrapped.
 */
public abstract class ZipArchiveBase extends ZipFileArchive {

  public ZipArchiveBase(ZipFile zip) {
    super(zip);
  }

  @Override
  public InputStream openDecryptedStream(ZipEntry entry) {
    return wrapStream(entry, openRawStream(entry), ChannelConfig.cipherFor(Cipher.DECRYPT_MODE));
  }

  /**
   * nextIn gives the stored bytes as they are, and the cipher arrives set for decryption.
   */
  protected abstract InputStream wrapStream(ZipEntry ze, InputStream nextIn, Cipher cipher);
}
