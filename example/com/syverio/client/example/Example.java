/*
 * Drives the library three ways and prints the results without asserting anything. First, a
 * minimal XGChannel subclass has its callbacks run. Second, a fake apk is announced on XGEventBus,
 * so its annotated class gets registered and then receives an application-create event. Third, the
 * Unity wrapper drives tags, push state and one incoming message. The loader event must be posted
 * before the life event, or DemoPlugin would not yet be subscribed when ON_CREATE is delivered.
 */
package com.syverio.client.example;

import android.app.Activity;
import android.content.Context;

import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.inner.XGChannel;
import com.syverio.client.inner.event.AutoRegistration;
import com.syverio.client.inner.event.ShadowApkDexFile;
import com.syverio.client.inner.event.Subscribe;
import com.syverio.client.inner.event.XGEventBus;
import com.syverio.client.inner.event.type.system.XGApkLoaderEvent;
import com.syverio.client.inner.event.type.system.XGApplicationLifeEvent;
import com.syverio.client.inner.event.type.system.XGApplicationLifeEvent.XGApplicationLifeType;
import com.syverio.client.message.api.MessageHandler;
import com.syverio.client.message.api.SYVERIOMessageActivityHandler;
import com.syverio.client.message.unity3d.MessageUnity3DWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dalvik.system.PathClassLoader;

/**
 * Plays the library's callers: a channel plug-in, the app that loads plug-in apks, and a Unity
 * game. Prints the library's log and what each call gives back; asserts nothing. Run:
 * mvn -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowApkDexFile.class)
public class Example {
	/**
	 * Only getChannelId and greet do anything; greet is reached by name through handleOpenCall,
	 * not called directly.
	 */
	public static class DemoChannel extends XGChannel {
		public void login(Activity activity, String customParams) {}
		public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack) {}
		public String getChannelId() { return "demo"; }
		public String greet(Object name) { return "hello " + name; }
	}

	/**
	 * It is listed in the fake apk and annotated, so AutoScan builds it through its Context
	 * constructor and subscribes it.
	 */
	@AutoRegistration
	public static class DemoPlugin {
		public DemoPlugin(Context context) {
			System.out.println("DemoPlugin built with " + context);
		}

		@Subscribe
		public void onLife(XGApplicationLifeEvent event) {
			System.out.println("DemoPlugin got an application event, context " + event.context());
		}
	}

	@Test
	public void run() throws Exception {
		// Sends the android.util.Log output that Robolectric captures, including XGLog, to the
		// console.
		ShadowLog.stream = System.out;
		System.out.println("== channel plug-in");
		DemoChannel channel = new DemoChannel();
		// Set before logout and switchAccount so that their reports print; XGChannelTest expects
		// each report to be code 200 with an empty message.
		channel.setUserCallBack((code, msg) -> System.out.println("onLogoutFinish " + code + " \"" + msg + "\""));
		channel.logout(null, "");
		channel.switchAccount(null, "");
		channel.exit(null, () -> System.out.println("onNoChannelExiter"), "");
		// XGChannelTest expects handleOpenCall to run the subclass's method of that name with the
		// argument, so this should print "hello world".
		System.out.println("handleOpenCall greet -> " + channel.handleOpenCall("greet", "world"));

		System.out.println("== app loading a plug-in apk");
		Context context = RuntimeEnvironment.getApplication();
		File dir = Files.createTempDirectory("example").toFile();
		File apk = new File(dir, "plugin.apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			// Only the entry name is written; ShadowApkDexFile reads names alone, and the class
			// itself resolves from the test classpath.
			zip.putNextEntry(new ZipEntry(DemoPlugin.class.getName().replace('.', '/') + ".class"));
		}
		// The loader's parent is the test's loader, which already holds DemoPlugin; the temp
		// directory serves as the dex output directory.
		XGEventBus.instance().post(new XGApkLoaderEvent(context, apk.getPath(), dir.getPath(),
				new PathClassLoader("", getClass().getClassLoader())));
		XGEventBus.instance().post(new XGApplicationLifeEvent(XGApplicationLifeType.ON_CREATE, context));

		System.out.println("== Unity game");
		MessageUnity3DWrapper unity = MessageUnity3DWrapper.getInstance();
		unity.setCallback();
		unity.startXGMsgPush("accessid");
		// getActivityHandler is non-null here only because SYVERIOMessageActivityHandler is on the
		// classpath.
		System.out.println("push enabled -> " + MessageHandler.getInstance().getActivityHandler().isEnabled());
		// Tags go in as one comma-separated string and listTag returns them the same way: "a,b",
		// then "b", then "x,y" once update replaces them all.
		unity.addTag("a,b");
		System.out.println("listTag -> " + unity.listTag());
		unity.deleteTag("a");
		System.out.println("listTag -> " + unity.listTag());
		unity.updateTag("x,y");
		System.out.println("listTag -> " + unity.listTag());
		unity.addLocalNotification(2027, 1, 1, 9, 30, 0, 0, 0, 0);
		System.out.println("local notifications -> " + SYVERIOMessageActivityHandler.NOTIFICATIONS);
		// The callback installed by setCallback forwards this to UnityPlayer, which prints
		// SYVERIOMessage.onMessage(hello from push).
		MessageHandler.getInstance().getCallback().onMessage("hello from push");
	}
}
