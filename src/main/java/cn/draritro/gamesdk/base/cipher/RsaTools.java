/*
 * Wraps RSA encryption and decryption of strings with Base64 on both ends, delegating the cipher
 * work to RSAUtils. initHost picks the active public key from Host.ipModel and stores it in the
 * shared static RSA_PUBLIC_1024_X509_PEM. The one-argument encrypt and decrypt methods read that
 * field on every call, so initHost must run before them. The two-argument encrypt takes its key
 * from the caller instead and does not depend on that state.
 */
package cn.draritro.gamesdk.base.cipher;

import cn.draritro.gamesdk.base.util.Host;
import cn.draritro.tools.encryption.Base64Utils;
import cn.draritro.tools.encryption.RSAUtils;

import java.nio.charset.Charset;

public class RsaTools {
    public static final String RSA_PUBLIC_SHARE = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBV5PXzLuosh9IRqMu+i/ZOWq7JfXgW/3Aj7wnoGO5temaXOkGfaBJp0qtfWfh3Y0" +
            "Bn1wRRPTYFT80i3q/tlVgkB9q6dsTnpD6lMEG8Ls+hl7gD7c+pwcEJFH6eRaKPNxUpi62l99PQSNHpGis3SnM2mR8YU9WKGOo9+lY2" +
            "UbQ3wIDAQAB";

    /**
     * Base64 text of the active public key; stays null until initHost assigns it, and is
     * overwritten on each later call.
     */
    public static String RSA_PUBLIC_1024_X509_PEM;

    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Reverses data that was encrypted with the matching private key: Base64-decodes both the key
     * and the input, decrypts with the public key, and reads the resulting bytes as UTF-8.
     */
    public static String decryptByPublicKey(String data) throws Exception {
        byte[] keyBytes = Base64Utils.decode(RSA_PUBLIC_1024_X509_PEM);
        byte[] bytes = RSAUtils.decryptByPublicKey(Base64Utils.decode(data), keyBytes);
        return new String(bytes, UTF8);
    }

    public static String encryptByPublicKey(String data) throws Exception {
        byte[] keyBytes = Base64Utils.decode(RSA_PUBLIC_1024_X509_PEM);
        byte[] bytes = RSAUtils.encryptByPublicKey(data.getBytes(), keyBytes);
        return Base64Utils.encode(bytes);
    }

    /**
     * DEMO and TEST get one key while ONLINE and MAJIA share another; with no default branch, any
     * other ipModel leaves the field as it was.
     */
    public static void initHost() {

        switch (Host.ipModel) {
            case Host.HOST_DEMO:
                RSA_PUBLIC_1024_X509_PEM =
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDbi0FQS2gKhDIiYeU8+E7ejNFxDyF4FFrSFbnJ5ns" +
                                "7bXCTS2VBzlrgSOKyBxy0hmce8lCMkbhr7e9/2aU2n3yp7CdVEGE88765VQqCjW3APsYi6E" +
                                "v/pG3Jhn+JTyYwlCkEl9qC5O/oI+RCAUvj0wc7n0zwlgczOeQkG6ccqWAW1wIDAQAB";
                break;
            case Host.HOST_ONLINE:
                RSA_PUBLIC_1024_X509_PEM =
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5UHMZ/37PjwuvRG5WwDO3scCNuEKv1D49ox9nNdUWLbJ4cOzQiR" +
                                "20dGdPPTLWq7bPV2Sgp8iLmPXsD062P8pXPdzdwBAm0jH8X8gsVVf2TBGOjYW+1GXwyKtBXsoXXKBJVCejAzJZ" +
                                "w6uIqJfHJn6iPGlu3G/C55OwaffMRGhgvQIDAQAB";
                break;
            case Host.HOST_MAJIA:
                RSA_PUBLIC_1024_X509_PEM =
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5UHMZ/37PjwuvRG5WwDO3scCNuEKv1D49ox9nNdUWLbJ4cOzQiR" +
                                "20dGdPPTLWq7bPV2Sgp8iLmPXsD062P8pXPdzdwBAm0jH8X8gsVVf2TBGOjYW+1GXwyKtBXsoXXKBJVCejAzJZ" +
                                "w6uIqJfHJn6iPGlu3G/C55OwaffMRGhgvQIDAQAB";
                break;
            case Host.HOST_TEST:
                RSA_PUBLIC_1024_X509_PEM =
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDbi0FQS2gKhDIiYeU8+E7ejNFxDyF4FFrSFbnJ5ns" +
                                "7bXCTS2VBzlrgSOKyBxy0hmce8lCMkbhr7e9/2aU2n3yp7CdVEGE88765VQqCjW3APsYi6E" +
                                "v/pG3Jhn+JTyYwlCkEl9qC5O/oI+RCAUvj0wc7n0zwlgczOeQkG6ccqWAW1wIDAQAB";
                break;
        }

    }


    /**
     * 用传入的公钥加密
     * @param data 明文
     * @param publicKey Base64 编码的公钥
     * @return Base64 编码的密文
     * @throws Exception
     */
    public static String encryptByPublicKey(String data,String publicKey) throws Exception {
        // Same steps as the one-argument encrypt, but the key is Base64-decoded from the argument
        // instead of from the static field.
        byte[] keyBytes = Base64Utils.decode(publicKey);
        byte[] bytes = RSAUtils.encryptByPublicKey(data.getBytes(), keyBytes);
        return Base64Utils.encode(bytes);
    }



    public static void main(String[] args) {
    }


}
