/*
 * Gives each thread a new BASE64Decoder the first time it calls get().
 */
package cn.draritro.apm.hulk.base64;

import Decoder.BASE64Decoder;

final class DecoderThreadLocal extends ThreadLocal<BASE64Decoder> {

    @Override
    protected BASE64Decoder initialValue() {
        return new BASE64Decoder();
    }
}
