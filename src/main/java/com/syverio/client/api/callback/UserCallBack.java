/*
 * Receives logout results; XGChannel reports both logout and switchAccount through it.
 */
package com.syverio.client.api.callback;

/**
 * 用户接口回调
 */
public interface UserCallBack {
	public void onLogoutFinish(int code, String msg);
}
