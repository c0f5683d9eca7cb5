package com.cyvadex.oldman;

import static com.cyvadex.oldman.PhoneTest.app;
import static com.cyvadex.oldman.PhoneTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvadex.oldman.activity.SmsDetailActivity;
import com.cyvadex.oldman.activity.SmsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmsTest {

    // pages the list has asked for that came back empty
    private static long emptyPages() {
        return ShadowLog.getLogsForTag("SmsListActivity").stream().filter(l -> l.msg.equals("call: 0")).count();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    @Test
    public void conversationsPageByPageThenOneConversation() throws Exception {
        PhoneTest.setUpDevice();
        for (int t = 1; t <= 12; t++) {
            // thread t: a message received, then the reply sent; thread 12 is the newest
            PhoneTest.insert("content://sms", "thread_id", "" + t, "address", "1390000" + (1000 + t),
                    "body", "你好" + t, "date", "" + (1700000000000L + t * 1000), "type", "1");
            PhoneTest.insert("content://sms", "thread_id", "" + t, "address", "1390000" + (1000 + t),
                    "body", "收到" + t, "date", "" + (1700000000500L + t * 1000), "type", "2");
        }
        SmsListActivity list = Robolectric.buildActivity(SmsListActivity.class,
                new Intent(app(), SmsListActivity.class)).setup().get();
        ListView conversations = list.findViewById(R.id.lv_sms);
        TestSupport.waitFor(() -> conversations.getCount() == 10);
        settle();
        assertEquals(10, conversations.getCount());
        assertTrue(conversations.getLastVisiblePosition() < 9);
        assertEquals("13900001012", text(conversations.getChildAt(0), R.id.tv_sms_address));
        assertEquals("收到12", text(conversations.getChildAt(0), R.id.tv_sms_snippet));
        assertEquals("(2)", text(conversations.getChildAt(0), R.id.tv_sms_count));

        // the next page when the end comes into view, then one more that comes back empty
        conversations.setSelection(9);
        TestSupport.waitFor(() -> conversations.getCount() == 12);
        settle();
        assertEquals(0, emptyPages());
        conversations.setSelection(11);
        TestSupport.waitFor(() -> emptyPages() == 1);
        settle();
        assertEquals(12, conversations.getCount());
        assertEquals(1, emptyPages());
        assertEquals("13900001001", text(conversations.getChildAt(conversations.getChildCount() - 1), R.id.tv_sms_address));

        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);
        SmsDetailActivity detail = Robolectric.buildActivity(SmsDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ListView talk = detail.findViewById(R.id.message_list);
        TestSupport.waitFor(() -> talk.getAdapter() != null);
        assertEquals("13900001012", text(detail.getWindow().getDecorView(), R.id.tv_smsdetail_address));
        assertEquals(2, talk.getCount());
        LinearLayout received = (LinearLayout) talk.getAdapter().getView(0, null, talk);
        LinearLayout sent = (LinearLayout) talk.getAdapter().getView(1, null, talk);
        assertEquals("你好12", text(received, R.id.tv_smsitem_body));
        assertEquals("收到12", text(sent, R.id.tv_smsitem_body));
        assertEquals(Gravity.START | Gravity.TOP, received.getGravity());
        assertEquals(Gravity.END | Gravity.TOP, sent.getGravity());

        TestSupport.click(detail.findViewById(R.id.iv_smsdetail_back));
        assertTrue(detail.isFinishing());
        TestSupport.click(list.findViewById(R.id.iv_sms_back));
        assertTrue(list.isFinishing());
    }

    @Test
    public void noConversationsWithoutSmsPermission() throws Exception {
        PhoneTest.setUpDevice();
        PhoneTest.insert("content://sms", "thread_id", "1", "address", "10086", "body", "话费", "date", "1", "type", "1");
        shadowOf(app()).denyPermissions(android.Manifest.permission.READ_SMS);
        SmsListActivity list = Robolectric.buildActivity(SmsListActivity.class).setup().get();
        TestSupport.waitFor(() -> emptyPages() == 1);
        assertEquals(0, ((ListView) list.findViewById(R.id.lv_sms)).getCount());
    }
}
