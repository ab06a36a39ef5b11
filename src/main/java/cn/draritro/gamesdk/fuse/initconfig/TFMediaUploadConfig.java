/*
 * Holds one upload config built by InitTFMediaSdk: an amount string, which stays null for the gdt
 * entry, and the list of upload_cfg strings.
 */
package cn.draritro.gamesdk.fuse.initconfig;

import java.util.List;

public class TFMediaUploadConfig {
    public String amount;
    public List<String> uploadCfg;

    @Override
    public String toString() {
        return "TFMediaUploadConfig{" +
                "amount='" + amount + '\'' +
                ", upload_cfg=" + uploadCfg +
                '}';
    }
}
