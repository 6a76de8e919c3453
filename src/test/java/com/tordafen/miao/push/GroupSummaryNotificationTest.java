/*
 * Posts a group summary through GroupNotifier for a child notification on channel "chat". It then
 * reads the summary back from Robolectric's NotificationManager shadow and checks its text,
 * channel and tap intent.
 */
package com.tordafen.miao.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GroupNotifier;

/** The group summary the app posts shows the code's text and opens the app's start screen. */
@RunWith(RobolectricTestRunner.class)
public class GroupSummaryNotificationTest {
    @Test
    public void summaryIsPostedWithItsTextAndLaunchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        String pkg = context.getPackageName();
        Notification child = new Notification.Builder(context, "chat").build();

        GroupNotifier.getInstance().showGroupSummary(context, pkg, "chat_group", child);

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The summary is looked up by the hash of "GroupSummary" + package + group key. It is
        // found only if the notifier posts under exactly that id.
        Notification posted = shadowOf(manager).getNotification(("GroupSummary" + pkg + "chat_group").hashCode());
        assertNotNull(posted);
        assertEquals("\u4f60\u6709\u4e00\u6761\u65b0\u6d88\u606f", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The summary uses its own channel, "groupSummary", not the child's "chat".
        assertEquals("groupSummary", posted.getChannelId());
        // The content intent's saved intent names MainActivity as the screen a tap opens.
        assertEquals("com.tordafen.miao.activity.MainActivity",
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
