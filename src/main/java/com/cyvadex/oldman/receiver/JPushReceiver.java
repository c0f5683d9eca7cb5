/*
 * Handles JPush broadcasts, acting only when the user opens a notification. It reads the saved
 * account type, and for "0" it opens the old-man main screen. For "1" it opens the guardian main
 * screen and then, keyed on the notification title, parses the JSON extras into a taxi or payment
 * bean and opens the matching detail screen on top. Registration broadcasts do nothing, while
 * custom-message and received-notification broadcasts are only printed.
 */
package com.cyvadex.oldman.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.cyvadex.oldman.activity.CallCarDetailActivity;
import com.cyvadex.oldman.activity.GuardianMainActivity;
import com.cyvadex.oldman.activity.OldManMainActivity;
import com.cyvadex.oldman.activity.PayDetailActivity;
import com.cyvadex.oldman.bean.CallCarInfo;
import com.cyvadex.oldman.bean.PaymentInfo;
import com.cyvadex.oldman.utils.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    /**
     * Set at the start of every onReceive so the two handle methods, which take only the extras
     * string, can start activities.
     */
    private Context mContext;
    private String mAccountType;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.mContext = context;

        // Read fresh on each broadcast. An absent value gives "", and then neither branch of the
        // opened-notification case starts anything.
        mAccountType = PrefUtils.getString("accountType", "");

        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());

        //获取通知的标题
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        Log.i(TAG, "onReceive: 通知:通知的标题是" + title);

        //获取消息的内容
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        Log.i(TAG, "onReceive: message" + message);

        //获取自定义的消息
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.i(TAG, "onReceive: extras" + extras);


        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {


        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了通知");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            System.out.println("用户点击打开了通知");

            if ("0".equals(mAccountType)) {
                //进入到OldManMainActivity

                Intent intent1 = new Intent(context, OldManMainActivity.class);
                // The Context a receiver gets is not an Activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it; every intent started here
                // sets it.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);

            } else if ("1".equals(mAccountType)) {

                Intent intent1 = new Intent(context, GuardianMainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);

                // String.valueOf turns a null title into the text "null", which falls to default
                // instead of making the switch throw NullPointerException. Only these two exact
                // titles open a detail screen.
                switch (String.valueOf(title)) {
                    case "老人端发来一个打车请求":
                        handleCallCarMsg(extras);
                        break;

                    case "老人端发来一个支付请求":
                        handlePaymentMsg(extras);
                        break;
                    default:
                        break;
                }

            }

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    //处理收到叫车通知时 的逻辑
    private void handleCallCarMsg(String extras) {
        try {
            // Extras must be a JSON object whose "TaxiInfo" member is itself a JSON string for
            // CallCarInfo. A missing key or non-JSON extras throws JSONException, which is only
            // printed, so only the main screen opens.
            JSONObject jsonObject = new JSONObject(extras);
            String taxiInfo = jsonObject.getString("TaxiInfo");
            Log.i(TAG, "handleCallCarMsg: " + taxiInfo);

            Gson gson = new Gson();
            CallCarInfo callCarInfo = gson.fromJson(taxiInfo, CallCarInfo.class);

            Intent intent = new Intent(mContext, CallCarDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("callcar",callCarInfo);

            // Marks the detail screen as opened from a notification; the history-list click omits
            // this extra.
            intent.putExtra("isFromNotification",true);

            mContext.startActivity(intent);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //处理收到支付通知时 的逻辑
    private void handlePaymentMsg(String extras) {


        try {
            JSONObject jsonObject = new JSONObject(extras);
            // Same shape as the taxi case but under the "PayInfo" key, yielding a PaymentInfo
            // passed as "pay".
            String payInfo = jsonObject.getString("PayInfo");
            Log.i(TAG, "handlePaymentMsg: " + payInfo);


            //                  支付 订单详情页
            Gson gson = new Gson();
            PaymentInfo paymentInfo = gson.fromJson(payInfo, PaymentInfo.class);

            Intent intent = new Intent(mContext, PayDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("pay",paymentInfo);

            intent.putExtra("isFromNotification",true);

            mContext.startActivity(intent);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
