/*
 * Keeps the guardian app running in the foreground by posting an ongoing notification as soon as
 * the service is created. onCreate registers a low-importance channel where needed and builds the
 * notification, which opens GuardianMainActivity when tapped. It then calls startForeground.
 * onStartCommand only sets the restart policy, and onDestroy removes the notification again.
 */
package com.cyvadex.oldman;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.cyvadex.oldman.activity.GuardianMainActivity;

/**
 * 监护人端的前台服务: 一条常驻通知让应用保持在前台, 以免进程被回收后收不到老人端的推送.
 * 由 GuardianMainActivity 启动, 退出登录时停止
 */
public class ForegroundService extends Service {

    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "foreground";

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26 (O). Older versions ignore the channel id
        // passed to the builder, so the notification is still built there without this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "后台运行", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // 点击通知回到监护人主页面
        Intent intent = new Intent(this, GuardianMainActivity.class);
        // FLAG_IMMUTABLE keeps whoever fires the PendingIntent from changing the wrapped intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在接收老人端的请求")
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        // Runs in onCreate so the service enters the foreground right after it starts. The id
        // passed to startForeground must not be 0.
        startForeground(NOTIFICATION_ID, builder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 被系统回收后重新启动
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // true removes the ongoing notification along with leaving the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is not offered, so null is returned.
        return null;
    }
}
