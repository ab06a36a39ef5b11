/*
 * Encrypts a byte range with AES/ECB/PKCS5Padding under the key fixed at construction. Padding
 * rounds the output up to whole 16-byte blocks, so 20 bytes give 32 and 16 bytes also give 32.
 */
package cn.draritro.gamesdk.base.cipher.aes;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding 加密
 */
public class AesEncrypt {

    private final SecretKeySpec keySpec;

    public AesEncrypt(byte[] key) {
        keySpec = new SecretKeySpec(key, "AES");
    }

    public byte[] encrypt(byte[] data, int offset, int len) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return cipher.doFinal(data, offset, len);
    }
}
