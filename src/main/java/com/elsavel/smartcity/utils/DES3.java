/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, using one fixed
 * key and IV, and carries the ciphertext as unwrapped Base64. decode only accepts what encode
 * produced with the same key, IV and transformation.
 */
package com.elsavel.smartcity.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES加密/解密，结果为Base64
 */
public class DES3 {
    // 密钥(24字节)
    private final static String secretKey = "elsavel@smartcity#2017**";
    // 向量(8字节)
    private final static String iv = "01234567";
    private final static String encoding = "utf-8";

    public static String encode(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv.getBytes(encoding)));
        // PKCS5 always adds 1 to 8 bytes of padding, so 5 UTF-8 bytes become one 8-byte block (12
        // Base64 characters) and 8 bytes become 16 (24 characters).
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        return Base64.encodeToString(encryptData, Base64.NO_WRAP);
    }

    public static String decode(String encryptText) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(iv.getBytes(encoding)));
        // Input that is not valid Base64, or whose decrypted padding doesn't check out, makes this
        // throw instead of returning text.
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText, Base64.NO_WRAP));
        return new String(decryptData, encoding);
    }

    private static Key getKey() throws Exception {
        // DESedeKeySpec uses the first 24 bytes and throws if fewer are given.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(encoding));
        return SecretKeyFactory.getInstance("desede").generateSecret(spec);
    }
}
