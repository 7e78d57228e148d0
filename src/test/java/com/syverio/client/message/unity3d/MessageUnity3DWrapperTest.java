/*
 * Exercises MessageUnity3DWrapper against the stub push handler and the stub UnityPlayer. Tag
 * calls take comma-separated strings, change the handler's tag list and are logged by
 * MessageMonitor. Starting push and adding a local notification reach the handler. A message given
 * to the installed callback ends up in UnityPlayer.SENT. The wrapper and the handler are
 * singletons shared by all three tests.
 */
package com.syverio.client.message.unity3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syverio.client.api.unity3d.SYVERIOUnity3DAdapter;
import com.syverio.client.message.api.MessageHandler;
import com.syverio.client.message.api.SYVERIOMessageActivityHandler;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageUnity3DWrapperTest {
	private final MessageUnity3DWrapper unity = MessageUnity3DWrapper.getInstance();

	@Test
	public void tagsChangeAndAreReportedToTheMonitor() {
		unity.addTag("a,b");
		// listTag joins the stored tags back with commas.
		assertEquals("a,b", unity.listTag());
		unity.deleteTag("a");
		// Deleting "a" from [a, b] leaves [b], which lists as "b".
		assertEquals("b", unity.listTag());
		unity.updateTag("x,y");
		// updateTag replaces the whole list rather than adding to it.
		assertEquals("x,y", unity.listTag());
		unity.deleteTag("x,y");
		// An empty list gives the empty string and logs "list tag:[]".
		assertEquals("", unity.listTag());
		List<String> logs = new ArrayList<String>();
		// Reads only the entries Robolectric captured under XGLog's tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XGLog")) {
			logs.add(item.msg);
		}
		// containsAll tolerates extra entries, such as "list tag:[a, b]", and any order.
		assertTrue(logs.toString(), logs.containsAll(List.of("add tag:[a, b]", "delete tag:[a]",
				"update tag:[x, y]", "list tag:[x, y]", "list tag:[]")));
	}

	@Test
	public void pushStartsAndLocalNotificationReachesPushService() {
		unity.startXGMsgPush("id");
		unity.addLocalNotification(2027, 1, 2, 3, 4, 5, 0, 0, 0);
		assertTrue(MessageHandler.getInstance().getActivityHandler().isEnabled());
		// The stub joins the six date and time fields without zero padding and does not record the
		// repeat arguments.
		assertTrue(SYVERIOMessageActivityHandler.NOTIFICATIONS.contains("2027-1-2 3:4:5"));
	}

	@Test
	public void pushMessageReachesUnity() {
		unity.setCallback();
		MessageHandler.getInstance().getCallback().onMessage("hello");
		// Checks only the last entry, because SENT is static and may already hold earlier sends.
		assertEquals(SYVERIOUnity3DAdapter.GAME_OBJECT + ".onMessage(hello)",
				UnityPlayer.SENT.get(UnityPlayer.SENT.size() - 1));
	}
}
