/*
 * Builds signed parameter maps for a group of server requests and reads the replies that an
 * ImplCallback returns for them. Each build method fills a HashMap and adds a "sign" field: the
 * MD5 of a concatenation of chosen values followed by the app key. Each request type uses its own
 * fixed order, and the receiving side must use the same order. The status methods pass a map to
 * the callback, which performs the request and returns the raw reply string, then read a success
 * flag from it. Empty or malformed replies give false or null.
 */
package cn.draritro.gamesdk.channel.util;

import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.tools.encryption.Md5Utils;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuXuanRequestHelper {

	/**
	 * True only when the reply has code "1000" and data.invite_status "1", for example
	 * {"code":"1000","data":{"invite_status":"1"}}. A missing data object throws JSONException,
	 * which is caught and gives false.
	 */
	public static boolean isInvited(HashMap<String, String> params, ImplCallback callback) {
		String getInviteState = callback.postQuXuanInviteState(params);
		try {
			if (!TextUtils.isEmpty(getInviteState)) {
				Logger.d("initQuXuanFunc getInviteState = "
						+ getInviteState);
				JSONObject object = new JSONObject(getInviteState);
				if (object.has("code") && object.getString("code").equals("1000")) {
					JSONObject data = object.getJSONObject("data");
					if (data.has("invite_status")
							&& data.getString("invite_status").equals("1")) {
						return true;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

	public static boolean isQrCodeSuccess(HashMap<String, String> params, ImplCallback callback) {
		// This reply is plain text, not JSON, and only the exact string "success" counts.
		String qrCodeState = callback.postQuXuanQRCodeState(params);
		if (!TextUtils.isEmpty(qrCodeState)) {
			if (qrCodeState.equals("success")) {
				return true;
			}
		}
		return false;
	}

	public static boolean isSvip(HashMap<String, String> params, ImplCallback callback) {
		boolean ret = false;
		try {
			String postSvipState = callback.postQuXuanSvipState(params);
			if (!TextUtils.isEmpty(postSvipState)) {
				Logger.d("initQuXuanFunc postSvipState = "
						+ postSvipState);
				JSONObject object = new JSONObject(postSvipState);
				// Reads the field "statu" as an int; a missing or non-numeric field throws
				// JSONException, which is caught and gives false.
				if (object.getInt("statu") == 1) {
					ret = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return ret;

	}

	@SuppressWarnings("deprecation")
	public static String[] getWeChatState(HashMap<String, String> params, ImplCallback callback) {
		String getWeChatState = callback.postQuXuanWeChatState(params);
		try {
			if (!TextUtils.isEmpty(getWeChatState)) {
				Logger.d("initQuXuanFunc getWeChatState = "
						+ getWeChatState);
				JSONObject object = new JSONObject(getWeChatState);
				// On "success" the array has 8 entries: states, show_status, msg, gift_status and
				// wechat_name, followed by plat_id, ditch_name and plat_user_name taken from the
				// request params. On any other state it has 6 entries, with "0" as the show status
				// and no gift or name fields. Callers therefore have to check states before
				// indexing. Returns null for an empty reply or a parse error.
				if (object.getString("states").equals("success")) {
					String[] keys = {
							object.getString("states"),
							object.getString("show_status"),
							object.getString("msg"),
							object.getString("gift_status"),
							object.getString("wechat_name"),
							params.get("plat_id"),
							params.get("ditch_name"),
							params.get("plat_user_name")
					};
					return keys;
				} else {
					String[] keys = {object.getString("states"), "0",
							object.getString("msg"),
							params.get("plat_id"),
							params.get("ditch_name"),
							params.get("plat_user_name")
					};
					return keys;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getInviteFuncResult(HashMap<String, String> params, ImplCallback callback) {
		// Returns the callback's reply unchanged, without parsing it.
		return callback.postQuXuanInviteFunc(params);

	}

	public static HashMap<String, String> buildRoleParams(KKKGameRoleData kkkGameRoleData, String user_name, String user_id, String plat_id, String ditch_id, String appkey, int page) {
		HashMap<String, String> params = new HashMap<>();
		params.put("plat_user_name", user_name);
		params.put("server_id", kkkGameRoleData.getServerId());
		params.put("server_name", kkkGameRoleData.getServerName());
		params.put("role_name", kkkGameRoleData.getRoleName());
		params.put("unique_id", kkkGameRoleData.getRoleId());
		params.put("role_level", kkkGameRoleData.getRoleLevel());
		params.put("plat_id", plat_id);
		params.put("ditch_id", ditch_id);
		params.put("system_type", "android");
		params.put("sdk_plat_user_name", "");
		// sdk_plat_user_name is sent empty, and the sign string below also has it empty.
		params.put("page", String.valueOf(page));

		// Sign source: URL-encoded parameters in alphabetical key order, followed by the app key
		String sign = "ditch_id=" + URLEncoder.encode(ditch_id)
				+ "&page=" + URLEncoder.encode(String.valueOf(page))
				+ "&plat_id=" + URLEncoder.encode(plat_id)
				+ "&plat_user_name=" + URLEncoder.encode(user_name)
				+ "&role_level=" + URLEncoder.encode(kkkGameRoleData.getRoleLevel())
				+ "&role_name=" + URLEncoder.encode(kkkGameRoleData.getRoleName())
				+ "&sdk_plat_user_name="
				+ "&server_id=" + URLEncoder.encode(kkkGameRoleData.getServerId())
				+ "&server_name=" + URLEncoder.encode(kkkGameRoleData.getServerName())
				+ "&system_type=" + URLEncoder.encode("android")
				+ "&unique_id=" + URLEncoder.encode(kkkGameRoleData.getRoleId());
		// The app key is appended with no separator, e.g. "...&unique_id=42" plus key "K" gives
		// "...&unique_id=42K". The one-argument URLEncoder.encode uses the platform default
		// charset and form encoding, so a space becomes "+".
		sign += appkey;
		params.put("sign", Md5Utils.encodeByMD5(sign));
		return params;
	}

	/**
	 * The map stores user_id under plat_id and ditch_id under ditch_name.
	 */
	public static HashMap<String, String> buildPayParams(KKKGameRoleData roleData, String app_id, String app_key, String user_id, String ditch_id, String user_name, int paramsSort) {
		HashMap<String, String> params = new HashMap<>();
		params.put("game_id", app_id);
		params.put("plat_id", user_id);
		params.put("server_id", roleData.getServerId());
		params.put("ditch_name", ditch_id);
		params.put("role_id", roleData.getRoleId());
		params.put("plat_user_name", user_name);

		String paramsBefore;
		// The sign here is the bare values with no keys or separators. paramsSort 1 places
		// user_name before ditch_id, and any other value places it last. With app_id "1", user_id
		// "2", server "3", user "u", ditch "d" and role "r": sort 1 gives "123udr" plus the key,
		// otherwise "123dru" plus the key.
		if (paramsSort == 1) {
			paramsBefore = app_id + user_id
					+ roleData.getServerId() + user_name + ditch_id
					+ roleData.getRoleId();
		} else {
			paramsBefore = app_id + user_id
					+ roleData.getServerId() + ditch_id + roleData.getRoleId()
					+ user_name;
		}

		String paramsBeforeSign = paramsBefore + app_key;
		params.put("sign", Md5Utils.encodeByMD5(paramsBeforeSign));
		return params;
	}

	public static HashMap<String, String> buildLoginParams(String platId, String ditchId, String appkey) {
		HashMap<String, String> params = new HashMap<>();
		params.put("plat_id", platId);
		params.put("ditch_id", ditchId);
		// Keys are in alphabetical order: "ditch_id=<enc>&plat_id=<enc>", followed directly by
		// appkey.
		String signBefore = "ditch_id=" + URLEncoder.encode(ditchId)
				+ "&plat_id=" + URLEncoder.encode(platId);
		signBefore += appkey;

		params.put("sign", Md5Utils.encodeByMD5(signBefore));
		return params;

	}

	public static HashMap<String, String> buildReportParams(KKKGameRoleData gameRoleData, String app_id, String clientType, String ditch_id, String uid, String powerlevel, String appkey) {
		HashMap<String, String> params = new HashMap<>();
		params.put("gameid", app_id);
		params.put("platform", clientType);
		params.put("server_id", gameRoleData.getServerId());
		params.put("user_number", uid);
		params.put("role_id", gameRoleData.getRoleId());
		params.put("u_name", gameRoleData.getRoleName());
		params.put("ditch_id", ditch_id);
		params.put("c_money", powerlevel);

		// Only five values are signed; u_name, ditch_id and c_money (which carries powerlevel) are
		// sent but not covered by the sign.
		String sign = app_id
				+ clientType
				+ gameRoleData.getServerId()
				+ gameRoleData.getRoleId()
				+ uid;
		sign += appkey;
		params.put("sign", Md5Utils.encodeByMD5(sign));
		return params;
	}

}
