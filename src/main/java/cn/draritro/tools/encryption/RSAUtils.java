/*
 * Encrypts or decrypts byte arrays with an RSA public key given as X.509 bytes. Both public
 * methods parse the key, derive a block size from the modulus length, and hand off to one loop
 * that runs the cipher once per block and joins the outputs in order.
 */
package cn.draritro.tools.encryption;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with an X.509 public key, RSA/ECB/PKCS1Padding, block by block: a 1024-bit key takes 117
 * bytes of plain text or 128 bytes of cipher text per block.
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static byte[] encryptByPublicKey(byte[] data, byte[] publicKey) throws Exception {
        RSAPublicKey key = getPublicKey(publicKey);
        // Modulus size in bytes, rounded up: a 2048-bit key gives (2048 + 7) / 8 = 256, so
        // plain-text blocks are 245 bytes; the 11 taken off is the PKCS#1 v1.5 padding overhead.
        int keyBytes = (key.getModulus().bitLength() + 7) / 8;
        return doFinalInBlocks(Cipher.ENCRYPT_MODE, key, data, keyBytes - 11);
    }

    public static byte[] decryptByPublicKey(byte[] data, byte[] publicKey) throws Exception {
        RSAPublicKey key = getPublicKey(publicKey);
        int keyBytes = (key.getModulus().bitLength() + 7) / 8;
        // Cipher text is read in whole key-sized chunks, each one encrypted block.
        return doFinalInBlocks(Cipher.DECRYPT_MODE, key, data, keyBytes);
    }

    private static RSAPublicKey getPublicKey(byte[] publicKey) throws Exception {
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
    }

    private static byte[] doFinalInBlocks(int mode, Key key, byte[] data, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // doFinal resets the cipher after each call, so one init serves every block; empty data
        // gives an empty array.
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }
}
