/*
 * Each call resolves UnityPlayer by reflection and invokes its static UnitySendMessage with
 * GAME_OBJECT as the first argument. Any exception, including a missing Unity class, is logged
 * instead of being passed to the caller.
 */
package com.syverio.client.api.unity3d;

import com.syverio.client.api.utils.XGLog;

/**
 * Sends messages to the game object GAME_OBJECT through UnityPlayer.UnitySendMessage. UnityPlayer
 * is looked up by reflection, so the library builds without the Unity jar.
 */
public class SYVERIOUnity3DAdapter implements IUnity3DAdapter {
	/**
	 * The Unity scene needs a game object of exactly this name for the message to be delivered.
	 */
	public static final String GAME_OBJECT = "SYVERIOMessage";
	private static final String UNITY_PLAYER_CLASS = "com.unity3d.player.UnityPlayer";

	@Override
	public void sendMessage(String method, String msg) {
		try {
			// The receiver passed to invoke is null because UnitySendMessage is static.
			Class.forName(UNITY_PLAYER_CLASS)
					.getMethod("UnitySendMessage", String.class, String.class, String.class)
					.invoke(null, GAME_OBJECT, method, msg);
		} catch (Exception e) {
			XGLog.e("send message to unity error", e);
		}
	}
}
