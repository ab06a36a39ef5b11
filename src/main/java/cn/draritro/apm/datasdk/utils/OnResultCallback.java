package cn.draritro.apm.datasdk.utils;

public interface OnResultCallback {
    /**
     * @param result 成功/失败
     */
    void onResult(boolean result);
}
