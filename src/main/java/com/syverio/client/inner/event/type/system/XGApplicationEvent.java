/*
 * The base of the system events; a Subscribe method taking this type receives every subclass that
 * is posted.
 */
package com.syverio.client.inner.event.type.system;

import android.content.Context;

/**
 * An event that carries the context it happened in.
 */
public class XGApplicationEvent {
	Context context;
	public XGApplicationEvent(Context context) {
		this.context = context;
	}

	public Context context() {
		return context;
	}
}
