/*
 * Defines the base class that each payment or login channel extends; callers use it to reach the
 * channel's SDK without knowing which channel is active. Login, pay and getChannelId must be
 * implemented, and every other hook has a default that either does nothing or reports a fixed
 * result. Logout and account switching report through the shared mUserCallBack field, which must
 * be set before they can notify anyone. handleOpenCall lets callers run, by name, an extra zero-
 * or one-argument method declared on the concrete subclass.
 */
package com.syverio.client.inner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.syverio.client.api.callback.ExitCallBack;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.callback.UserCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.RoleInfo;
import com.syverio.client.api.utils.XGLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class XGChannel {
	/**
	 * Shared by the default logout and switchAccount and available to subclasses; when it is null,
	 * those defaults do nothing.
	 */
	protected UserCallBack mUserCallBack; // 用户接口回调
	
	public void setUserCallBack(UserCallBack userCallBack) {
		this.mUserCallBack = userCallBack;
	}
	
	public UserCallBack getUserCallBack() {
		return mUserCallBack;
	}
	
	/**
	 * 登录 
	 * @param activity
	 * @param customParams 特定参数
	 */
	public abstract void login(Activity activity, String customParams);
	
	/**
	 * 登出
	 * @param activity
	 * @param customParams 特定参数
	 */
	public void logout(Activity activity, String customParams) {
		// The default reports an immediate logout with code 200 and an empty message, without
		// contacting any SDK.
		if (mUserCallBack != null) {
			mUserCallBack.onLogoutFinish(200, "");
		}
	};
	
	/**
	 * 切换用户
	 * @param activity
	 * @param customParams 特定参数
	 */
	public void switchAccount(Activity activity, String customParams) {
		// Switching account reports a logout rather than a new login, so the caller sees the same
		// event as for logout and must start a login itself.
		if (mUserCallBack != null) {
			mUserCallBack.onLogoutFinish(200, "");
		}
	};
	
	/**
	 * @param activity
	 * @param customParams 特定参数
	 */
	public void openUserCenter(Activity activity, String customParams) {}
	
	/**
	 * 支付
	 * @param activity
	 * @param payInfo 支付信息
	 * @param payCallBack 支付回调函数
	 */
	public abstract void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack);
	
	/**
	 * 退出
	 * @param activity
	 * @param customParams 特定参数
	 * @param exitCallBack 退出回调函数
	 */
	public void exit(Activity activity, ExitCallBack exitCallBack, String customParams) {
		// The default tells the caller the channel has no exit dialog of its own, so the game must
		// handle exit itself; a null callback means nothing is reported.
		if (exitCallBack != null) {
			exitCallBack.onNoChannelExiter();
		}
	}
	
	/**
	 * 销毁
	 * @param activity
	 * @param customParams 特定参数
	 */
	public void releaseResource(Activity activity, String customParams) {};
	
	public void onCreateRole(RoleInfo roleInfo) {}
	
	public void onRoleLevelup(RoleInfo roleInfo) {}
	
	public void onEnterGame(RoleInfo roleInfo) {}
	
	/**
	 * 缺省的SDK Acitvity生命周期调用<br>
	 * 在 Activity 类的对应回调方法中调用
	 * @param activity 操作所属的上下文
	 */
	public void onCreate(Activity activity) {}
	public void onDestroy(Activity activity) {}
	public void onPause(Activity activity) {}
	public void onResume(Activity activity) {}
	public void onStart(Activity activity) {}
	public void onRestart(Activity activity) {}
	public void onStop(Activity activity) {}
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
	public void onNewIntent(Activity activity, Intent intent) {}
	public void onBackPressed(Activity activity) {}
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {}
	public void onSaveInstanceState(Activity activity, Bundle outState) {}
	public abstract String getChannelId();
	
	/**
	 * Application生命周期调用<br>
	 * 可以直接在某个渠道的 Application 中调用，或者通过多态在 XGApplication 的对应回调中调用
	 * @param context 操作所属的上下文
	 */
	public void onApplicationCreate(Context context) {}
	public void onApplicationAttachBaseContext(Context context) {}
	public void onApplicationTerminate(Context context) {}
	
	
    /**
     * Returns false for every name; a subclass that handles extra methods through handleOpenCall
     * overrides this to declare them.
     */
    public boolean isMethodSupported(String methodName) {
        return false;
    }
	
	/**
	 * 提供反射方式调用的机会
	 * @param methodName
	 * @param param 传递的参数，没有参数可以传递 null。<br>
	 * 如果传递的参数是多个，可以自行封装成一个自定义类。<br>
	 * @return  返回的类型自定义，当函数比较多时可以定义使用错误码
	 */
	public Object handleOpenCall(String methodName,Object param) {
		Object obj = null;
    	StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Compares methodName with the method name in frame 1 of the current stack; on a match it
        // logs and returns null without any reflection.
        if (stackTraceElements[1].getMethodName().equals(methodName)) {
        	XGLog.e("Are U OK?");
            return obj;
        }
		// getDeclaredMethods sees only methods declared on the concrete class, not inherited ones,
		// so a method defined on an intermediate parent class is not found.
		Method[] methods = this.getClass().getDeclaredMethods();
		for (Method method : methods) {
			if (!method.getName().equals(methodName)) {
				continue;
			}
			// Methods with two or more parameters are skipped. The first zero- or one-argument
			// match ends the loop, and the order of getDeclaredMethods is unspecified, so
			// overloads of the same name may resolve either way.
			int argc = method.getParameterTypes().length;
			try {
				if (0 == argc) { // 没有參数
					obj = method.invoke(this);
					break;
				} else if (1 == argc) {
					// If param's type does not fit, the IllegalArgumentException is logged and the
					// loop tries the next method with the same name.
					obj = method.invoke(this,param);
					break;
				} 
			} catch (IllegalAccessException e) {
				XGLog.e("open call error:" + methodName, e);
			} catch (IllegalArgumentException e) {
				XGLog.e("open call error:" + methodName, e);
			} catch (InvocationTargetException e) {
				XGLog.e("open call error:" + methodName, e);
			}
		}
		XGLog.i("end to open call");
		// Null when no method matched, when every attempt failed, or when the invoked method
		// returned void or null.
		return obj;
	}
	
}
