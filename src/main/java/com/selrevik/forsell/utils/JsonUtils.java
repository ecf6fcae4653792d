package com.selrevik.forsell.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import json.JsonField;
import json.JsonList;

/**
 * JSON through Gson, with the keys that @JsonField gives, and date helpers.
 */
public final class JsonUtils {
	private static final FieldNamingStrategy NAMES = new FieldNamingStrategy() {
		public String translateName(Field f) {
			JsonField field = f.getAnnotation(JsonField.class);
			// Without @JsonField, the Java field name is the key for reading and writing.
			return field != null ? field.name() : f.getName();
		}
	};
	// Fields of Android types (the Context and preferences that requests and responses hold) stay out.
	private static final ExclusionStrategy ANDROID = new Skip(false);
	private static final Gson gson = new GsonBuilder().setFieldNamingStrategy(NAMES).setExclusionStrategies(ANDROID).create();
	private static final Gson requestGson = new GsonBuilder().setFieldNamingStrategy(NAMES).setExclusionStrategies(new Skip(true)).create();

	private static final class Skip implements ExclusionStrategy {
		private final boolean sentOnly;

		Skip(boolean sentOnly) {
			this.sentOnly = sentOnly;
		}

		public boolean shouldSkipField(FieldAttributes f) {
			// && binds first, so Android types are always skipped. With sentOnly, every field
			// without @JsonList is skipped too. A nested object is reached only through a
			// @JsonList field.
			return f.getDeclaredClass().getName().startsWith("android.") || sentOnly && f.getAnnotation(JsonList.class) == null;
		}

		public boolean shouldSkipClass(Class<?> c) {
			return false;
		}
	}

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	/**
	 * The body of a request: only its @JsonList fields, also in nested objects.
	 */
	public static String toRequestJson(Object request) {
		return requestGson.toJson(request);
	}

	public static <T> T fromJson(String json, Class<T> cls) {
		return fromJson(json, (Type) cls);
	}

	public static <T> T fromJson(String json, TypeToken<T> token) {
		return fromJson(json, token.getType());
	}

	/**
	 * Null for empty or malformed input.
	 */
	public static <T> T fromJson(String json, Type type) {
		try {
			// Gson throws RuntimeException subclasses on malformed or mismatched JSON. Callers
			// must handle null.
			return gson.fromJson(json, type);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Whitespace and characters outside printable ASCII are not allowed in accounts and passwords.
	 */
	public static boolean containsIllegalChar(String text) {
		for (int i = 0; i < text.length(); i++) {
			// Only '!' to '~' is allowed, so space and control chars fail. Empty text passes.
			if (text.charAt(i) <= ' ' || text.charAt(i) > '~') {
				return true;
			}
		}
		return false;
	}

	public static String currentDateTime() {
		// A new formatter on each call, since SimpleDateFormat is not thread-safe. It uses the
		// default locale and time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * Whether date a is later than date b; either may carry a time.
	 */
	public static boolean isAfter(String a, String b) {
		return toDate(a).after(toDate(b));
	}

	public static boolean isNotBefore(String a, String b) {
		// Also true when both are the same instant.
		return !toDate(a).before(toDate(b));
	}

	private static Date toDate(String text) {
		// Over 16 chars parses with seconds, 11 to 16 chars with minutes, and shorter as a date
		// only.
		String pattern = text.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : text.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			// Unparsable text becomes the epoch, which sorts before every real date.
			return new Date(0);
		}
	}
}
