/*
 * Builds a share link whose query carries a JSON payload encrypted with AES, plus the AES key
 * itself encrypted with an RSA public key. buildShareUrl is its only method and keeps no state. It
 * reads device and user values from CommonParamMap and CommonBackLoginInfo, so those must be
 * filled in before it is called.
 */
package cn.draritro.gamesdk.fuse.util.share;

import android.content.Context;

import cn.draritro.gamesdk.base.cipher.AesTools;
import cn.draritro.gamesdk.base.cipher.RsaTools;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.CommonParamMap;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.fuse.http.HttpSender;
import cn.draritro.gamesdk.fuse.share.bean.ShareBean;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ShareUrlBuilder {

    /**
     * 生成带访问鉴权和加密后的分享 url
     * url 加上参数：
     * p                  json object string，用随机密钥 AES 加密
     *      url_scheme    scheme
     *      intent        intent
     *      share_id      分享ID
     *      imei          设备ID
     *      utma          用户去重及运营后端追踪标识
     *      user_id       渠道用户ID
     *      package_id    包ID
     * ts                 随机 AES 密钥，用RSA公钥加密
     */
    public static String buildShareUrl(Context context, ShareBean bean) {
        String result = null;
        try {
            // A new random key of length 16 is made on each call, so two links for the same share
            // differ.
            String key = HttpSender.randomString(16);
            JSONObject object = new JSONObject();
            object.put("url_scheme", "3ksdk" + "://");
            object.put("intent", "intent://3ksdk/#Intent;scheme=3ksdk;package=" + context.getPackageName() + ";end");
            object.put("share_id", bean.shareId);
            object.put("imei", CommonParamMap.get("imei"));
            object.put("utma", CommonParamMap.get("utma"));
            object.put("user_id", CommonBackLoginInfo.getInstance().userId);
            object.put("package_id", CommonParamMap.get("package_id"));

            // Both ciphertexts are URL-encoded because they are appended directly to the query.
            String aes = URLEncoder.encode(AesTools.encrypt(key, object.toString()));
            String rsa = URLEncoder.encode(RsaTools.encryptByPublicKey(key, RsaTools.RSA_PUBLIC_SHARE));
            Logger.d("share make url 参数："+ object.toString());
            StringBuffer sb = new StringBuffer();
            sb.append("&p=" + aes);
            sb.append("&ts=" + rsa);
            if (bean.url.contains("?")) {
                result = bean.url + sb.toString();
            } else {
                result = bean.url + "?a=1" + sb.toString();
            }

            Logger.d("share make url=" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
