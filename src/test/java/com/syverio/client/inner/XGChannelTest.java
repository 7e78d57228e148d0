/*
 * Pins down what XGChannel gives a minimal subclass. logout and switchAccount report through the
 * user callback, and exit reports through the exit callback. handleOpenCall runs the subclass's
 * methods by name. JUnit builds a new instance for each test, so every test starts with a fresh
 * channel and an empty call list.
 */
package com.syverio.client.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.entity.PayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XGChannelTest {
	static class TestChannel extends XGChannel {
		public void login(Activity activity, String customParams) {}
		public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack) {}
		public String getChannelId() { return "test"; }
		public String version() { return "1.0"; }
		public String echo(Object param) { return "echo " + param; }
		/**
		 * It takes two parameters, so a one-argument handleOpenCall must not run it.
		 */
		public String pair(Object a, Object b) { return "pair"; }
	}

	private final TestChannel channel = new TestChannel();
	private final List<String> calls = new ArrayList<String>();

	@Test
	public void logoutAndSwitchAccountReportLogoutFinished() {
		// Called before any callback is set, to show that a missing user callback neither throws
		// nor records anything.
		channel.logout(null, "");
		channel.switchAccount(null, "");
		channel.setUserCallBack((code, msg) -> calls.add(code + ":" + msg));
		channel.logout(null, "");
		channel.switchAccount(null, "");
		// Only the two calls made after setUserCallBack record, each as code 200 with an empty
		// message, which gives "200:" twice.
		assertEquals(List.of("200:", "200:"), calls);
	}

	@Test
	public void exitCallsNoChannelExiter() {
		// A null exit callback must be tolerated and record nothing.
		channel.exit(null, null, "");
		channel.exit(null, () -> calls.add("exit"), "");
		assertEquals(List.of("exit"), calls);
	}

	@Test
	public void handleOpenCallRunsTheSubclassMethodByName() {
		// version has no parameter, yet handleOpenCall is expected to reach it when given a null
		// argument.
		assertEquals("1.0", channel.handleOpenCall("version", null));
		assertEquals("echo x", channel.handleOpenCall("echo", "x"));
		assertNull(channel.handleOpenCall("missing", "x"));
		assertNull(channel.handleOpenCall("pair", "x"));
		// isMethodSupported is expected to answer false even for version, which handleOpenCall
		// does run.
		assertFalse(channel.isMethodSupported("version"));
	}
}
