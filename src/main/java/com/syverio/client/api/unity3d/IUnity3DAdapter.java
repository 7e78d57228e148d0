/*
 * The one-method seam that MessageUnity3DCallBack sends through to reach Unity.
 */
package com.syverio.client.api.unity3d;

/**
 * Hands a message to the Unity3D game.
 */
public interface IUnity3DAdapter {
	public void sendMessage(String method, String msg);
}
