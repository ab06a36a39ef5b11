/*
 * Gives each thread a new BASE64Encoder the first time it calls get().
 */
package cn.draritro.apm.hulk.base64;

import Decoder.BASE64Encoder;

final class EncoderThreadLocal extends ThreadLocal<BASE64Encoder> {

    @Override
    protected BASE64Encoder initialValue() {
        return new BASE64Encoder();
    }
}
