package cn.draritro.apm.wakanda.guard.imps;

import java.util.List;
import java.util.Map;

/**
 * 下拉域名结果回调
 */
public interface IGuardCallback {

    /**
     * @param domains 域名列表
     * @param ip2area ip 与地区的对应
     */
    void onSuccess(int code, List<String> domains, Map<String, String> ip2area);

    void onException(int code, String error);

    void onFailure(int code, String failure);
}
