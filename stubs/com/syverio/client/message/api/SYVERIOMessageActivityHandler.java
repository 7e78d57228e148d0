/*
 * Keeps tags per instance without duplicates and logs notifications in one static list shared by
 * all instances; registration, token and alias calls return fixed values.
 */
package com.syverio.client.message.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the push service on the device, with its state in memory. Each local notification
 * is kept in NOTIFICATIONS as "year-month-date hourOfDay:minute:second".
 */
public class SYVERIOMessageActivityHandler implements IMessageActivityHandler {
	public static final List<String> NOTIFICATIONS = new ArrayList<String>();
	private final List<String> tags = new ArrayList<String>();
	private boolean enabled;

	public void configActivity(Activity activity) {}
	public void enable() { enabled = true; }
	public void disable() { enabled = false; }
	public boolean isEnabled() { return enabled; }
	public boolean isRegistered() { return false; }
	public String getDevicetoken() { return null; }

	public boolean addTag(String[] tags) {
		for (String tag : tags) {
			if (!this.tags.contains(tag)) {
				this.tags.add(tag);
			}
		}
		return true;
	}

	public boolean delTag(String[] tags) {
		return this.tags.removeAll(Arrays.asList(tags));
	}

	public boolean updateTag(String[] tags) {
		this.tags.clear();
		return addTag(tags);
	}

	public List<String> listTag() { return new ArrayList<String>(tags); }
	public boolean addAlias(String alias, String aliasType) { return false; }
	public boolean removeAlias(String alias, String aliasType) { return false; }
	public boolean addExclusiveAlias(String alias, String aliasType) { return false; }

	public void addLocalNotification(int year, int month, int date, int hourOfDay, int minute, int second,
			int repeatNum, int repeatInterval, int repeatUnit) {
		NOTIFICATIONS.add(year + "-" + month + "-" + date + " " + hourOfDay + ":" + minute + ":" + second);
	}
}
