/*
 * Encrypts and decrypts strings with AES in CBC mode under a 16-byte key, writing a random IV
 * ahead of the ciphertext in a single Base64 string. The key is the first half of a SHA-256 hash
 * over the device's ANDROID_ID joined with the package name, so the same device and package always
 * get the same key. It also reads a package's version name and version code through the package
 * manager, giving "" when the package can't be looked up.
 */
package com.selrevik.forsell.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the values kept in preferences, and the device and version ids sent with requests.
 */
public final class CryptoUtils {

	/**
	 * Each value gets its own random 16-byte IV, which is stored ahead of the ciphertext.
	 */
	public static String encrypt(String text, byte[] key) throws Exception {
		// The array holds only the IV at first; it is widened below so the ciphertext can follow
		// it. For example, a 5-byte text pads to one 16-byte block, so the result is 32 bytes.
		byte[] sealed = new byte[16];
		new SecureRandom().nextBytes(sealed);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(sealed));
		byte[] body = cipher.doFinal(text.getBytes("UTF-8"));
		// Arrays.copyOf keeps the 16 IV bytes and zero-fills the new tail, which the next line
		// overwrites with the ciphertext.
		sealed = Arrays.copyOf(sealed, 16 + body.length);
		System.arraycopy(body, 0, sealed, 16, body.length);
		// NO_WRAP keeps the output on one line, and decrypt decodes with the same flag.
		return Base64.encodeToString(sealed, Base64.NO_WRAP);
	}

	public static String decrypt(String text, byte[] key) throws Exception {
		byte[] sealed = Base64.decode(text, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// This reverses encrypt's layout: bytes 0 to 15 are the IV and the rest is the ciphertext,
		// so the decoded input must be at least 16 bytes long.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(sealed, 0, 16));
		return new String(cipher.doFinal(sealed, 16, sealed.length - 16), "UTF-8");
	}

	/**
	 * A 128-bit key bound to this device and package.
	 */
	public static byte[] getKey(Context context) {
		try {
			// SHA-256 gives 32 bytes, and the first 16 become an AES-128 key, so values encrypted
			// in one run still decrypt in a later run on the same device.
			byte[] hash = MessageDigest.getInstance("SHA-256").digest((getImei(context) + context.getPackageName()).getBytes("UTF-8"));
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
		// An empty string, not null, is returned when the package lookup fails.
		return info == null ? "" : info.versionName;
	}

	public static String getVid(Context context, String packageName) {
		PackageInfo info = packageInfo(context, packageName);
		// The integer versionCode is returned as a decimal string, for example 12 becomes "12".
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	private static PackageInfo packageInfo(Context context, String packageName) {
		try {
			// Any exception from the lookup, such as an unknown package name, is swallowed and
			// turned into null, which both getters map to "".
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception e) {
			return null;
		}
	}
}
