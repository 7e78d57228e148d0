/*
 * The single message hook that MessageHandler stores; MessageUnity3DCallBack implements it.
 */
package com.syverio.client.message.api;

/**
 * Called by the push service when a message arrives.
 */
public interface MessageCallBack {
	public void onMessage(String message);
}
