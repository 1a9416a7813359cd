/*
 * Converts between bytes and the text forms the services protocol carries. Keys, strings and
 * numbers become single-line Base64, Base64 text comes back as bytes, and hex text from a
 * decrypted RSA block becomes the book key's bytes. Every encode overload ends in the byte-array
 * encoder, so all of them give its single-line output.
 */
package com.beldaza.reader.core.util;

import android.util.Base64;

import java.security.Key;

/**
 * The byte encodings of the services protocol: Base64 for keys, ciphertexts and values carried in
 * text, and hex for the book key inside its RSA block.
 */
public class ByteCodec {

    /**
     * NO_WRAP leaves out line breaks, so the result is one line whatever the input's length.
     */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Encodes a key in its standard encoding (X.509 for a public key).
     */
    public static String encode(Key key) {
        return encode(key.getEncoded());
    }

    /**
     * Encodes a value carried in text, such as a reading position.
     */
    public static String encode(String text) {
        return encode(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * The number goes as its decimal text, then as Base64: 42 gives "42", whose bytes encode to
     * "NDI=".
     */
    public static String encode(int value) {
        return encode(String.valueOf(value));
    }

    /**
     * Decodes the transport form of a ciphertext.
     */
    public static byte[] decodeBytes(String encoded) {
        // DEFAULT decoding accepts input with or without line breaks, so it also reads what encode
        // wrote.
        return Base64.decode(encoded, Base64.DEFAULT);
    }

    /**
     * Decodes hex text into bytes. A raw RSA block is as long as its modulus, so the text may
     * start with NUL characters: they are skipped.
     */
    public static byte[] decodeText(String hex) {
        int start = 0;
        while (start < hex.length() && hex.charAt(start) == '\0') {
            start++;
        }
        // trim also drops NULs and white space at the end, since it removes every character up to
        // the space. An empty or all-NUL text gives an empty array.
        String digits = hex.substring(start).trim();
        if (digits.length() % 2 != 0) {
            throw new ReaderException("Odd number of hex digits");
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new ReaderException("Not a hex digit in key text");
            }
            // Two digits make one byte: "0aff" gives 0x0a and then 0xff, which Java's signed byte
            // holds as -1.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
