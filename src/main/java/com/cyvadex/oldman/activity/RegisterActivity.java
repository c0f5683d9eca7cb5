/*
 * Registers a user whose username is a phone number confirmed by an SMS code. Typing in the phone
 * field turns the get-code text on or off. Tapping it sends the number to SMSSDK and starts a
 * 60-second countdown thread that reports each tick to mHandler. register validates the form and
 * submits the code to SMSSDK, whose outcome reaches mEventHandler and is passed to mHandler as a
 * message. On a confirmed code, mHandler calls submitUserInfo, which hashes the password and POSTs
 * a JSON RegisterInfo. mCallback then reads the reply and opens LoginActivity on success.
 * mEventHandler is registered in onCreate and unregistered in onDestroy.
 */
package com.cyvadex.oldman.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.cyvadex.oldman.R;
import com.cyvadex.oldman.common.AppNetConfig;
import com.cyvadex.oldman.bean.RegisterInfo;
import com.cyvadex.oldman.utils.MD5Utils;
import com.cyvadex.oldman.utils.PrefUtils;
import com.cyvadex.oldman.utils.StringUtils;
import com.cyvadex.oldman.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegisterActivity extends AppCompatActivity {

    /**
     * Message codes handled by mHandler. They only need to differ from each other.
     */
    private static final int GET_VERIFICATION_CODE_COMPLETE = 1161;
    private static final String TAG = "RegisterActivity";
    private static final int ERROR_VERIFICATION_CODE = 1396;
    private static final int VERIFICATION_CODE_IS_OK = 1385;
    private static final int MSG_WAITING = 613;
    private static final int MSG_WAITING_COMPLETE = 2117;
    @BindView(R.id.et_register_username)
    EditText mUsernamerEditText;
    @BindView(R.id.et_register_password)
    EditText mPasswordEditText;
    @BindView(R.id.et_register_verificationcode)
    EditText mVerificationCodeEditText;
    @BindView(R.id.tv_register_getverificationcode)
    TextView mGetVerificationCodeTextView;
    /**
     * Seconds left in the countdown. The countdown thread lowers it, mHandler displays it, and
     * MSG_WAITING_COMPLETE resets it to 60.
     */
    public int second = 60;
    //短信回调接口
    EventHandler mEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Log.i(TAG, "afterEvent: 短信验证回调接口被调用");
            // Any result other than RESULT_COMPLETE counts as failure, and data is then cast to
            // Throwable for the stack trace.
            if (result == SMSSDK.RESULT_COMPLETE) {
                //回调完成
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //提交验证码成功
                    mHandler.sendEmptyMessage(VERIFICATION_CODE_IS_OK);
                    //请求服务器提交
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码成功
                    mHandler.sendEmptyMessage(GET_VERIFICATION_CODE_COMPLETE);
                }
            } else {
                //走这里说明失败
                mHandler.sendEmptyMessage(ERROR_VERIFICATION_CODE);
                ((Throwable) data).printStackTrace();
            }
        }
    };
    /**
     * Created along with the activity, so it uses the main thread's looper and may safely update
     * views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAITING:
                    // The text view is set unclickable on every tick, so it cannot start another
                    // countdown while one is running.
                    mGetVerificationCodeTextView.setClickable(false);
                    mGetVerificationCodeTextView.setText(second + "秒");
                    break;
                case MSG_WAITING_COMPLETE:
                    mGetVerificationCodeTextView.setClickable(true);
                    mGetVerificationCodeTextView.setText("重新获取");
                    // Resetting to 60 lets the next request count down from the full minute again.
                    second = 60;
                    break;
                case GET_VERIFICATION_CODE_COMPLETE:
                    UIUtils.Toast("验证码已发送,请注意查收", false);
                    break;
                case VERIFICATION_CODE_IS_OK:
                    UIUtils.Toast("验证码验证成功,正在提交注册信息至服务器", false);
                    // Registration is sent only after the SDK confirms the code.
                    submitUserInfo();
                    break;
                case ERROR_VERIFICATION_CODE:
                    UIUtils.Toast("验证出错,请重试", false);
                    break;
            }
        }
    };
    /**
     * Any non-empty phone text enables the get-code view. The number format is checked only when
     * the view is tapped.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (s.length() > 0) {
                mGetVerificationCodeTextView.setTextColor(Color.WHITE);
                mGetVerificationCodeTextView.setClickable(true);
                mGetVerificationCodeTextView.setBackgroundResource(R.drawable.textview_bg);
            } else {
                mGetVerificationCodeTextView.setTextColor(Color.GRAY);
                mGetVerificationCodeTextView.setClickable(false);
                mGetVerificationCodeTextView.setBackgroundResource(R.drawable.textview_default_bg);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * The reply must be JSON with "Result" and "ResponseData". A missing key throws JSONException,
     * which is printed and shows no toast.
     */
    Callback.CommonCallback mCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            Log.i(TAG, "onSuccess: " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rs = jsonObject.getString("Result");
                String reData = jsonObject.getString("ResponseData");
                // Only the exact string "successed" counts as success. Any other value shows
                // ResponseData as the failure reason.
                if ("successed".equals(rs)) {
                    //注册成功,跳转到Login页面
                    startLoginActivity();
                    UIUtils.Toast("注册成功:" + reData, false);
                } else {
                    //注册失败
                    UIUtils.Toast("注册失败:" + reData, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            UIUtils.Toast("网络错误,请重试", false);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mUsernamerEditText.addTextChangedListener(mTextWatcher);
        // Registered here and unregistered in onDestroy, so SDK callbacks stop once the activity
        // is destroyed.
        SMSSDK.registerEventHandler(mEventHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(mEventHandler);
    }

    @OnClick(R.id.btn_register_register)
    public void register() {
        String code = mVerificationCodeEditText.getText().toString();
        String phoneNumber = mUsernamerEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        // Checks run in order and stop at the first failure. For example, phone, code and password
        // "12345" all present still stop at the minimum-length message.
        if (isEmpty(phoneNumber)) {
            UIUtils.Toast("请输入注册手机号码", false);
        } else if (isEmpty(password)) {
            UIUtils.Toast("请输入注册密码", false);
        } else if (isEmpty(code)) {
            UIUtils.Toast("请输入您收到的验证码", false);
        } else if (password.length() < 6) {
            UIUtils.Toast("密码至少6位", false);
        } else if (!isEmpty(phoneNumber) && !isEmpty(code)) {
            // The number is sent with country code "86". The result returns asynchronously through
            // mEventHandler.
            SMSSDK.submitVerificationCode("86", phoneNumber, code);//提交验证码进行验证
            UIUtils.Toast("正在验证验证码", false);
        }

    }

    @OnClick(R.id.tv_register_getverificationcode)
    public void getVerificationCode() {
        // Only a number that passes StringUtils.isPhoneNumber gets a code request and a countdown.
        if (StringUtils.isPhoneNumber(mUsernamerEditText.getText().toString())) {
            SMSSDK.getVerificationCode("86", mUsernamerEditText.getText().toString());//获取验证码
            // Each of the 60 iterations sleeps one second, lowers second and posts MSG_WAITING.
            // The first tick shows "59秒" and the last shows "0秒", then MSG_WAITING_COMPLETE
            // restores the button.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //倒计时60秒
                    try {
                        for (int i = 0; i < 60; i++) {
                            Thread.sleep(1000);
                            second--;
                            mHandler.sendEmptyMessage(MSG_WAITING);
                        }
                        mHandler.sendEmptyMessage(MSG_WAITING_COMPLETE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            UIUtils.Toast("请检查电话号是否正确", false);
        }
    }

    private boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    private void submitUserInfo() {
        String username = mUsernamerEditText.getText().toString();
        // Only the MD5 of the password goes into the request body.
        String password = MD5Utils.MD5(mPasswordEditText.getText().toString());

        // accountType defaults to "-1" when that preference was never saved.
        RegisterInfo registerInfo = new RegisterInfo(username, password, StringUtils.getTime(), PrefUtils.getString("accountType", "-1"));

        Gson gson = new Gson();

        String json = gson.toJson(registerInfo);

        Log.i(TAG, "submitUserInfo");

        try {
            RequestParams params = new RequestParams(AppNetConfig.USER_REGISTER);
            params.setAsJsonContent(true);
            params.setCharset("utf-8");
            params.setBodyContent(json);

            // Sent asynchronously, and the reply is handled in mCallback.
            x.http().request(HttpMethod.POST, params, mCallback);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // finish removes this screen, so pressing back from login does not return here.
        finish();
    }
}
