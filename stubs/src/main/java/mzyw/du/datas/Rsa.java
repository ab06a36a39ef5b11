// Stand-in for the Muzhi (zty) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package mzyw.du.datas;

public class Rsa {

    public static String getMD5(String text) {
        return "";
    }
}
