/*
 * Handles three settings actions: rebinding a guardian phone number, logging out and going back.
 * Rebinding opens a dialog with a phone-type text field. Its positive button gets a new listener
 * after show(), so a bad number or a failed request leaves the dialog open. A valid number is kept
 * in mBindAccount and posted as JSON with the stored username. mCallback dismisses the dialog and
 * saves that number under "guardian" only when the reply's "Result" is "successed". Logout resets
 * the stored credentials, the push alias and the first-run flag, finishes the main screen and
 * opens the guide screen.
 */
package com.cyvadex.oldman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.common.AppNetConfig;
import com.cyvadex.oldman.utils.PrefUtils;
import com.cyvadex.oldman.utils.StringUtils;
import com.cyvadex.oldman.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SettingActivity extends AppCompatActivity {

    private static final String TAG = "SettingActivity";

    /**
     * Shared between showDialog, which builds it, and mCallback, which dismisses it on success.
     */
    AlertDialog mDialog;
    EditText mBindingGuardianEditText;
    /**
     * Holds the number from the last valid submit, so writeGuardianToXML can store it after the
     * server confirms.
     */
    String mBindAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_setting_rebindguardian)
    void rebindGuardian() {
        showDialog();
    }

    @OnClick(R.id.btn_setting_logout)
    void logout() {
        JPushInterface.setAlias(this, "", null);
        PrefUtils.putString("username", "");
        PrefUtils.putString("password","");
        PrefUtils.putString("accountType", "");
        // Setting "isFirstIn" back to true makes SplashActivity route to the guide screen on the
        // next launch instead of trying automatic login.
        PrefUtils.putBoolean("isFirstIn", true);

        // Finishes the main screen through the static instance field of OldManMainActivity before
        // the guide screen opens.
        OldManMainActivity.instance.finish();

        Intent intent = new Intent(this, GuideActivity.class);
        intent.putExtra("action", "logout");
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.iv_setting_back)
    void back() {
        finish();
    }

    private void showDialog() {
        mBindingGuardianEditText = new EditText(this);
        mBindingGuardianEditText.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        // The size unit is raw pixels, so the value returned by UIUtils.dp2px is taken as a pixel
        // count.
        mBindingGuardianEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.dp2px(10));
        mBindingGuardianEditText.setPadding(UIUtils.dp2px(16), UIUtils.dp2px(16),
                UIUtils.dp2px(16), UIUtils.dp2px(16));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("绑定监护人");
        builder.setMessage("请输入监护人手机号码");
        builder.setView(mBindingGuardianEditText);
        // Null listeners at this point; getButton returns null until the dialog is shown, so the
        // real positive listener is attached after show().
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", null);
        mDialog = builder.create();
        mDialog.show();


        // Replacing the button's listener overrides the default dismiss-on-click, so the dialog
        // stays open on a bad number or a failed bind. Only the success path in mCallback
        // dismisses it.
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bindaccount = mBindingGuardianEditText.getText().toString();
                if (StringUtils.isPhoneNumber(bindaccount)) {
                    mBindAccount = bindaccount;
                    try {
                        RequestParams requestParams = new RequestParams(AppNetConfig.BIND_ACCOUNT);
                        // The parameters go out as a JSON body in UTF-8, with a fixed accounttype
                        // of "0".
                        requestParams.setAsJsonContent(true);
                        requestParams.setCharset("utf-8");
                        requestParams.addParameter("username", PrefUtils.getString("username", ""));
                        requestParams.addParameter("accounttype", "0");
                        requestParams.addParameter("bindaccount", bindaccount);
                        // The request runs asynchronously, and its outcome is handled only in
                        // mCallback.
                        x.http().request(HttpMethod.POST, requestParams, mCallback);

                    } catch (Throwable throwable) {

                        throwable.printStackTrace();
                    }
                } else {
                    UIUtils.Toast("电话号码格式错误", false);

                }
            }
        });
    }

    /**
     * Parses the server's JSON reply. Both "Result" and "ResponseData" must be present; if either
     * is missing, getString throws JSONException and the reply is only printed.
     */
    CommonCallback<String> mCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            Log.i(TAG, "onSuccess: " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rs = jsonObject.getString("Result");
                String reData = jsonObject.getString("ResponseData");
                // Only the exact string "successed" counts as success. Any other value shows
                // ResponseData in a failure toast and keeps the dialog open.
                if ("successed".equals(rs)) {
                    mDialog.dismiss();
                    UIUtils.Toast("绑定成功", false);
                    writeGuardianToXML();

                } else {
                    UIUtils.Toast("绑定失败:" + reData, false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // A network failure shows a toast and leaves the dialog open for a retry.
            UIUtils.Toast("网络错误,请重试", false);
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {


        }
    };

    /**
     * Stores the guardian number under "guardian"; it is called only after the server has
     * confirmed the binding.
     */
    private void writeGuardianToXML() {
        PrefUtils.putString("guardian", mBindAccount);
    }

}
