package com.drametor.common.utils;

import com.drametor.zzoa.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request protocol's encoding of the "param" field: DES/ECB/PKCS5Padding keyed with the first
 * 8 bytes (UTF-8) of BuildConfig.AUTH_SECRET, as Base64 text without line breaks. Plain Java, so
 * the backend stand-in decodes with this same class.
 */
public class DES {

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    public static String encrypt(String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException("DES encrypt failed", e);
        }
    }

    public static String decrypt(String text) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("DES decrypt failed", e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = Arrays.copyOf(BuildConfig.AUTH_SECRET.getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "DES"));
        return cipher;
    }
}
