package com.selrevik.forsell.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the values kept in preferences, and the device and version ids sent with requests.
 */
public final class CryptoUtils {

	/**
	 * Output is Base64 without line breaks, so it fits in one preference string. decrypt takes the
	 * same form and needs the same key.
	 */
	public static String encrypt(String text, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String decrypt(String text, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
		return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
	}

	/**
	 * A 128-bit key bound to this device and package.
	 */
	public static byte[] getKey(Context context) {
		try {
			// The same ANDROID_ID and package give the same key on every run, so stored values
			// stay readable.
			byte[] hash = MessageDigest.getInstance("SHA-256").digest((getImei(context) + context.getPackageName()).getBytes("UTF-8"));
			// The first 16 of SHA-256's 32 bytes make an AES-128 key.
			byte[] key = new byte[16];
			System.arraycopy(hash, 0, key, 0, 16);
			return key;
		} catch (Exception e) {
			return new byte[16];
		}
	}

	public static String getImei(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getVersionName(Context context, String packageName) {
		PackageInfo info = packageInfo(context, packageName);
		// Empty when the package is not installed or cannot be read.
		return info == null ? "" : info.versionName;
	}

	public static String getVid(Context context, String packageName) {
		PackageInfo info = packageInfo(context, packageName);
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	private static PackageInfo packageInfo(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception e) {
			return null;
		}
	}
}
