/*
 * Holds app-wide settings: shared-preference key names, broadcast action names, server address
 * choices, runtime state in mutable static fields, and dp/px conversion helpers. The class is
 * final and every member is static, so all readers share one copy of the runtime fields, which
 * keep their defaults until they are assigned.
 */
package com.selrevik.forsell.utils;

import android.content.Context;
import android.text.TextUtils;

public final class AppConfig
{
	public static final boolean IS_RELEASE = false;
	public static final String VERSION = "6.2";
	public static final String PREFS_NAME = "fctxPrefs";
	/**
	 * Each key string embeds its value type (str, boolean or int) after the prefs_ prefix.
	 */
	public final static String PREFS_GUID = "prefs_str_guid";
	public static final String PREFS_SESSION_ID = "prefs_str_sessionid";
	public static final String PREFS_UUID = "prefs_str_uuid";
	public static final String PREFS_CITYS = "prefs_str_citys";
	public static final String PREFS_CONFIGS = "prefs_str_configs";
	public static final String PREFS_USER_ACCOUNT = "prefs_str_useraccount";
	public static final String PREFS_IS_HAVE_CONTRACT_MANAGE = "prefs_boolean_ishave_contract_manage";
	public static final String PREFS_LON_LAT = "prefs_str_lon_lat";
	public static final String PREFS_ACCESS_ID_XG = "prefs_str_accessid_xg";
	public static final String PREFS_ACCOUNT = "prefs_str_account";
	public static final String PREFS_PWD = "prefs_str_pwd";
	public static final String PREFS_TOKEN_XG = "prefs_str_token_xg";
	public static final String PREFS_IS_FROM_PUSH = "prefs_boolean_isfrompush";
	public static final String PREFS_HAS_MAIDAN_MSG = "prefs_boolean_hasmaidanmsg";
	public static final String PREFS_HAS_NEW_MSG = "prefs_boolean_hasnewmsg";
	public static final String PREFS_SAVE_PWD = "prefs_boolean_savepwd";
	public static final String PREFS_IMEI = "prefs_str_imei";
	public static final String PREFS_RESTART_COUNT = "prefs_int_restartcount";
	public static final int MAX_RESTART_COUNT = 5;
	/**
	 * Broadcast action strings; a sender and a receiver must use the same constant for an intent
	 * to match.
	 */
	public static final String ACTION_BEACON_END = "com.selrevik.forsell.broadcast_beaconend"; // 引导页结束
	public static final String ACTION_CLOSE_MENDIAN = "com.selrevik.forsell.broadcast_closemendian"; // 关闭门店
	public static final String ACTION_CLOSE_SHANGHU = "com.selrevik.forsell.broadcast_closeshanghu"; // 关闭商户
	public static final String ACTION_CHANGE_TAB = "com.selrevik.forsell.broadcast_changetab"; // 切换底部导航
	public static final String ACTION_ACCOUNT_STATUS_CHANGED = "com.selrevik.forsell.broadcast_accountstatuschanged"; // 用户登录状态已经改变
	public static final String ACTION_CLOSE_FRONT_ACTIVITIES = "com.selrevik.forsell.broadcast_closefrontactivities"; // 关闭前面的activity
	public static final String ACTION_HAS_NEW_MSG = "com.selrevik.forsell.broadcast_hasnewmsg"; // 有新的消息到来
	public static final String APK_FILE_NAME = "temp.apk"; // 临时文件名
	/**
	 * DownloadHandler uses this as msg.what for progress, alongside 0 for done and -1 for failure,
	 * so it must stay distinct from both.
	 */
	public static final int MSG_DOWNLOAD_PROGRESS = 11; // 下载进度消息
	public static final String PREFS_URL_FOREIGN = "prefs_str_urlforeing"; // 外网地址
	public static final String PREFS_URL_UPIMAGE = "prefs_str_urlupimage"; // 图片接口地址
	public static final String URL_RELEASE = "http://mapi.service.example/"; // 外网地址
	public static final String URL_UPLOAD_RELEASE = "http://upload.service.example/upload"; // 图片接口地址
	public static final String URL_TEST = "http://testmapi.service.example/"; // 外测地址
	public static final String URL_UPLOAD_TEST = "http://testupload.service.example/upload"; // 图片接口地址
	public static final String URL_INNER_TEST = "http://203.0.113.10:8810/"; // 内测地址
	public static final String URL_UPLOAD_INNER_TEST = "http://203.0.113.10:8815/upload"; // 内测图片接口地址
	public static final String URL_IMAGE = "http://imgmapi.service.example/"; // 图片外网地址
	public static final String URL_UPLOAD_IMAGE = "http://imgupload.service.example/upload"; // 图片接口地址
	public static final String FRAME_LEFT_OFFSET = "frame_left_offset";
	public static final String FRAME_RIGHT_OFFSET = "frame_right_offset";
	public static final String FRAME_TOP_OFFSET = "frame_top_offset";
	public static final String FRAME_BOTTOM_OFFSET = "frame_bottom_offset";
	public static final int DEFAULT_FRAME_SIZE = 300;
	/**
	 * Mutable copies that start at the release addresses; because they are not final, they can be
	 * pointed at another URL_ constant at runtime.
	 */
	public static String serverUrl = "http://mapi.service.example/"; // 外网地址
	public static String uploadUrl = "http://upload.service.example/upload"; // 图片接口地址
	/**
	 * Numeric statics without an initialiser start at Java's default of 0, so the screen metrics
	 * read as 0 until assigned.
	 */
	public static int imageSize; // 图片宽高
	/**
	 * Starts at 1.0, a one-to-one dp-to-px factor, until it is replaced.
	 */
	public static float density = 1.0f; // 屏幕密度
	public static int screenHeight; // 屏幕高度
	public static int screenWidth; // 屏幕宽度
	public static int statusBarHeight; // 系统状态栏高
	public static double latitude = 0.0; // 纬度
	public static double longitude = 0.0; // 经度
	public static String locationCity = null; // 定位城市
	public static String cachedString; // 图片浏览当前地址

	// 日志输出已关闭
	public static void logMessage(String TAG, Object str)
	{
	}

	/**
	 * Like logMessage, the body is empty, so callers still evaluate their arguments but nothing is
	 * written.
	 */
	public static void logWarning(String TAG, Object str)
	{
	}

	/**
	 * 根据手机分辨率从dp的单位 转成为px(像素)
	 */
	public static int dpToPx(Context context, int dpValue)
	{
		// density is the number of pixels per dp, e.g. 2.0 where 1dp spans 2px.
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adds or subtracts 0.5 before truncating, so values round half away from zero: 10dp at
		// 2.25 gives 22.5 + 0.5 → 23, and -3dp at 1.5 gives -4.5 - 0.5 → -5.
		return (int) (dpValue * scale
				+ (dpValue >= 0 ? 0.5f : -0.5f));
	}

	/**
	 * 根据手机分辨率从dp的单位 转成为px(像素)
	 */
	public static int dpToPxFloat(Context context, float dpValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Always adds 0.5, so positive values round half up (1.5dp at 3.0 gives 4.5 + 0.5 → 5),
		// but a negative product such as -1.2 becomes -0.7 and truncates to 0.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int pxToDp(Context context, float pxValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Divides by density and rounds half up, e.g. 31px at 2.0 gives 15.5 + 0.5 → 16dp.
		return (int) (pxValue / scale + 0.5f);
	}

	public static String nullToEmpty(String str)
	{
		// TextUtils.isEmpty is true for both null and "", so null becomes "" and every other
		// string is returned unchanged.
		return TextUtils.isEmpty(str) ? "" : str;
	}

}
