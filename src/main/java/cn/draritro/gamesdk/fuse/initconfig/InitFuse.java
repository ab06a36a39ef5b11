/*
 * Holds the parsed sections of the "union" init config, one field per key that InitBean.parse
 * recognises. A field stays null when its key is absent or its parser returns null, tkid included,
 * so callers must null-check every field. toString prints the fields under their JSON key names.
 */
package cn.draritro.gamesdk.fuse.initconfig;

public class InitFuse {
    public InitNotice initNotice;
    public InitLoginNotice loginNotice;
    public InitUpdate sdkUpdate;
    public InitH5Sdk h5Sdk;
    public InitQQGroup qqGroup;
    public InitMaJia majiaSdk;
    public InitTFMediaSdk tfMediaSdk;
    public String tkid;
    public InitPrivacyNotice privacyCfg;
    public AppConfig appCfg;
    public OfficialSdk officialSdk;

    @Override
    public String toString() {
        return "InitFuse{" +
                "init_notice=" + initNotice +
                ", login_notice=" + loginNotice +
                ", sdk_update=" + sdkUpdate +
                ", h5_sdk=" + h5Sdk +
                ", qq_group=" + qqGroup +
                ", majia_sdk=" + majiaSdk +
                ", tf_media_sdk=" + tfMediaSdk +
                ", tkid='" + tkid + '\'' +
                ", privacy_cfg=" + privacyCfg +
                ", app_cfg=" + appCfg +
                ", official_sdk=" + officialSdk +
                '}';
    }
}
