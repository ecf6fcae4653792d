package com.selrevik.forsell.utils;

/**
 * Labels for list rows; a missing label shows as empty.
 */
public final class TextFormatter
{
	public static CharSequence format(String text)
	{
		// Delegates to AppConfig.nullToEmpty, so its null rule applies.
		return AppConfig.nullToEmpty(text);
	}
}
