/*
 * Thin helpers over ZipFile that find entries and open them.
 */
package com.beldaza.reader.core.util.archive;

import com.beldaza.reader.core.util.ReaderException;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * ZipFile access with its failures turned into ReaderException.
 */
public class ZipSupport {

  public static ZipEntry findEntry(ZipFile zip, String name) {
    // getEntry returns null for a missing name, and hasEntry relies on that.
    return zip.getEntry(name);
  }

  public static boolean hasEntry(ZipFile zip, String name) {
    return findEntry(zip, name) != null;
  }

  public static InputStream openEntryStream(ZipFile zip, ZipEntry entry) {
    try {
      // An IOException, such as from a closed or damaged zip, becomes a ReaderException.
      return zip.getInputStream(entry);
    } catch (IOException e) {
      throw new ReaderException(e);
    }
  }
}
