/*
 * Encodes and decodes Base64 with the Decoder package's encoder and decoder. Each thread gets its
 * own instance from a ThreadLocal, created on first use and reused afterwards. decodeBase64 passes
 * on any IOException thrown by decodeBuffer.
 */
package cn.draritro.apm.hulk.base64;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.IOException;

public class Base64Utils {
    private static final ThreadLocal<BASE64Encoder> encoderLocal = new EncoderThreadLocal();
    private static final ThreadLocal<BASE64Decoder> decoderLocal = new DecoderThreadLocal();

    public static byte[] decodeBase64(String base64) throws IOException {
        return decoderLocal.get().decodeBuffer(base64);
    }

    public static String encodeBase64(byte[] bytes){
        return encoderLocal.get().encode(bytes);
    }
}
