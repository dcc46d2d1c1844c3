package com.talvario.sdk.security;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.talvario.sdk.CLog;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts the stored user and session ids with an AES key kept in the Android Keystore, so they
 * cannot be read from the preferences file alone.
 */
public class Cipher2 {
    private static final String TAG = "Cipher2";
    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "com.talvario.sdk.secrets";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_LENGTH_BITS = 128;

    private final SecretKey key;

    Cipher2(SecretKey key) {
        this.key = key;
    }

    /**
     * Loads the SDK's key from the Android Keystore, creating it the first time; null when the
     * device has no usable keystore.
     */
    public static Cipher2 create(Context context) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
            keyStore.load(null);
            SecretKey key;
            if (keyStore.containsAlias(KEY_ALIAS)) {
                key = ((KeyStore.SecretKeyEntry) keyStore.getEntry(KEY_ALIAS, null)).getSecretKey();
            } else {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE);
                generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(256)
                        .build());
                key = generator.generateKey();
            }
            return new Cipher2(key);
        } catch (Exception e) {
            CLog.e(TAG, "create: keystore not available", e);
            return null;
        }
    }

    /**
     * Returns Base64 of the IV followed by the AES-GCM ciphertext.
     */
    public String encrypt(String plain) throws GeneralSecurityException {
        if (plain == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = cipher.getIV();
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        ByteBuffer out = ByteBuffer.allocate(iv.length + encrypted.length);
        out.put(iv).put(encrypted);
        return Base64.encodeToString(out.array(), Base64.NO_WRAP);
    }

    public String decrypt(String encoded) throws GeneralSecurityException {
        if (encoded == null) {
            return null;
        }
        byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
        if (data.length <= IV_LENGTH) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_LENGTH_BITS, data, 0, IV_LENGTH));
        byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
