/*
 * Event that records which Application lifecycle callback fired (create, attach base context or
 * terminate), with the Context passed to XGApplicationEvent.
 */
package com.syverio.client.inner.event.type.system;

import android.content.Context;

public class XGApplicationLifeEvent extends XGApplicationEvent {
	public static enum XGApplicationLifeType {
		ON_CREATE,
		ATTACH_BASE_CONTEXT,
		ON_TERMINATE
	}
	
	XGApplicationLifeType xgApplicationLifeType;
	public XGApplicationLifeEvent(XGApplicationLifeType xgApplicationLifeType,Context context) {
		super(context);
		this.xgApplicationLifeType = xgApplicationLifeType;
	}
}
