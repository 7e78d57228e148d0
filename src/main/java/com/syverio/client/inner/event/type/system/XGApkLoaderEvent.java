/*
 * Carries the apk path, the dex output directory and a class loader from the loading app to
 * subscribers such as AutoScan. Because it is an XGApplicationEvent, a Subscribe method taking
 * that base type receives it too.
 */
package com.syverio.client.inner.event.type.system;

import android.content.Context;

import dalvik.system.BaseDexClassLoader;

/**
 * Posted when an apk is loaded, so that AutoScan registers its classes.
 */
public class XGApkLoaderEvent extends XGApplicationEvent {
	String apkFilePath;
	String optimizedDexOutputDirPath;
	/**
	 * In the example and the tests this is a PathClassLoader whose parent already holds the
	 * classes the apk lists.
	 */
	BaseDexClassLoader baseDexClassLoader;
	public XGApkLoaderEvent(Context context, String apkFilePath, String optimizedDexOutputDirPath,
			BaseDexClassLoader baseDexClassLoader) {
		super(context);
		this.apkFilePath = apkFilePath;
		this.optimizedDexOutputDirPath = optimizedDexOutputDirPath;
		this.baseDexClassLoader = baseDexClassLoader;
	}

	public String getApkFilePath() {
		return apkFilePath;
	}

	public String getOptimizedDexOutputDirPath() {
		return optimizedDexOutputDirPath;
	}

	public BaseDexClassLoader getBaseDexClassLoader() {
		return baseDexClassLoader;
	}
}
