/*
 * Contract for a push-message handler bound to an Activity. It covers enabling and state queries,
 * the device token, tag and alias management, and scheduling a local notification. Tag and alias
 * changes report success as a boolean.
 */
package com.syverio.client.message.api;

import android.app.Activity;

import java.util.List;

public interface IMessageActivityHandler {
	public void configActivity(Activity activity);
    public void enable();
    public void disable();
    public boolean isEnabled();
    public boolean isRegistered();
    public String getDevicetoken();
    public boolean addTag(String[] tags);
    public boolean delTag(String[] tags);
    public boolean updateTag(String[] tags);
    public List<String> listTag();
    public boolean addAlias(String alias, String aliasType);
    public boolean removeAlias(String alias, String aliasType);
    public boolean addExclusiveAlias(String alias, String aliasType);
    public void addLocalNotification(int year, int month, int date, int hourOfDay, int minute, int second, int repeatNum, int repeatInterval, int repeatUnit);
}
