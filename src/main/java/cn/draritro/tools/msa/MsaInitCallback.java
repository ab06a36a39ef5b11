package cn.draritro.tools.msa;

/**
 * The outcome of MsaHandler.init.
 */
public interface MsaInitCallback {

    void success(String msg);

    void error(int code, String msg);
}
