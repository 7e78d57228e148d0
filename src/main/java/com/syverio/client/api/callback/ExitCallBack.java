/*
 * A callback that XGChannel.exit calls; its tests expect a null one to be skipped.
 */
package com.syverio.client.api.callback;

/**
 * 退出回调
 */
public interface ExitCallBack {
	public void onNoChannelExiter();
}
