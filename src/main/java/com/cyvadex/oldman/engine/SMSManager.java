package com.cyvadex.oldman.engine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.cyvadex.oldman.bean.SmsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//读取短信
public class SMSManager {

    private static final Uri SMS_URI = Uri.parse("content://sms");
    /**
     * Column order matters: toSmsBean reads indexes 0 to 4 as thread_id, address, body, date and
     * type.
     */
    private static final String[] PROJECTION = new String[]{"thread_id", "address", "body", "date", "type"};

    private Context mContext;

    public SMSManager(Context context) {
        this.mContext = context;
    }

    /**
     * 按最新短信时间倒序取会话, 跳过前 offset 个会话, 最多取 max 个; 每个会话取其最新一条短信
     */
    public List<SmsBean> getThreads(int max, int offset) {
        List<SmsBean> threads = new ArrayList<SmsBean>();
        Set<Integer> threadIds = new HashSet<Integer>();
        Cursor cursor = query(null, null, "date DESC");
        if (cursor == null) {
            return threads;
        }
        try {
            while (threads.size() < max && cursor.moveToNext()) {
                // 同一会话只取第一条(最新的)
                if (threadIds.add(cursor.getInt(0)) && threadIds.size() > offset) {
                    threads.add(toSmsBean(cursor));
                }
            }
        } finally {
            cursor.close();
        }
        return threads;
    }

    //统计每个会话的短信条数
    public List<SmsBean> getThreadsNum(List<SmsBean> threads) {
        for (SmsBean smsBean : threads) {
            Cursor cursor = query("thread_id = ?", new String[]{String.valueOf(smsBean.getThreadId())}, null);
            if (cursor != null) {
                smsBean.setCount(cursor.getCount());
                cursor.close();
            }
        }
        return threads;
    }

    //一个会话的全部短信, 按时间先后
    public List<SmsBean> getMessages(int threadId) {
        List<SmsBean> messages = new ArrayList<SmsBean>();
        Cursor cursor = query("thread_id = ?", new String[]{String.valueOf(threadId)}, "date ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                messages.add(toSmsBean(cursor));
            }
            cursor.close();
        }
        return messages;
    }

    // 没有读短信权限时返回 null (权限由主页面申请)
    private Cursor query(String selection, String[] selectionArgs, String sortOrder) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return mContext.getContentResolver().query(SMS_URI, PROJECTION, selection, selectionArgs, sortOrder);
    }

    private SmsBean toSmsBean(Cursor cursor) {
        // The date column holds milliseconds since the epoch; it is formatted in the device's
        // default time zone and locale.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(cursor.getLong(3)));
        return new SmsBean(cursor.getInt(0), cursor.getString(1), cursor.getString(2), date, cursor.getInt(4));
    }
}
