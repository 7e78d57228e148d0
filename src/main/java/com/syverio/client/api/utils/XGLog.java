/*
 * Static wrappers over android.util.Log, all under the tag "XGLog"; MessageUnity3DWrapperTest
 * filters on that tag to read the monitor output.
 */
package com.syverio.client.api.utils;

import android.util.Log;

/**
 * The library's log, written through android.util.Log under one tag.
 */
public class XGLog {
	private static final String TAG = "XGLog";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String msg, Throwable t) {
		Log.e(TAG, msg, t);
	}
}
