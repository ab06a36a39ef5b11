package cn.draritro.apm.hulk;

import cn.draritro.apm.hulk.base64.Base64Utils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 上报数据的混合加密：
 * <p>
 * 1、每次随机生成 16 字节 AES 密钥和 16 字节 IV，AES/CBC/PKCS5Padding 加密数据
 * <p>
 * 2、RSA 公钥（X.509，Base64）以 RSA/ECB/PKCS1Padding 加密 "密钥 + IV" 这 32 字节
 */
public class EncryptLog {

    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final PublicKey publicKey;
    private final SecureRandom random = new SecureRandom();

    /**
     * @param publicKey X.509 编码公钥的 Base64 文本
     * @throws InvalidKeyException 公钥不是合法的 Base64 或 RSA 公钥
     */
    public EncryptLog(String publicKey) throws InvalidKeyException {
        try {
            byte[] keyBytes = Base64Utils.decodeBase64(publicKey);
            this.publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (IOException | InvalidKeySpecException e) {
            throw new InvalidKeyException("rsa public key error", e);
        } catch (NoSuchAlgorithmException e) {
            // RSA is a required algorithm on every Java platform.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 加密 data 中 offset 起 length 个字节
     *
     * @return Object[0]：RSA 加密后的 "AES 密钥 + IV"（byte[]）；Object[1]：AES 加密后的数据（byte[]）
     */
    public Object[] encryptLog(byte[] data, int offset, int length) throws InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] keyAndIv = new byte[32];
        random.nextBytes(keyAndIv);
        SecretKeySpec aesKey = new SecretKeySpec(keyAndIv, 0, 16, "AES");
        IvParameterSpec iv = new IvParameterSpec(keyAndIv, 16, 16);

        Cipher aes = obtainCipher(AES_TRANSFORMATION);
        aes.init(Cipher.ENCRYPT_MODE, aesKey, iv);
        byte[] body = aes.doFinal(data, offset, length);

        Cipher rsa = obtainCipher(RSA_TRANSFORMATION);
        rsa.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] mask = rsa.doFinal(keyAndIv);

        return new Object[]{mask, body};
    }

    /**
     * Base64 编码
     */
    public String encryptLog2Base64(byte[] data) {
        return Base64Utils.encodeBase64(data);
    }

    private static Cipher obtainCipher(String transformation) {
        try {
            return Cipher.getInstance(transformation);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            // Both transformations are required on every Java platform.
            throw new IllegalStateException(e);
        }
    }
}
