/*
 * Offers dp-to-px conversion as a static call returning AppConfig's result.
 */
package com.selrevik.forsell.utils;

import android.content.Context;

public final class DensityUtils
{
	/**
	 * dp 转成 px，同 AppConfig.dpToPx
	 */
	public static int dipToPx(Context context, int dpValue)
	{
		return AppConfig.dpToPx(context, dpValue);
	}
}
