/*
 * The message is logged before it reaches the adapter, so it stays in the log even when delivery
 * to Unity fails. With SYVERIOUnity3DAdapter, "hello" arrives as method onMessage on game object
 * SYVERIOMessage.
 */
package com.syverio.client.message.unity3d;

import com.syverio.client.api.unity3d.IUnity3DAdapter;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.message.api.MessageCallBack;

/**
 * Hands each push message to Unity3D as method "onMessage". Without an adapter it only logs.
 */
public class MessageUnity3DCallBack implements MessageCallBack {
	private IUnity3DAdapter adapter;

	public MessageUnity3DCallBack(IUnity3DAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onMessage(String message) {
		XGLog.i("on message:" + message);
		// A null adapter is allowed and makes this a logging-only callback.
		if (adapter != null) {
			adapter.sendMessage("onMessage", message);
		}
	}
}
