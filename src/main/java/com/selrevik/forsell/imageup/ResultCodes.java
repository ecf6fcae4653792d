/*
 * Custom result codes; RESULT_SELECTED marks a result carrying an image path in the imgurl extra.
 */
package com.selrevik.forsell.imageup;

public class ResultCodes {
	public static final int RESULT_CAMERA = 101;
	public static final int RESULT_SELECTED = 102;
}
