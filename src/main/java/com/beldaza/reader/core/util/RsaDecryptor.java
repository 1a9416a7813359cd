/*
 * Decrypts a string with RSA using the provider and key from ChannelConfig. Its input is passed
 * through ByteCodec.decodeBytes and its output through ByteCodec.decodeText.
 */
package com.beldaza.reader.core.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.beldaza.reader.core.session.ChannelConfig;

/**
 * A decryptor class for RSA encoded strings.
 */
public class RsaDecryptor {

    /**
     * Decrypts a RSA encoded string.
     * 
     * @param encoded
     *            The encoded string.
     * @return The decoded string as a bytes array.
     */
    public static byte[] decryptRsa(String encoded) throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encodedBytes = ByteCodec.decodeBytes(encoded);

        // A new cipher is created and initialized on every call, so there is no shared cipher
        // state between calls.
        Cipher c = Cipher.getInstance("RSA/ECB/NoPadding", ChannelConfig.getProvider());
        c.init(Cipher.DECRYPT_MODE, ChannelConfig.getKey());

        // The decrypted bytes become a String in the platform default charset before
        // ByteCodec.decodeText turns that text back into bytes.
        String decodedHex = new String(c.doFinal(encodedBytes));
        return ByteCodec.decodeText(decodedHex);
    }
}
