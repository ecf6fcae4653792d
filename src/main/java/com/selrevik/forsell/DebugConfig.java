/*
 * Holds a single compile-time boolean constant, debugEnabled, set to true.
 */
package com.selrevik.forsell;

public final class DebugConfig {
	
	public static final boolean debugEnabled = true;
	
}
