/*
 * Fetches domain configuration and report options from a server and hands the results to
 * callbacks. obtain issues a GET to root plus "/ep.gif", turns the body into a JSONObject with the
 * current Parse, then builds a China or Global entity, lets it filter the JSON, and reports its
 * domains and ip2area mapping. obtainAPMOptions GETs a full URL and reads one boolean switch from
 * the parsed JSON. Both methods read the parse field when the response arrives, so a parser set
 * with setParse after a request starts still applies to that response. The last entity built is
 * kept in baseEntity until onDestory forwards cleanup to it.
 */
package cn.draritro.apm.wakanda.guard;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.draritro.apm.hawkeye.Hawkeye;
import cn.draritro.apm.hawkeye.net.imps.INetCallBack;
import cn.draritro.apm.jarvis.log.JLog;
import cn.draritro.apm.wakanda.guard.entity.BaseEntity;
import cn.draritro.apm.wakanda.guard.entity.China;
import cn.draritro.apm.wakanda.guard.entity.Global;
import cn.draritro.apm.wakanda.guard.imps.IGuardCallback;
import cn.draritro.apm.wakanda.guard.imps.IOptionsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责从服务器获取下拉的域名
 *
 */
public class Guard {

    /**
     * Stays null until the first response that parses to a non-null JSONObject; it is assigned
     * before filter runs, so a filter that throws JSONException still leaves the new entity here.
     */
    private BaseEntity baseEntity = null;
    private Parse parse = null;
    private Adapter adapter = null;

    //时区
    private String timezone = "";
    private String systemLanguage = "";

    /**
     * The default adapter gets a reference to this Guard; setAdapter and setParse can later
     * replace either default.
     */
    public Guard() {
        parse = new DefaultParse();
        adapter = new DefaultAdapter(this);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public Parse getParse() {
        return parse;
    }

    /**
     * 请求服务器，下拉所有的域名
     *
     * @param root
     * @param isDomestic
     * @param callback
     */
    public void obtain(String root, final boolean isDomestic, final IGuardCallback callback) {
        JLog.d(this, "Wakanda", "获取下拉域名 ;isDomestic : " + isDomestic);
        // The endpoint is always derived from root, e.g. root "x" gives "x/ep.gif"; root is used
        // as given, so a trailing slash yields a double slash.
        String ep = root + "/ep.gif";
        Hawkeye.getInstance().get(ep, new INetCallBack() {
            @Override
            public void onSuccess(int statusCode, String result) {
                JLog.d(this, "Wakanda", "result : " + result);
                // A missing parser or a null or empty body both end in onException with code 1 and
                // the text "failure", the same as a parser returning null.
                if (parse != null && !TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = parse.onParse(result);
                    JLog.d(this, "Wakanda", "json : " + jsonObject);
                    if (jsonObject != null) {
                        try {
                            // isDomestic alone chooses the entity type, and with it how filter
                            // reads the same JSON.
                            if (isDomestic) {//国内,即中国
                                baseEntity = new China();
                                baseEntity.filter(jsonObject);
                            } else {
                                baseEntity = new Global();
                                baseEntity.filter(jsonObject);
                            }
                            // Code 0 marks success; the lists come from the entity just filtered.
                            if (callback != null) callback.onSuccess(0, baseEntity.getDomains(), baseEntity.getIp2area());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callback != null) callback.onException(1, e.getLocalizedMessage());
                        }
                    } else {
                        if (callback != null) callback.onException(1, "failure");
                    }
                }else {
                    if (callback != null) callback.onException(1, "failure");
                }
            }

            @Override
            public void onException(int statusCode, String error, String reason, String url, byte[] responseBody, long duration) {
                // Transport exceptions collapse to code 1 with fixed text; status, reason and body
                // are dropped.
                if (callback != null) callback.onException(1, "onException");
            }

            @Override
            public void onFailure(int StatusCode, String failure) {
                // Failures are forwarded with code -1 and the failure text, not the network status
                // code.
                if (callback != null) callback.onFailure(-1, failure);
            }
        });
    }


    /**
     * 获取 是否允许埋点上传的参数
     *
     * @param http
     * @param callback
     */
    public void obtainAPMOptions(String http, final IOptionsCallback callback) {
        // Unlike obtain, http is requested as given with no path appended.
        JLog.d(this, "Wakanda", "obtainAPMOptions http : " + http);
        Hawkeye.getInstance().get(http, new INetCallBack() {
            @Override
            public void onSuccess(int statusCode, String result) {
                if (result != null && result != "") {
                    JSONObject jsonObject = parse.onParse(result);
                    JLog.d(this, "Wakanda", "jsonObject enableReport : " + jsonObject);
                    // The expected shape is {"options":{"enable.report":true}}; a missing
                    // "options" or a missing key both call failure().
                    if (jsonObject != null && jsonObject.has("options")) {
                        JSONObject optionsJson = jsonObject.optJSONObject("options");
                        if (optionsJson.has("enable.report")) {
                            // optBoolean gives true for boolean true or the string "true",
                            // ignoring case, and false for any other value.
                            boolean enable_report = optionsJson.optBoolean("enable.report");
                            JLog.d(this, "Wakanda", "enableReport : " + enable_report);
                            if (callback != null) {
                                callback.success(enable_report);
                            }
                        } else {
                            if (callback != null) {
                                callback.failure();
                            }
                        }

                    } else {
                        if (callback != null) {
                            callback.failure();
                        }
                    }

                }
            }

            @Override
            public void onException(int statusCode, String error, String reason, String url, byte[] responseBody, long duration) {
                // Every network exception and failure maps to failure() with no detail.
                if (callback != null) {
                    callback.failure();
                }
            }

            @Override
            public void onFailure(int StatusCode, String failure) {
                if (callback != null) {
                    callback.failure();
                }
            }
        });
    }


    /**
     * When no entity was built yet, nothing runs.
     */
    public void onDestory() {
        if (baseEntity != null) {
            baseEntity.onDestory();
        }
    }

    public BaseEntity getBaseEntity() {
        return baseEntity;
    }


    /**
     * 设置适配器
     *
     * @param adapter
     */
    public void setAdapter(@NonNull Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 设置解析器
     *
     * @param parse
     */
    public void setParse(@NonNull Parse parse) {
        this.parse = parse;
    }

    /**
     * 获取时区
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     * 获取系统语言
     */
    public String getSystemLanguage() {
        return systemLanguage;
    }
}
