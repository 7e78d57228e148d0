/*
 * instance() lazily builds one process-wide bus whose constructor subscribes AutoScan, so
 * apk-loader events reach AutoScan from the start. post walks each subscriber's public methods in
 * registration order. It invokes every @Subscribe method with one parameter whose type accepts the
 * event, so a method taking a superclass also receives subclass events.
 */
package com.syverio.client.inner.event;

import com.syverio.client.api.utils.XGLog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each posted event to the Subscribe methods of the registered subscribers whose
 * parameter type accepts it.
 */
public class XGEventBus {
	/**
	 * volatile makes the double-checked locking in instance() publish a fully built bus.
	 */
	private static volatile XGEventBus DEFAULT_INSTANCE = null;
	/**
	 * Subscribers may register while an event is delivered, as AutoScan does.
	 */
	private final List<Object> subscribers = new CopyOnWriteArrayList<Object>();

	public static XGEventBus instance() {
		if(null == DEFAULT_INSTANCE) {
			synchronized(XGEventBus.class) {
				if (null == DEFAULT_INSTANCE) {
					DEFAULT_INSTANCE = new XGEventBus();
				}
			}
		}
		return DEFAULT_INSTANCE;
	}

	private XGEventBus() {
		register(AutoScan.instance());
	}

	public void register(Object subscriber) {
		subscribers.add(subscriber);
	}

	public void post(Object event) {
		// The list's iterator is a snapshot, so a subscriber registered during this post does not
		// receive the event being delivered.
		for (Object subscriber : subscribers) {
			// getMethods includes inherited public methods, so Subscribe methods declared in a
			// superclass are found; non-public methods are never called.
			for (Method method : subscriber.getClass().getMethods()) {
				if (method.getAnnotation(Subscribe.class) == null || method.getParameterTypes().length != 1
						|| !method.getParameterTypes()[0].isInstance(event)) {
					continue;
				}
				// What one subscriber throws is logged; the others still get the event.
				try {
					method.invoke(subscriber, event);
				} catch (Exception e) {
					XGLog.e("post event error:" + method, e);
				}
			}
		}
	}
}
