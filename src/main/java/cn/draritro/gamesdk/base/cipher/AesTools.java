package cn.draritro.gamesdk.base.cipher;

import cn.draritro.gamesdk.base.cipher.aes.AesDecrypt;
import cn.draritro.gamesdk.base.cipher.aes.AesEncrypt;
import cn.draritro.tools.encryption.Base64Utils;

public class AesTools {

    /**
     * aes 解密，密文先做 Base64 解码
     *
     * @param keyStr 密钥
     * @param cipherText Base64 编码的密文
     * @return 解密后的字符串
     * @throws Exception
     */
    public static String decrypt(String keyStr, String cipherText) throws Exception {
        // The key is the UTF-8 bytes of keyStr, so byte length rather than character count is what
        // the cipher gets; the 16 ASCII characters used in main give 16 bytes.
        byte[] key = keyStr.getBytes("utf-8");
        byte[] todecrypt = Base64Utils.decode(cipherText);
        AesDecrypt aes = new AesDecrypt(key);
        byte[] decrypt = aes.decrypt(todecrypt, 0, todecrypt.length);
        return new String(decrypt);
    }


    /**
     * aes 加密，结果做 Base64 编码
     *
     * @param keyStr 密钥
     * @param data   明文
     * @return Base64 编码的密文
     * @throws Exception
     */
    public static String encrypt(String keyStr, String data) throws Exception {
        byte[] key = keyStr.getBytes("utf-8");
        byte[] plainBytes = data.getBytes("utf-8");
        AesEncrypt aesEncrypt = new AesEncrypt(key);
        byte[] encrypt_data = aesEncrypt.encrypt(plainBytes, 0, plainBytes.length);
        return Base64Utils.encode(encrypt_data);
    }


    /**
     * Round-trip check: decrypting with the same key must print the original text.
     */
    public static void main(String[] args) {
        try {
            String encrypt = AesTools.encrypt("1234567890abcdef", "hello world!");
            System.out.println("加密：" + encrypt);

            String decrypt = AesTools.decrypt("1234567890abcdef", encrypt);
            System.out.println("解密：" + decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
