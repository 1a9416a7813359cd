/*
 * Creates and keeps this device's channel identity: a random serial, a 2048-bit RSA key pair and a
 * 128-bit AES key. init restores them from private preferences, or makes and stores them on the
 * first run. It must run before the getters and createCipher, which read the static fields it
 * sets. getProvider finds and caches a security provider offering both cipher transformations, and
 * createCipher builds AES ciphers on the local key through it. All state is static and shared
 * across the process.
 */
package com.beldaza.reader.core.session;

import android.content.Context;
import android.content.SharedPreferences;
import com.beldaza.reader.core.util.ByteCodec;
import com.beldaza.reader.core.util.ReaderException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's channel: its serial number, its RSA key pair (the public key is given to the shop
 * at login, and the book keys come back encrypted with it) and the local AES key that the stored
 * books are encrypted with. All are made on the first start and kept in the app's private
 * preferences, so they stay the same across runs.
 */
public class ChannelConfig {
    private static final String PREFS = "channel_config";
    private static final String RSA = "RSA/ECB/NoPadding";
    private static final String AES = "AES/ECB/PKCS5Padding";

    /**
     * These statics are null until init runs. Calling a getter before init gives null or throws
     * NullPointerException.
     */
    private static String serial;
    private static KeyPair keyPair;
    private static SecretKey localKey;
    private static String provider;

    public static synchronized void init(Context context) {
        // init runs its body once per process. Later calls return at once, and the synchronized
        // keyword keeps two threads from generating two identities.
        if (keyPair != null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            // The private key decides which path runs. If it is present, all four stored values
            // are read back so the device keeps the same identity.
            if (prefs.contains("privateKey")) {
                KeyFactory factory = KeyFactory.getInstance("RSA");
                // The keys are stored as X.509 and PKCS#8 encodings, which is what getEncoded
                // gives for RSA keys, so the factory rebuilds the same keys.
                PublicKey publicKey = factory.generatePublic(new X509EncodedKeySpec(ByteCodec.decodeBytes(prefs.getString("publicKey", null))));
                PrivateKey privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(ByteCodec.decodeBytes(prefs.getString("privateKey", null))));
                keyPair = new KeyPair(publicKey, privateKey);
                localKey = new SecretKeySpec(ByteCodec.decodeBytes(prefs.getString("localKey", null)), "AES");
                serial = prefs.getString("serial", null);
            } else {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
                KeyGenerator aes = KeyGenerator.getInstance("AES");
                aes.init(128);
                localKey = aes.generateKey();
                // 8 random bytes give a serial of 16 upper-case hex characters. A byte of 10
                // prints as "0A".
                byte[] serialBytes = new byte[8];
                new SecureRandom().nextBytes(serialBytes);
                StringBuilder hex = new StringBuilder();
                for (byte b : serialBytes) {
                    hex.append(String.format("%02X", b));
                }
                serial = hex.toString();
                // commit writes synchronously, so the new identity is stored before init returns
                // and a restart can't make another one.
                prefs.edit()
                        .putString("publicKey", ByteCodec.encode(keyPair.getPublic().getEncoded()))
                        .putString("privateKey", ByteCodec.encode(keyPair.getPrivate().getEncoded()))
                        .putString("localKey", ByteCodec.encode(localKey.getEncoded()))
                        .putString("serial", serial)
                        .commit();
            }
        } catch (GeneralSecurityException e) {
            // Any key or algorithm failure stops init with a ReaderException and leaves the
            // statics unset or partly set.
            throw new ReaderException(e);
        }
    }

    /**
     * The device's serial number in the shop's channel.
     */
    public static String getSerialNumber() {
        return serial;
    }

    public static PublicKey getPublicKey() {
        return keyPair.getPublic();
    }

    /**
     * The private key that the book keys are decrypted with.
     */
    public static PrivateKey getKey() {
        return keyPair.getPrivate();
    }

    /**
     * The name of an installed provider that does both raw RSA and AES.
     */
    public static synchronized String getProvider() {
        if (provider == null) {
            // Providers are tried in their installed order, and the first that offers both
            // transformations wins. getInstance throws a GeneralSecurityException for a provider
            // that lacks one, which moves on to the next.
            for (Provider candidate : Security.getProviders()) {
                try {
                    Cipher.getInstance(RSA, candidate);
                    Cipher.getInstance(AES, candidate);
                    provider = candidate.getName();
                    break;
                } catch (GeneralSecurityException notThisOne) {
                }
            }
        }
        // The name is cached after the first search. When no provider fits, this stays null and
        // the search runs again on the next call.
        return provider;
    }

    /**
     * A new cipher on the local key, for Cipher.ENCRYPT_MODE (1) or Cipher.DECRYPT_MODE (2).
     */
    public static Cipher createCipher(int mode) {
        try {
            // Each call builds its own Cipher, so callers never share one cipher's state.
            Cipher cipher = Cipher.getInstance(AES, getProvider());
            cipher.init(mode, localKey);
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new ReaderException(e);
        }
    }

    public static Cipher cipherFor(int mode) {
        // Same as createCipher.
        return createCipher(mode);
    }
}
