/*
 * Decrypts a byte range with AES/ECB/PKCS5Padding under the key fixed at construction. It builds a
 * fresh Cipher per call, and a wrong key or bad padding throws.
 */
package cn.draritro.gamesdk.base.cipher.aes;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding 解密
 */
public class AesDecrypt {

    private final SecretKeySpec keySpec;

    public AesDecrypt(byte[] key) {
        keySpec = new SecretKeySpec(key, "AES");
    }

    public byte[] decrypt(byte[] data, int offset, int len) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return cipher.doFinal(data, offset, len);
    }
}
