// Stand-in for the "Decoder" Base64 library (a copy of sun.misc.BASE64Decoder, not available here): only the members the code calls.
package Decoder;

import android.util.Base64;

import java.io.IOException;

public class BASE64Decoder {

    /**
     * Decodes Base64 text; line breaks are skipped. Bad input gives an IOException.
     */
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
