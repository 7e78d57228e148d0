package com.syverio.client.inner.event;

import dalvik.system.DexFile;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the Android runtime's dex reading, which Robolectric lacks: a shadow of DexFile
 * whose entries() lists the .class entries of the apk (a zip) as dotted class names.
 */
@Implements(DexFile.class)
public class ShadowApkDexFile {
	@Implementation
	protected static Object openDexFileNative(String sourceName, String outputName, int flags,
			ClassLoader loader, @ClassName("[Ldalvik.system.DexPathList$Element;") Object elements) {
		// Returns the path itself as the cookie, where Android opens the dex; getClassNameList
		// then lists the .class zip entries instead of dex classes.
		return sourceName;
	}

	@Implementation
	protected static String[] getClassNameList(Object cookie) throws IOException {
		List<String> names = new ArrayList<String>();
		try (ZipFile zip = new ZipFile((String) cookie)) {
			for (Enumeration<? extends ZipEntry> iter = zip.entries(); iter.hasMoreElements();) {
				String name = iter.nextElement().getName();
				if (name.endsWith(".class")) {
					names.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
				}
			}
		}
		return names.toArray(new String[0]);
	}
}
