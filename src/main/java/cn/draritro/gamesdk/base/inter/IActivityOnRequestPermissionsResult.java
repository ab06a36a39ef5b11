package cn.draritro.gamesdk.base.inter;

/**
 * Permission results, boxed as KKKGameSdk passes them
 */
public interface IActivityOnRequestPermissionsResult {

    void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults);
}
