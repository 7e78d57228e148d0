/*
 * Finds and registers listener classes inside a dynamically loaded APK. When an APK-loaded event
 * arrives, it lists every class name in the APK's dex, loads each name that starts with the base
 * package through the event's class loader, and keeps those annotated with AutoRegistration. Only
 * after the dex file is closed does it build an instance of each kept class and register it on
 * XGEventBus. The instance comes from a static init method when the annotation names one,
 * otherwise from a constructor. A Context-taking form is tried first, then a no-argument one.
 */
package com.syverio.client.inner.event;

import android.content.Context;
import android.text.TextUtils;

import com.syverio.client.api.utils.XGLog;
import com.syverio.client.inner.event.type.system.XGApkLoaderEvent;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

public class AutoScan {
	/**
	 * Lazily created singleton; volatile makes double-checked locking in instance() publish a
	 * fully built object.
	 */
	private static volatile AutoScan DEFAULT_INSTANCE = null;
	private static final String SCAN_TMP_DIR = "scan-tmp";
	private static final String BASE_PACKAGE_NAME = "com.syverio";

	public static AutoScan instance() {
		if(null == DEFAULT_INSTANCE) {
			synchronized(AutoScan.class) {
				if (null == DEFAULT_INSTANCE) {
					DEFAULT_INSTANCE = new AutoScan();
				}
			}
		}
		return DEFAULT_INSTANCE;
	}

	private AutoScan() {
	}

	@Subscribe
	public void apkLoaderListener(XGApkLoaderEvent xgApkLoaderEvent){
		Context context = xgApkLoaderEvent.context();
		String apkPath = xgApkLoaderEvent.getApkFilePath();
		String optimizedDexOutputDirPath = xgApkLoaderEvent.getOptimizedDexOutputDirPath();
		BaseDexClassLoader baseDexClassLoader = xgApkLoaderEvent.getBaseDexClassLoader();
		scanXGClass(context, apkPath, optimizedDexOutputDirPath, baseDexClassLoader);
	}

	/**
	 * loader.apk 注册到 XGEventBus
	 * @param context
	 * @param optimizedDexOutputDirPath
	 * @param apkPath
	 * @param baseDexClassLoader
	 */
	private void scanXGClass(Context context, String apkPath,
			String optimizedDexOutputDirPath, BaseDexClassLoader baseDexClassLoader) {
		XGLog.i("Start scan classLoader:" + baseDexClassLoader);
		DexFile dex = null;
		List<ScanResult> resultList = new LinkedList<AutoScan.ScanResult>();
		try {
			// The optimized dex goes into a scan-tmp subdirectory of the given path. This DexFile
			// only supplies class names, while the classes themselves are loaded through
			// baseDexClassLoader so they belong to that loader.
			dex = DexFile.loadDex(apkPath, optimizedDexOutputDirPath + File.separatorChar + SCAN_TMP_DIR, 0);
			for (Enumeration<String> iter = dex.entries(); iter.hasMoreElements();) {
				String className = iter.nextElement();
				// This is a plain prefix test, so "com.syveriox.A" matches as well as "com.syverio.A".
				if (className.startsWith(BASE_PACKAGE_NAME)) {
					try {
						Class<?> clazz = baseDexClassLoader.loadClass(className);
						AutoRegistration autoRegistration = clazz.getAnnotation(AutoRegistration.class);
						if (null != autoRegistration) {
							resultList.add(new ScanResult(clazz, autoRegistration));
						}
					} catch (Exception e) {
						// A class that fails to load is logged and skipped, and scanning continues
						// with the next entry.
						XGLog.e("load class error", e);
					}
				}
			}
		} catch (IOException e) {
			XGLog.e("load apk error", e);
		} finally {
			// Closing happens before registration. After an IOException partway through, the
			// classes collected so far are still registered below.
			if (null != dex) {
				try {
					dex.close();
				} catch (IOException e) {
					XGLog.e("close dex error", e);
				}
			}
		}
		
		for(ScanResult res :resultList) {
			registerSingleClass(context, res);
		}
	}

	/**
	 * Holds a loaded class with its annotation so that instances are only created after the whole
	 * dex has been listed.
	 */
	private static class ScanResult {
		Class<?> clazz;
		AutoRegistration autoRegistration;

		ScanResult(Class<?> z, AutoRegistration a) {
			clazz = z;
			autoRegistration = a;
		}
	}

	private void registerSingleClass(Context context, ScanResult res) {
		String initMethodName = res.autoRegistration.initMethodName();
		Class<?> clazz = res.clazz;
		// A null or empty initMethodName selects constructor-based creation.
		if(TextUtils.isEmpty(initMethodName)) {
			registerByConstructor(context, clazz);
		} else {
			registerByMethod(context, clazz, initMethodName);
		}
	}

	/**
	 * 通过静态方法注册监听器
	 * @param context
	 * @param clz
	 * @param methodName
	 */
	private void registerByMethod(Context context, Class<?> clz,
			String methodName) {
		try {
			// The parameter type must be Context. A miss throws NoSuchMethodException and falls
			// through to the no-argument form.
			if(clz.getMethod(methodName, Context.class) != null) {
				// The method is invoked with a null receiver, so it must be public and static. Any
				// failure, including an exception thrown inside it, falls through to the
				// no-argument form.
				Object o = clz.getMethod(methodName, Context.class).invoke(null, context);
				XGEventBus.instance().register(o);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// If this also fails, the stack trace is printed and the class is left unregistered.
			Object o = clz.getMethod(methodName).invoke(null);
			XGEventBus.instance().register(o);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过注册构造函数
	 * @param context
	 * @param clz
	 */
	private void registerByConstructor(Context context, Class<?> clz) {
		try {
			// Constructor lookup also takes a Context parameter.
			if(clz.getDeclaredConstructor(Context.class) != null) {
				Object o = clz.getDeclaredConstructor(Context.class).newInstance(context);
				XGEventBus.instance().register(o);
				return ;
			}
		} catch (Exception e1) {
			// 没有以 Context 为参数的构造函数时改用无参构造
		}
		
		try {
			// Needs an accessible no-argument constructor; otherwise the caught exception is
			// printed and nothing is registered.
			Object o = clz.newInstance();
			XGEventBus.instance().register(o);
			return ;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
