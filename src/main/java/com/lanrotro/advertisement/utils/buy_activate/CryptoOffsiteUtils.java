/*
 * Singleton encryptor for report text. Each call draws a new IV from the shared SecureRandom, so
 * equal inputs encrypt to different outputs.
 */
package com.lanrotro.advertisement.utils.buy_activate;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 上报内容加密：AES/CBC/PKCS5Padding，随机 IV 放在密文前，整体 Base64
 */
public class CryptoOffsiteUtils {

    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * The UTF-8 bytes of this string are the raw AES key. Their length must be 16, 24 or 32 bytes,
     * or cipher.init throws.
     */
    public static final String KEY = "lanrotroToufang1";
    /**
     * Matches the AES block size; CBC requires an IV of exactly this length.
     */
    public static final int IV_LENGTH = 16;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile CryptoOffsiteUtils sInstance;

    private final SecureRandom random = new SecureRandom();

    public static CryptoOffsiteUtils getInstance() {
        if (sInstance == null) {
            synchronized (CryptoOffsiteUtils.class) {
                if (sInstance == null) {
                    sInstance = new CryptoOffsiteUtils();
                }
            }
        }
        return sInstance;
    }

    public String encrypt(String content) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        // A new Cipher is created per call, because a Cipher instance is not thread-safe and this
        // singleton may be shared.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        // PKCS5 padding adds 1 to 16 bytes. For example, 20 input bytes give 32 ciphertext bytes,
        // so out is 48 bytes.
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        // The basic encoder emits a single line with padding; for example, 48 bytes become 64
        // characters.
        return Base64.getEncoder().encodeToString(out);
    }
}
