/*
 * Static helpers for the game SDK. Most store small values in private SharedPreferences files,
 * with each getter reading the same file and key that its setter writes: update info, notify URLs
 * per order, privacy agreement state, domain JSON and a plugin MD5. Other helpers test for
 * optional libraries by loading a class by name, read manifest and package data, check the network
 * and installed apps, and build strings. The once-a-day checks both read and write their stored
 * time, so one call changes what the next call returns.
 */
package cn.draritro.gamesdk.base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.AppUpdate;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.tools.DateUtils;
import cn.draritro.tools.PropertiesUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	/** 判断是否在可以下载的时间区间 */
	public static boolean checkDownTime(long currTime, String start, String end) {
		Date startDate = DateUtils.parseDate(start);
		long startTime = startDate.getTime();//开始下载时间

		Date endDate = DateUtils.parseDate(end);
		long endTime = endDate.getTime();//结束下载时间

		// Both bounds are strict, so a time equal to start or end gives false. For example, start
		// 100, end 200 and current 100 returns false, while current 150 returns true.
		if(startTime < currTime && currTime < endTime) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Returns null when no non-empty last_app_version was saved by setAppUpdateInfo. Any missing
	 * integer field reads as 0.
	 */
	public static AppUpdate getAppUpdateInfo(Activity mActivity){
		SharedPreferences sp = mActivity.getSharedPreferences("app_init_update_info", Activity.MODE_PRIVATE);
		String last_app_version = sp.getString("last_app_version", null);
		AppUpdate data = null;
		if(last_app_version != null && !last_app_version.isEmpty()) {
			data = new AppUpdate();
			data.last_app_version = last_app_version;
			data.update_url = sp.getString("update_url", null);
			data.is_update = sp.getInt("is_update",0);
			data.is_auto_cfg = sp.getInt("is_auto_cfg", 0);
			data.update_type = sp.getInt("update_type", 0);
			data.task_id = sp.getInt("task_id", 0);
			data.old_package_id = sp.getInt("old_package_id", 0);
		}

		return data;
	}
	
	
	public static String getBuglyAppId4Assets(Context context) {
		String key = "BUGLY_APPID";
		String appIdStr = PropertiesUtil.getValue4Properties(context,
				MetaDataUtil.CONFIG_NAME, key);

		// A missing key becomes an empty string, so callers never get null.
		if(appIdStr == null) {
			return "";
		}
		
		return appIdStr;
	}

	public static boolean getBuglyClose(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			// Absent meta-data, or a missing BUGLY_CLOSE entry, reads as false. The catch below
			// returns true instead when the package lookup fails.
			boolean closeBugly = bundle != null && bundle.getBoolean("BUGLY_CLOSE");
			 return closeBugly;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return true;
		}
	}
	
	/** 获取APP的版本号 */
	public static String getChannelVersion(Context context) {
		String versionName = "1";
		PackageManager pm = context.getPackageManager();
		try {
			// "1" is kept only when the package lookup throws.
			versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return versionName;
	}

	/**
	 * Returns destStr unless it is null or empty, in which case sourceStr is returned.
	 */
	public static String getDes(String sourceStr,String destStr) {
		if (TextUtils.isEmpty(destStr)) {
			return sourceStr;
		}
		return  destStr;
	}

	/**
	 * Returns true at most once per calendar day for each typeId, and records the current time
	 * whenever it returns true. For example, a time stored yesterday gives true and is
	 * overwritten; calling again today gives false.
	 */
	public static boolean getDialogShowTimeByTypeId(Activity mActivity, String typeId) {
		boolean isTimeInit = true;
		SharedPreferences sharedPreferences = mActivity.getSharedPreferences("app_dialog_show_time_type_" + typeId,
				Activity.MODE_PRIVATE);
		String lastShowTime = sharedPreferences.getString("time",null);

		if (lastShowTime == null) {
			setDialogShowTimeByTypeId(mActivity,typeId);
		} else {

			// The stored text is parsed back with the same null format argument that
			// setDialogShowTimeByTypeId used to write it.
			Date date1=DateUtils.getStrByDataTime(lastShowTime,null);
			Date date2=new Date();
			// The calendar date (year, month and day of month) of the stored time and of now is
			// compared.
			if(date1.getYear() != date2.getYear() || date1.getMonth() != date2.getMonth()
					|| date1.getDate() != date2.getDate()){
				setDialogShowTimeByTypeId(mActivity,typeId);
			} else {
				isTimeInit=false;
			}
		}

		return isTimeInit;
	}
	
	public static String getDomainJson(Context context) {
		SharedPreferences sp = context.getSharedPreferences("domain_json", Context.MODE_PRIVATE);
		String jsonStr = sp.getString("json", null);
		return jsonStr;
	}
	
	/**
	 * Captures the full printed stack trace, including causes, as a string decoded with the
	 * platform default charset.
	 */
	public static String getExceptionAllinformation_01(Exception ex) {
		String ret = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream printStream = new PrintStream(baos);
		ex.printStackTrace(printStream);
		ret = new String(baos.toByteArray());
		printStream.close();
		try {
			baos.close();
		} catch (Exception e) {
		}
		return ret;
	}

	public static String getOrderNotifyUrl4SP(Context context, String orderno) {
		// Each order number has its own preferences file. A missing or empty URL is returned as
		// null.
		SharedPreferences sp = context.getSharedPreferences("commonsdk_notify_url_"+orderno, Context.MODE_PRIVATE);
		String notify_url = sp.getString("notify_url", "");
		if(TextUtils.isEmpty(notify_url)) {
			return null;
		}
		
		return notify_url;
	}
	
	public static String getPluginCoreMD5(Context context) {
		SharedPreferences sp = context.getSharedPreferences("kkk_plugin_core_apk_md5", Context.MODE_PRIVATE);
		String md5 = sp.getString("md5", null);
		return md5;
	}

	public static String getRandomString(int length) { // length表示生成字符串的长度
		String post = "";
		Random random = new Random();

		for (int i = 0; i < length; i++) {
			// 随机决定当前位是字母还是数字
			String type = random.nextInt(2) % 2 == 0 ? "char" : "num";
			if ("char".equalsIgnoreCase(type)) {
				// 随机取大写或小写字母
				int base = random.nextInt(2) % 2 == 0 ? 65 : 97;
				post += (char) (base + random.nextInt(26));
			} else if ("num".equalsIgnoreCase(type)) {
				post += String.valueOf(random.nextInt(10));
			}
		}

		return post;
	}

	/**
	 * Pads on the right with '0' until the length is reached. For example, "ab" with length 4
	 * gives "ab00", and a string already that long or longer comes back unchanged.
	 */
	public static String getStringAppendLength(String strName,int length){
		int strLength = strName.length();
		if(strLength < length){
			while(strLength < length){
				StringBuffer sb = new StringBuffer();
				sb.append(strName).append("0");
				strName = sb.toString();
				strLength = strName.length();
			}
		}
		return strName;
	}

	/**
	 * This is the same once-a-day rule as getDialogShowTimeByTypeId, but it uses a single shared
	 * file for the update dialog.
	 */
	public static boolean getUpdateDialogShowTime(Activity mActivity) {
		boolean isTimeInit = true;
		SharedPreferences sharedPreferences = mActivity.getSharedPreferences("app_update_dialog_show_time",
				Activity.MODE_PRIVATE);
		String lastShowTime = sharedPreferences.getString("time",null);

		if (lastShowTime == null) {
			setUpdateDialogShowTime(mActivity);
		} else {

			Date date1=DateUtils.getStrByDataTime(lastShowTime,null);
			Date date2=new Date();
			if(date1.getYear() != date2.getYear() || date1.getMonth() != date2.getMonth()
					|| date1.getDate() != date2.getDate()){
				setUpdateDialogShowTime(mActivity);
			} else {
				isTimeInit=false;
			}
		}

		return isTimeInit;
	}
	
	/**
	 * Returns true only when the key exists and its value, read as a string, is not "[]". This
	 * means an empty JSON array counts as absent.
	 */
	public static boolean hasJsonKey(JSONObject json, String key) throws JSONException {
		if(json.has(key)) {
			if(!json.getString(key).equals("[]")&&!json.getString(key).equals("[]")) {
				return true;
			}else {
				return false;
			}
		}
		return false;
	}


	/**
	 * The SDK counts as present when its class can be loaded by name. Any exception during loading
	 * gives false.
	 */
	public static boolean is3kAPMSDKAccessable(Context context) {
		try {
			Class.forName("cn.draritro.apm.datasdk.DataSdkPluginSdk");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.d("not found 3k apm sdk");
			return false;
			
		}
		return true;
	}
	/**
	 * 是否可以使用3k日志统计SDK
	 * @param context
	 * @return
	 */
	public static boolean is3kDataSDKAccessable(Context context) {
		try {
			Class.forName("cn.draritro.data.DataManager");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.d("not found 3k data sdk");
			return false;
			
		}
		return true;
	}
	
	public static boolean isAgreeYinSi(Context context) {
		SharedPreferences sp = context.getSharedPreferences("dialog_yinsi_is_agree", Context.MODE_PRIVATE);
		boolean isAgree = sp.getBoolean("is_agree", false);
		return isAgree;
	}
	
	public static boolean isApkDebugable(Context context) {
		boolean debuggable = false;
		try {
			ApplicationInfo info = context.getApplicationInfo();
			debuggable = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));

		} catch (Exception e) {


		}
		return debuggable;
	}
	
	/**
	 * The manifest switch is checked first, so BUGLY_CLOSE turns Bugly off even when its class is
	 * on the classpath.
	 */
	public static boolean isBuglyAccessable(Context context) {
		boolean buglyClosed = getBuglyClose(context);
		if(buglyClosed) {
			//sdk统一关闭了bugly上传crash错误
			Logger.d("sdk不执行bugly");
			return false;
		}
		try {
			Class.forName("com.tencent.bugly.crashreport.CrashReport");
			
		} catch (ClassNotFoundException e) {
			Logger.d("bugly access error...");
			return false;
		}
		return true;
	}
	
	/**
	 * 需要解析服务器传递下来需要更新的version
	 * @param context
	 * @return boolean
	 */
	public static boolean isShowYinSiDialog(Context context,int yinsiDialogShowVersion) {
		boolean isShow = false;
		SharedPreferences sp = context.getSharedPreferences("dialog_yinsi_show_count", Context.MODE_PRIVATE);
		int version = sp.getInt("version", 0);

		// The stored version starts at 0. A higher server version is saved, and the agreement is
		// reset so the user must agree again. For example, stored 2 and given 3 returns true and
		// stores 3; a second call with 3 returns false.
		if(yinsiDialogShowVersion > version) {
			isShow = true;
			SharedPreferences.Editor er = sp.edit();
			er.putInt("version", yinsiDialogShowVersion);
			er.commit();
			Utils.setAgreeYinSi(context, false);
		}

		return isShow;
	}

	public static boolean isTapTapAvilible(Context context) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				// Only an exact package-name match counts.
				if (pn.equals("com.taptap"))
					return true;
			}
		}
		return false;
	}
	@SuppressLint("MissingPermission")
	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
		// When there is no active network, getActiveNetworkInfo returns null, so this gives false.
		if (netWorkInfo != null && netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		} else {
			return false;
		}
	}
	public static void setAgreeYinSi(Context context,boolean isAgree) {
		SharedPreferences sp = context.getSharedPreferences("dialog_yinsi_is_agree", Context.MODE_PRIVATE);
		SharedPreferences.Editor er = sp.edit();
		er.putBoolean("is_agree", isAgree);
		// commit writes synchronously, so isAgreeYinSi sees the new value as soon as this returns.
		er.commit();
	}

	public static void setAppUpdateInfo(Activity mActivity,AppUpdate data){
		SharedPreferences sharedPreferences = mActivity.getSharedPreferences("app_init_update_info",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// These keys mirror the ones getAppUpdateInfo reads. Renaming one here without renaming it
		// there loses that field.
		editor.putString("last_app_version",data.last_app_version);
		editor.putString("update_url",data.update_url);
		editor.putInt("is_update",data.is_update);
		editor.putInt("is_auto_cfg", data.is_auto_cfg);
		editor.putInt("update_type", data.update_type);
		editor.putInt("task_id", data.task_id);
		editor.putInt("old_package_id", data.old_package_id);
		editor.commit();
	}

	public static void setDialogShowTimeByTypeId(Activity mActivity,String typeId){
		// The time is written with the null format that getDialogShowTimeByTypeId later passes
		// back when parsing.
		String nowTime = DateUtils.getDateTimeByStr(new Date(),null);
		SharedPreferences sharedPreferences = mActivity.getSharedPreferences("app_dialog_show_time_type_" + typeId,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("time",nowTime);
		editor.commit();
	}
	
	public static void setDomainJson(Context context, String jsonStr) {
		SharedPreferences sp = context.getSharedPreferences("domain_json", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("json", jsonStr);
		edit.commit();
	}

	public static void setFuseGuid(Context context, String guid) {
		SharedPreferences sp = context.getSharedPreferences("fuse_guid", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("guid", guid);
		edit.commit();
	}

	public static void setOrderNotifyUrl2SP(Activity mActivity,String orderno, String notify_url) {
		// The file name embeds the order number and must match the one built in
		// getOrderNotifyUrl4SP.
		SharedPreferences sp = mActivity.getSharedPreferences("commonsdk_notify_url_"+orderno, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("notify_url", notify_url);
		edit.commit();
	}
	
	/**
	 * 缓存下载的核心代码的MD5
	 * @param context
	 * @param md5
	 */
	public static void setPluginCoreMD5(Context context, String md5) {
		// This file and key are read back by getPluginCoreMD5.
		SharedPreferences sp = context.getSharedPreferences("kkk_plugin_core_apk_md5", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("md5", md5);
		edit.commit();
	}

	public static void setUpdateDialogShowTime(Activity mActivity){
		// getUpdateDialogShowTime calls this to restart its once-a-day window.
		String nowTime = DateUtils.getDateTimeByStr(new Date(),null);
		SharedPreferences sharedPreferences = mActivity.getSharedPreferences("app_update_dialog_show_time",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("time",nowTime);
		editor.commit();
	}
	/**
	 * 优先返回订单描述，为空时返回商品名称
	 * 
	 * @param order
	 */
	public static String getDes(KKKGameChargeInfo order){
		// If the description is empty and the product name is null, this returns null.
		if (!TextUtils.isEmpty(order.getDes())) {
			return order.getDes();
		}
		
		return order.getProductName();
	}

	/**
	 * A mutable static flag that starts false and is shared by every caller in the process.
	 */
	public static boolean isGrantPermission = false;

}
