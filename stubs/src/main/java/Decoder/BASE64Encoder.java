// Stand-in for the "Decoder" Base64 library (a copy of sun.misc.BASE64Encoder, not available here): only the members the code calls.
package Decoder;

import android.util.Base64;

public class BASE64Encoder {

    /** Bytes per output line: 57 bytes give 76 characters. */
    private static final int BYTES_PER_LINE = 57;

    /**
     * Base64 in lines of 76 characters joined by "\n", as the library writes it; a last full
     * line also gets a "\n".
     */
    public String encode(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int offset = 0; offset < data.length; offset += BYTES_PER_LINE) {
            int length = Math.min(BYTES_PER_LINE, data.length - offset);
            sb.append(Base64.encodeToString(data, offset, length, Base64.NO_WRAP));
            if (length == BYTES_PER_LINE) {
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
