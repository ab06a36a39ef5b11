/*
 * Routes generic SDK requests to the active channel implementation by calling static methods on
 * that implementation's runtime class through reflection, and also opens a QQ group join page from
 * a key. dispatchUserState maps a method-name string to one reflective call. It casts the untyped
 * result to the type the matching UserStateCallback method takes and passes it on. callChannelApi
 * and callChannelApiWithTypes are thin front ends that pass null parameter types and null values
 * down to invokeChannelApi. joinQQGroup stands apart: it builds a URI from the key and asks the
 * system to open it.
 */
package cn.draritro.gamesdk.channel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.UserStateCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.tools.ReflectUtils;

import org.json.JSONObject;

/**
 * 说明：渠道API 辅助类
 */
class ChannelApiHelper {
    /**
     * 说明：调用渠道接口
     */
    static Object callChannelApi(CommonInterface commonInterface, String method) {
        // Delegates with no parameter types, and callChannelApiWithTypes then adds null values, so
        // the lookup in ReflectUtils gets null for both arrays.
        return callChannelApiWithTypes(commonInterface, method, null);
    }

    /**
     * 说明：调用渠道接口
     */
    private static Object callChannelApiWithTypes(CommonInterface commonInterface, String method, Class<?>[] types) {
        return invokeChannelApi(commonInterface, method, types, null);
    }

    /**
     * 说明：调用渠道接口
     */
    static Object invokeChannelApi(CommonInterface commonInterface, String method, Class<?>[] types, Object[] values) {
        // The target is chosen by the concrete runtime class of the instance, not by the
        // CommonInterface type, and only the class name travels on. The method is therefore looked
        // up as a static method by that name, and the instance is not used as a receiver.
        String className = commonInterface.getClass().getName();
        Logger.d("callChannelApi clzName : " + className + " , methodName : " + method);
        // The result comes back untyped; each caller casts it to what it expects.
        return ReflectUtils.callStaticMethod(className, method, types, values);
    }

    /**
     * 说明：调用渠道，根据用户状态判定接口
     */
    static void dispatchUserState(CommonInterface commonInterface, String api, JSONObject jObject, UserStateCallback callback) {
        Logger.d(" ------ 趣炫相关方法 ------ ");
        // Each case casts the reflective result to the exact type its callback takes. Only
        // checkSvipState sits inside a try, so in every other case a channel method returning
        // another type throws ClassCastException out of this method.
        switch(api){
            case "checkRealNameState":
                // A null result passes the cast and reaches the callback as null.
                int[] result = (int[]) ChannelApiHelper.callChannelApi(commonInterface, api);
                callback.checkRealNameState(result);
                break;
            case "checkPayLimitState":
                String[] payLimit = (String[]) ChannelApiHelper.callChannelApi(commonInterface, api);
                callback.checkPayLimitState(payLimit);
                break;
            case "checkQRCodeState":
                String[] codeLink = (String[]) ChannelApiHelper.callChannelApi(commonInterface, api);
                callback.checkQRCodeState(codeLink);
                break;
            case "checkWeChatState":
                String[] wechat = (String[]) ChannelApiHelper.callChannelApi(commonInterface, api);
                callback.checkWeChatState(wechat);
                break;
            case "checkInviteState":
                String[] inviteCode = (String[]) ChannelApiHelper.callChannelApi(commonInterface, api);
                callback.checkInviteState(inviteCode);
                break;
            case "checkGmMsgState":
                Boolean adv = (Boolean) ChannelApiHelper.callChannelApi(commonInterface, api);
                callback.checkGmMsgState(adv);
                break;
            case "checkSvipState":
                try {
                    // 参数结构为{"charge": name}
                    adv = (Boolean) ChannelApiHelper.invokeChannelApi(commonInterface, api, new Class[]{String.class}, new Object[]{jObject.getString("charge")});
                    callback.checkSvipState(adv);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "checkBindPhoneState":
                Boolean color = (Boolean) ChannelApiHelper.callChannelApi(commonInterface, api);
                callback.checkBindPhoneState(color);
                break;
            case "callRealNameFunc":
                // These two cases only trigger the channel method; any return value is dropped and
                // no callback is made.
                ChannelApiHelper.callChannelApi(commonInterface, api);
                break;
            case "openQuXuanGM":
                ChannelApiHelper.callChannelApi(commonInterface, api);
                break;
            default:
                // An api name matching no case only logs; nothing is called and the callback is
                // never invoked.
                Logger.d("传入的methodName没有匹配到相应的方法请检查");
                break;
        }
    }

    /**
     * 说明：一键申请添加Q群
     */
    static void joinQQGroup(Context context, String qqSecret) {
        Logger.d(" ------ 一键申请添加QQ群 ------ ");
        // A null or empty key skips the launch entirely and only logs.
        if (!TextUtils.isEmpty(qqSecret)) {
            Logger.d(" ------ callJoinQQGroup , qq secret : " + qqSecret + " ------ ");
            Intent intent = new Intent();
            // The key is appended as given, without encoding, after a prefix that is already
            // percent-encoded.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqSecret));
            try {
                // startActivity throws when no installed app handles this scheme, and the catch
                // turns that into a toast instead of a crash.
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.toastInfo(context, "未安装手Q或安装的版本不支持");
            }
        } else {
            Logger.d(" ------ callJoinQQGroup , qq secret is null or it's length is zero ------ ");
        }
    }
}
