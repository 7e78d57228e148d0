/*
 * Drives XGEventBus end to end under Robolectric. A zip named like an apk lists test classes, and
 * ShadowApkDexFile makes DexFile report them. Posting an XGApkLoaderEvent lets AutoScan register
 * the annotated ones, which must then see a later life event. A second test checks which Subscribe
 * methods an event reaches and that a throwing subscriber does not stop delivery. Both tests share
 * the singleton bus.
 */
package com.syverio.client.inner.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;

import com.syverio.client.inner.event.type.system.XGApkLoaderEvent;
import com.syverio.client.inner.event.type.system.XGApplicationEvent;
import com.syverio.client.inner.event.type.system.XGApplicationLifeEvent;
import com.syverio.client.inner.event.type.system.XGApplicationLifeEvent.XGApplicationLifeType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dalvik.system.PathClassLoader;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowApkDexFile.class)
public class XGEventBusTest {
	/**
	 * Static because AutoScan, not the test, builds the plugin instances, so a shared map is the
	 * only way for the test to see what they received.
	 */
	static final Map<Class<?>, Context> SEEN = new HashMap<Class<?>, Context>();

	public static class Plugin {
		@Subscribe
		public void onLife(XGApplicationLifeEvent event) {
			// getClass() gives the concrete subclass, so each annotated plugin gets its own entry
			// even though they all share this method.
			SEEN.put(getClass(), event.context());
		}
	}

	@AutoRegistration
	public static class ByContextConstructor extends Plugin {
		/**
		 * Covers building through a constructor that takes the Context.
		 */
		public ByContextConstructor(Context context) {}
	}

	/**
	 * There is no declared constructor, so the build path is the default no-argument one.
	 */
	@AutoRegistration
	public static class ByConstructor extends Plugin {}

	/**
	 * initMethodName names a static factory; this one takes the Context.
	 */
	@AutoRegistration(initMethodName = "create")
	public static class ByContextMethod extends Plugin {
		public static ByContextMethod create(Context context) { return new ByContextMethod(); }
	}

	/**
	 * A factory with no parameters, the fourth build path.
	 */
	@AutoRegistration(initMethodName = "create")
	public static class ByMethod extends Plugin {
		public static ByMethod create() { return new ByMethod(); }
	}

	/**
	 * It is in the apk but not annotated, so AutoScan must skip it and SEEN gets no entry for it.
	 */
	public static class NotAnnotated extends Plugin {}

	public static class Recorder {
		final Set<String> got = new TreeSet<String>();
		@Subscribe public void own(XGApplicationLifeEvent event) { got.add("own"); }
		@Subscribe public void base(XGApplicationEvent event) { got.add("base"); }
		@Subscribe public void other(XGApkLoaderEvent event) { got.add("other"); }
		public void plain(XGApplicationLifeEvent event) { got.add("plain"); }
	}

	/**
	 * Registered before the recorder so that its exception comes first; the bus catches it per
	 * method and delivery carries on.
	 */
	public static class Thrower {
		@Subscribe public void fail(XGApplicationEvent event) { throw new IllegalStateException("fail"); }
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void loadedApkClassesAreRegisteredByEachPath() throws Exception {
		File apk = folder.newFile("plugin.apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			for (Class<?> c : new Class<?>[] {ByContextConstructor.class, ByConstructor.class,
					ByContextMethod.class, ByMethod.class, NotAnnotated.class}) {
				// Entries hold names only, with no bytes; the shadow reads just the names, and the
				// classes load through the PathClassLoader's parent, the test's own loader.
				zip.putNextEntry(new ZipEntry(c.getName().replace('.', '/') + ".class"));
			}
		}
		Context context = RuntimeEnvironment.getApplication();
		XGEventBus.instance().post(new XGApkLoaderEvent(context, apk.getPath(), folder.getRoot().getPath(),
				new PathClassLoader("", getClass().getClassLoader())));
		// A wrapper distinct from the application context, so assertSame proves the plugins
		// recorded the life event's context and not the one passed to their builders.
		Context lifeContext = new ContextWrapper(context);
		XGEventBus.instance().post(new XGApplicationLifeEvent(XGApplicationLifeType.ON_CREATE, lifeContext));
		for (Class<?> c : new Class<?>[] {ByContextConstructor.class, ByConstructor.class,
				ByContextMethod.class, ByMethod.class}) {
			// The first argument is the failure message, naming the class whose build path failed.
			assertSame(c.getSimpleName(), lifeContext, SEEN.get(c));
		}
		assertNull(SEEN.get(NotAnnotated.class));
	}

	@Test
	public void eventReachesSubscribeMethodsThatAcceptIt() {
		Recorder recorder = new Recorder();
		XGEventBus.instance().register(new Thrower());
		XGEventBus.instance().register(recorder);
		XGEventBus.instance().post(new XGApplicationLifeEvent(XGApplicationLifeType.ON_CREATE,
				RuntimeEnvironment.getApplication()));
		// Set equality requires "other" and "plain" to be absent, and the thrower must not have
		// prevented delivery.
		assertEquals(Set.of("base", "own"), recorder.got);
	}
}
