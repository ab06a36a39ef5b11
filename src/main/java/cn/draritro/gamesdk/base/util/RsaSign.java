/*
 * Signs and verifies UTF-8 text with SHA1withRSA. Keys and signatures are passed as Base64 strings
 * and handled by the package's Base64 class. doCheck reports any failure as false and sign reports
 * any failure as null, so callers cannot tell a bad key from a bad signature.
 */
package cn.draritro.gamesdk.base.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * <b>功能：</b>RSA签名<br>
 *
 */
public class RsaSign {

    /**
     * RSA算法，签名算法
     */
    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * Check sign
     *
     * @param params
     * @param sign
     * @param callback_public_key
     * @return
     */
    public static boolean doCheck(String params, String sign, String callback_public_key) {
        boolean flag = false;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(callback_public_key);
            // After decoding, the public key must be X.509 SubjectPublicKeyInfo. Any other
            // encoding makes generatePublic throw, which ends as false.
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initVerify(pubKey);
            signature.update(params.getBytes("utf-8"));

            flag = signature.verify(Base64.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Sign the character
     *
     * @param content
     * @param private_key
     * @return
     */
    public static String sign(String content, String private_key) {
        try {
            // After decoding, the private key must be PKCS#8. Other encodings fail in
            // generatePrivate, and the method returns null.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64.decode(private_key));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            // Both methods work on the UTF-8 bytes, so the signer and the checker see identical
            // bytes for identical text.
            signature.update(content.getBytes("utf-8"));

            byte[] signed = signature.sign();

            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


}
