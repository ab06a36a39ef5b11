package cn.draritro.gamesdk.channel.util;

import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.inter.ImplCallback;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 趣炫功能请求（邀请、二维码、微信、svip）。
 * The build*Url methods give the QuXuanRequestHelper parameters as a query string; the check and
 * request methods read that string back into parameters and post them through the callback.
 */
public class QuXuanUtil {

	public static String buildInviteCheckUrl(String appId, String ditchId, String secretKey) {
		return toQuery(QuXuanRequestHelper.buildLoginParams(appId, ditchId, secretKey));
	}

	public static boolean checkInviteOpen(String url, ImplCallback callback) {
		return QuXuanRequestHelper.isInvited(fromQuery(url), callback);
	}

	/**
	 * page 1 asks for the invite code and page 2 for the invite count.
	 */
	public static HashMap<String, String> buildInviteParams(KKKGameRoleData roleData, String userId, String userName,
			String appId, String ditchId, String secretKey, int page) {
		return QuXuanRequestHelper.buildRoleParams(roleData, userId, userName, appId, ditchId, secretKey, page);
	}

	public static String requestInviteValue(HashMap<String, String> params, ImplCallback callback) {
		return QuXuanRequestHelper.getInviteFuncResult(params, callback);
	}

	/**
	 * sort 1 is the WeChat state request and sort 2 the QR code check; they sign the fields in a
	 * different order.
	 */
	public static String buildQrCodeUrl(KKKGameRoleData roleData, String qrChannel, String qrKey, String appId,
			String ditchId, String userId, int sort) {
		return toQuery(QuXuanRequestHelper.buildPayParams(roleData, qrChannel, qrKey, appId, ditchId, userId, sort));
	}

	public static boolean checkQrCode(String url, ImplCallback callback) {
		return QuXuanRequestHelper.isQrCodeSuccess(fromQuery(url), callback);
	}

	public static String[] requestWeChatState(String url, ImplCallback callback) {
		return QuXuanRequestHelper.getWeChatState(fromQuery(url), callback);
	}

	public static String buildSvipUrl(KKKGameRoleData roleData, String svipKey, String appId, String ditchId,
			String userId, String roleInfo, String svipExtra) {
		return toQuery(QuXuanRequestHelper.buildReportParams(roleData, appId, svipExtra, ditchId, userId, roleInfo,
				svipKey));
	}

	public static boolean checkSvip(String url, ImplCallback callback) {
		return QuXuanRequestHelper.isSvip(fromQuery(url), callback);
	}

	/**
	 * A null value is left out, so reading the query back gives null for that key again.
	 */
	@SuppressWarnings("deprecation")
	private static String toQuery(HashMap<String, String> params) {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(entry.getKey())).append('=').append(URLEncoder.encode(entry.getValue()));
		}
		return query.toString();
	}

	@SuppressWarnings("deprecation")
	private static HashMap<String, String> fromQuery(String query) {
		HashMap<String, String> params = new HashMap<>();
		for (String pair : query.split("&")) {
			int index = pair.indexOf('=');
			if (index > 0) {
				params.put(URLDecoder.decode(pair.substring(0, index)), URLDecoder.decode(pair.substring(index + 1)));
			}
		}
		return params;
	}
}
