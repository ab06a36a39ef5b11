/*
 * Builds an encrypted H5 payment URL and opens it in Web3KActivity. buildPayUrl packs order, app
 * and common tracking data into JSON and encrypts it with AES under a fresh random 16-character
 * key. It encrypts that key with RSA and URL-encodes both results as the p and ts query values.
 * buildQueryUrl appends them to the fuse host, which is read by reflection. On any exception
 * buildPayUrl returns an empty string.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.cipher.AesTools;
import cn.draritro.gamesdk.base.cipher.RsaTools;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.track.EventTrackManager;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.channel.util.Web3KActivity;
import cn.draritro.tools.AppUtils;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class PayUrlBuilder {
    /**
     * 发起支付 h5支付
     *
     * @param activity
     * @param chargeInfo
     * @param payChannelId
     */
    static void startH5Pay(Activity activity, KKKGameChargeInfo chargeInfo,int payChannelId) {
        //生成url地址，打开web支付页面
        String url = buildPayUrl(activity, chargeInfo,payChannelId);
        // Shows a toast warning when the URL points at the test host.
        if (url.contains("http://h5pay-test.example:82")){
            ToastUtil.toastInfo(activity,"请注意：h5支付是测试地址");
        }
        //打开微端容器，h5页面支付
        Web3KActivity.start(activity, url);
    }

    /**
     * 生成支付url，参数全部进行加密
     *
     * @param activity
     * @param chargeInfo
     * @return
     */
    public static String buildPayUrl(Activity activity, KKKGameChargeInfo chargeInfo,int payChannelId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("out_order_id", chargeInfo.getOrderId());
            // The caller chooses the pay channel id; it goes in as a number.
            jsonObject.put("pay_channel_id", payChannelId);//支付渠道id
            jsonObject.put("uid", chargeInfo.getUid());
            jsonObject.put("fee", chargeInfo.getAmount());
            jsonObject.put("server_id", chargeInfo.getServerId());
            jsonObject.put("server_name", chargeInfo.getServerName());
            jsonObject.put("role_id", chargeInfo.getRoleId());

            jsonObject.put("callback_info", chargeInfo.getOrderId());
            jsonObject.put("notify_url", chargeInfo.getChannelNotifyUrl());
            jsonObject.put("timestamp", "" + System.currentTimeMillis());

            jsonObject.put("app_package" , activity.getPackageName());
            jsonObject.put("app_name" , AppUtils.getAppName(activity));
            //增加common参数
            jsonObject.put("common",EventTrackManager.getInstance().getCommonInfo());
            Logger.d("h5 pay params: " + jsonObject.toString());

            //AES 128
            String key = randomString(16);
            String encryptedParams = AesTools.encrypt(key, jsonObject.toString());

            //编码
            String p = URLEncoder.encode(encryptedParams);

            //RSA加密
            String ts = RsaTools.encryptByPublicKey(key);

            //编码
            ts = URLEncoder.encode(ts);

            StringBuffer params = new StringBuffer();
            params.append("&p=" + p);
            params.append("&ts=" + ts);

            //拼接url后面的请求参数
            HashMap<String, String> queryParts = new HashMap<>();
            // HashMap order is unspecified, so p and ts can appear in either order in the URL.
            queryParts.put("p", p);
            queryParts.put("ts", ts);

            //生成支付url
            return buildQueryUrl(queryParts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 生成带请求参数的url,根据map集合生成
     *
     * @param params
     * @return
     */
    protected static String buildQueryUrl(HashMap<String, String> params) {
        // If the reflection lookup fails, the host is empty and the result is a relative URL
        // starting with "/?ac=wap".
        String host = getFuseHost();
        String url = host + "/?ac=wap&ct=Kpay";
        if (params != null) {
            Set<String> keys = params.keySet();
            Iterator<String> iterator = keys.iterator();
            StringBuffer sb = new StringBuffer();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = params.get(key);
                // Null or empty values are written as empty, e.g. a null ts gives "&ts=".
                if (TextUtils.isEmpty(value)) {
                    value="";
                }
                sb.append("&");
                sb.append(key);
                sb.append("=");
                sb.append(value);
            }
            url = url + sb.toString();
        }
        return url;
    }

    /**
     * 生成特定位数的随机字符串【AES加密的密钥】
     *
     * @param length
     * @return
     */
    public static String randomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // Each character is drawn uniformly from the 62 symbols, so a 16-character key has 62^16
        // possible values.
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }


    /**
     * 通过反射获取融合地址
     *
     * @return
     */
    private static String getFuseHost() {
        String host = "";
        try {
            // Reflection avoids a compile-time link to the fuse package. A missing class or field
            // leaves the host empty.
            Class fuseHost = Class.forName("cn.draritro.gamesdk.fuse.http.HostFuse");
            host = (String) fuseHost.getDeclaredField("FUSE_HOST").get(fuseHost);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }
}
