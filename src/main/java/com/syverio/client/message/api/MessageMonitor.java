/*
 * Arrays.toString renders tags in brackets separated by a comma and a space, so {"a","b"} logs as
 * "add tag:[a, b]" and an empty array as "list tag:[]". MessageUnity3DWrapperTest matches these
 * exact strings.
 */
package com.syverio.client.message.api;

import com.syverio.client.api.utils.XGLog;

import java.util.Arrays;

/**
 * Writes each tag operation and its tags to the log.
 */
public class MessageMonitor {
	public void onAddTag(String[] tags) {
		XGLog.i("add tag:" + Arrays.toString(tags));
	}

	public void onDelTag(String[] tags) {
		XGLog.i("delete tag:" + Arrays.toString(tags));
	}

	public void onUpdateTag(String[] tags) {
		XGLog.i("update tag:" + Arrays.toString(tags));
	}

	public void onListTag(String[] tags) {
		XGLog.i("list tag:" + Arrays.toString(tags));
	}
}
