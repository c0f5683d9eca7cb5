/*
 * Fades the root layout in over two seconds and routes the user when the fade ends. The guide
 * screen opens while "isFirstIn" is true; otherwise automatic login runs. autoLogin shows a
 * waiting dialog and posts the stored username, password and account type. mCallback parses the
 * reply: on success startMainActivity picks the main screen from the stored account type, and any
 * other result opens the login screen. Each path that starts another screen also finishes this
 * one.
 */
package com.cyvadex.oldman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.common.AppNetConfig;
import com.cyvadex.oldman.ui.WaitingDialog;
import com.cyvadex.oldman.utils.PrefUtils;
import com.cyvadex.oldman.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SplashActivity extends AppCompatActivity {

    private String TAG = "SplashActivity";
    @BindView(R.id.rl_splash_root)
    RelativeLayout mRootView;
    private AlphaAnimation mAlpha;
    /**
     * Set in autoLogin and read again after the reply to choose the main screen.
     */
    private String mAccountType;
    /**
     * Created in autoLogin and dismissed in onFinished, which the HTTP callback calls at the end
     * of the request.
     */
    private WaitingDialog mWaitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initAnim();
    }

    private void initAnim() {
        // Opacity goes from 0 (transparent) to 1 (opaque) over 2000 ms, and setFillAfter keeps the
        // opaque state after the fade ends.
        mAlpha = new AlphaAnimation(0, 1);
        mAlpha.setDuration(2000);
        mAlpha.setFillAfter(true);

        mRootView.startAnimation(mAlpha);

        setAlphaAnimationListener();

    }

    private void setAlphaAnimationListener() {
        mAlpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The default is true, so with no stored flag the user goes to the guide screen.
                // Logout in SettingActivity sets the flag back to true.
                boolean isFrisIn = PrefUtils.getBoolean("isFirstIn", true);
                if (isFrisIn == true) {
                    // 引导页面
                    startGuideActivity();

                } else {
                    //自动登录
                    autoLogin();

                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void autoLogin() {
        mWaitingDialog = new WaitingDialog(this);
        mWaitingDialog.show();

        final String username = PrefUtils.getString("username", "");
        final String password = PrefUtils.getString("password","");
        // The default "-1" matches neither "0" nor "1", so with no stored type startMainActivity
        // falls back to the login screen.
        mAccountType = PrefUtils.getString("accountType", "-1");

        try {
            RequestParams requestParams = new RequestParams(AppNetConfig.USER_LOGIN);
            requestParams.setAsJsonContent(true);
            requestParams.setCharset("utf-8");
            requestParams.addBodyParameter("username", username);
            requestParams.addBodyParameter("password", password);
            requestParams.addBodyParameter("accounttype", mAccountType);

            x.http().request(HttpMethod.POST, requestParams, mCallback);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


    }

    CommonCallback<String> mCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            Log.i(TAG, "onSuccess: " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rs = jsonObject.getString("Result");
                String reData = jsonObject.getString("ResponseData");
                // Only "successed" counts as a login. Any other result sends the user to the login
                // screen.
                if ("successed".equals(rs)) {
                    startMainActivity();
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that cannot be parsed leaves the splash screen open with a toast, and so
                // does a network error in onError.
                UIUtils.Toast("网络错误,请退出重试", false);
            }
        }
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            UIUtils.Toast("网络错误,请退出重试", false);
        }
        @Override
        public void onCancelled(CancelledException cex) {
            Log.i(TAG, "onCancelled: ");
        }
        @Override
        public void onFinished() {
            mWaitingDialog.dismiss();
            Log.i(TAG, "onFinished: ");
        }
    };

    private void startMainActivity() {
        Intent intent;
        // Account type "0" opens OldManMainActivity and "1" opens GuardianMainActivity. Any other
        // value falls back to the login screen.
        if ("0".equals(mAccountType)) {
            intent = new Intent(this, OldManMainActivity.class);
        } else if ("1".equals(mAccountType)) {
            intent = new Intent(this, GuardianMainActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing keeps the splash screen out of the back stack once the next screen has
        // started.
        finish();

    }
    private void startGuideActivity() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }


}
