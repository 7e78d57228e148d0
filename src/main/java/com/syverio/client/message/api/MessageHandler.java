/*
 * A process-wide singleton built lazily. Its constructor tries to instantiate the push
 * implementation by class name, so the library links without that class and getActivityHandler
 * returns null when it is absent. The callback stays null until setCallback is called. The monitor
 * is created with the handler and never replaced.
 */
package com.syverio.client.message.api;

import com.syverio.client.api.utils.XGLog;

/**
 * Holds the push implementation, the message callback and the tag monitor.
 */
public class MessageHandler {
	public static final String ACTIVITY_HANDLER_CLASS = "com.syverio.client.message.api.SYVERIOMessageActivityHandler";
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built handler.
	 */
	private static volatile MessageHandler sInstance = null;
	private IMessageActivityHandler activityHandler;
	private MessageCallBack callback;
	private MessageMonitor monitor = new MessageMonitor();

	public static MessageHandler getInstance(){
		if(sInstance==null){
			synchronized (MessageHandler.class) {
				if(sInstance==null){
					sInstance = new MessageHandler();
				}
			}
		}
		return sInstance;
	}

	/**
	 * If the push implementation class is absent, the activity handler stays null.
	 */
	public MessageHandler() {
		try {
			// newInstance needs a public no-argument constructor; a missing class, a failed
			// construction or a class of the wrong type all end in the catch.
			activityHandler = (IMessageActivityHandler) Class.forName(ACTIVITY_HANDLER_CLASS).newInstance();
		} catch (Exception e) {
			XGLog.e("can not find class "+ACTIVITY_HANDLER_CLASS);
		}
	}

	public void setCallback(MessageCallBack callback) {
		this.callback = callback;
	}

	/**
	 * Returns null until setCallback has run.
	 */
	public MessageCallBack getCallback() {
		return callback;
	}

	public IMessageActivityHandler getActivityHandler() {
		return activityHandler;
	}

	public MessageMonitor getMonitor() {
		return monitor;
	}
}
