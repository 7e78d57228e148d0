/*
 * Exposes string-based push-message calls, as used from Unity, and forwards them to
 * MessageHandler's activity handler. Each tag change or listing is also reported to the monitor.
 * The constructor loads an adapter class by name and wraps it in a MessageUnity3DCallBack, which
 * setCallback installs on MessageHandler. getInstance gives a shared instance, but the constructor
 * is public, so every extra instance loads its own adapter.
 */
package com.syverio.client.message.unity3d;

import com.syverio.client.api.unity3d.IUnity3DAdapter;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.message.api.MessageHandler;

import java.util.List;

public class MessageUnity3DWrapper {
    public static final String UNITY3D_ADAPTER_CLASS = "com.syverio.client.api.unity3d.SYVERIOUnity3DAdapter";
	private static volatile MessageUnity3DWrapper sInstance = null;
	/**
	 * Stays null when the adapter class cannot be loaded; the callback is still built with the
	 * null value.
	 */
	private IUnity3DAdapter adapter;
	private MessageUnity3DCallBack unity3dCallBack;

	public static MessageUnity3DWrapper getInstance(){
		if(sInstance==null){
			synchronized (MessageUnity3DWrapper.class) {
				if(sInstance==null){
					sInstance = new MessageUnity3DWrapper();
				}
			}
		}
		return sInstance;
	}
	
	public MessageUnity3DWrapper() {
		loadAdapter();
		// Must run after loadAdapter, because the callback receives the adapter at construction.
		unity3dCallBack = new MessageUnity3DCallBack(adapter);
	}

    public void startXGMsgPush(String accessid){
		MessageHandler.getInstance().getActivityHandler().enable();
	}
	/**
	 * 推送回调设置
	 */
    public void setCallback(){
    	XGLog.i("call message handler set callback");
		MessageHandler.getInstance().setCallback(unity3dCallBack);
	}

	/**
	 * 添加tag
	 * @param tags -- 要添加的tags
	 */
	public void addTag(String tags){
		// Splits on commas without trimming, so "a, b" yields "a" and " b", and trailing empty
		// entries are dropped. The monitor is told after the handler call, whatever that call
		// returns.
		String[] tagArray = tags.split(",");
		MessageHandler.getInstance().getActivityHandler().addTag(tagArray);
		MessageHandler.getInstance().getMonitor().onAddTag(tagArray);
	}

	/**
	 * 删除tag
	 * @param tags -- 要删除的tags
	 */
	public void deleteTag(String tags){
		String[] tagArray = tags.split(",");
		MessageHandler.getInstance().getActivityHandler().delTag(tagArray);
		MessageHandler.getInstance().getMonitor().onDelTag(tagArray);
	}

	/**
	 * 更新tag
	 * @param tags -- 要更新的tags
	 */
	public void updateTag(String tags){
		String[] tagArray = tags.split(",");
		MessageHandler.getInstance().getActivityHandler().updateTag(tagArray);
		MessageHandler.getInstance().getMonitor().onUpdateTag(tagArray);
	}

	/**
	 * 获取tag列表
	 * @return 返回的str，是以,隔开的tag列表
	 */
	public String listTag(){
		List<String> tags = MessageHandler.getInstance().getActivityHandler().listTag();
		StringBuffer tagContent = new StringBuffer();
		// Joins tags with commas and no trailing comma, so [a, b, c] becomes "a,b,c"; a null or
		// empty list gives "".
		if(tags!=null && tags.size()!=0){
			for(int i=0;i<tags.size();i++){
				String tag ;
				if(i==tags.size()-1){
					tag = tags.get(i);
				}else{
					tag = tags.get(i)+",";
				}
				tagContent.append(tag) ;
			}
		}

		// A null tag list is reported to the monitor as an empty array.
		MessageHandler.getInstance().getMonitor().onListTag(tags != null ? tags.toArray(new String[0]) : new String[0]);
		return tagContent.toString() ;
	}

	/**
	 * 本地推送
	 * @param year 年
	 * @param month 月
	 * @param date 日
	 * @param hourOfDay 小时，24小时制
	 * @param minute 分
	 * @param second 秒
	 * @param repeatNum 重复次数
	 * @param repeatInterval 重复间隔
	 * @param repeatUnit 重复间隔单位
	 */
	public void addLocalNotification(int year, int month, int date,
									 int hourOfDay, int minute, int second, int repeatNum,
									 int repeatInterval, int repeatUnit){
		MessageHandler.getInstance().getActivityHandler()
				.addLocalNotification(year, month, date,
										hourOfDay, minute, second, repeatNum,
										repeatInterval, repeatUnit);
	}
	
	private void loadAdapter(){
		XGLog.i("load message adapter");
		try {
			// A missing or incompatible class is caught and logged, leaving adapter null.
			Class<?> adapterClaz = Class.forName(UNITY3D_ADAPTER_CLASS);
			adapter = (IUnity3DAdapter) adapterClaz.newInstance();
		} catch (Exception e) {
			XGLog.e("can not find class "+UNITY3D_ADAPTER_CLASS);
		}
		XGLog.i("load message adapter end, adapter is "+adapter);
	}
}
