package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's UnityPlayer: prints each message sent to the game and keeps it
 * in SENT as "gameObject.method(msg)".
 */
public class UnityPlayer {
	public static final List<String> SENT = new ArrayList<String>();

	/**
	 * Records and prints; real Unity instead calls the named method on that game object.
	 */
	public static void UnitySendMessage(String gameObject, String method, String msg) {
		String sent = gameObject + "." + method + "(" + msg + ")";
		System.out.println("UnityPlayer.UnitySendMessage: " + sent);
		SENT.add(sent);
	}
}
