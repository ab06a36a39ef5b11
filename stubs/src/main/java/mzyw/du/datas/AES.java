// Stand-in for the Muzhi (zty) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package mzyw.du.datas;

public class AES {

    private static final AES INSTANCE = new AES();

    public static AES getInstance(String key, String iv) {
        return INSTANCE;
    }

    public String encrypt(byte[] data) {
        return "";
    }
}
