/*
 * Logs a user in by phone number and opens the main screen that matches the stored account type.
 * login() checks the number, hashes the password with MD5Utils and posts username, hash and
 * accountType to AppNetConfig.USER_LOGIN. mCallback parses the reply; on success,
 * startMainActivity picks a screen by accountType and writeUserInfoToXML stores the credentials in
 * preferences. mWaitingDialog is shown when login starts and dismissed either on an invalid number
 * or in onFinished, which xUtils calls after success, error or cancel.
 */
package com.cyvadex.oldman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.common.AppNetConfig;
import com.cyvadex.oldman.ui.WaitingDialog;
import com.cyvadex.oldman.utils.MD5Utils;
import com.cyvadex.oldman.utils.PrefUtils;
import com.cyvadex.oldman.utils.StringUtils;
import com.cyvadex.oldman.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends AppCompatActivity {

	private static final String TAG = "LoginActivity";

	@BindView(R.id.et_login_username)
	EditText mUsernameEditText;
	@BindView(R.id.et_login_password)
	EditText mPasswordEditText;

	/**
	 * Read from preferences in onCreate; "0" and "1" each select a main screen, and the default
	 * "-1" selects none.
	 */
	private String accountType;

	private WaitingDialog mWaitingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		ButterKnife.bind(this);

		accountType = PrefUtils.getString("accountType", "-1");
		mWaitingDialog = new WaitingDialog(this);
	}

	@OnClick(R.id.btn_login_login)
	public void login() {
		// The dialog is shown before validation, so the invalid-number branch below must dismiss
		// it itself, while the request path relies on onFinished.
		mWaitingDialog.show();
		final String username = mUsernameEditText.getText().toString();
		// writeUserInfoToXML recomputes this same hash from the field, so the stored password
		// matches the value sent here.
		String password = MD5Utils.MD5(mPasswordEditText.getText().toString());

		if (StringUtils.isPhoneNumber(username)) {
			try {
				RequestParams requestParams = new RequestParams(AppNetConfig.USER_LOGIN);
				requestParams.setAsJsonContent(true);
				requestParams.setCharset("utf-8");
				requestParams.addBodyParameter("username", username);
				requestParams.addBodyParameter("password", password);
				requestParams.addBodyParameter("accounttype", accountType);
				x.http().request(HttpMethod.POST, requestParams, mCallback);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		} else {
			UIUtils.Toast("请检查手机号码是否正确", false);
			mWaitingDialog.dismiss();
		}
	}

	@OnClick(R.id.btn_login_register)
	public void register() {
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivity(intent);
	}

	private void startMainActivity() {
		// With accountType "1", for example, GuardianMainActivity opens and this screen finishes;
		// any other value, such as the default "-1", leaves this screen open.
		if ("0".equals(accountType)) {
			Intent intent = new Intent(this, OldManMainActivity.class);
			startActivity(intent);
			finish();
		} else if ("1".equals(accountType)) {
			Intent intent = new Intent(this, GuardianMainActivity.class);
			startActivity(intent);
			finish();
		}

		//关闭引导页面, 自动登录失败时引导页面没有打开过
		if (GuideActivity.instance != null) {
			GuideActivity.instance.finish();
		}
	}

	org.xutils.common.Callback.CommonCallback<String> mCallback = new org.xutils.common.Callback.CommonCallback<String>() {

		@Override
		public void onSuccess(String result) {
			Log.i(TAG, "onSuccess: " + result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				// Both keys must be present; a missing one throws JSONException, which is only
				// printed, so no toast appears and no screen opens.
				String rs = jsonObject.getString("Result");
				String rsData = jsonObject.getString("ResponseData");
				if ("successed".equals(rs)) {
					startMainActivity();
					writeUserInfoToXML();
				} else {
					UIUtils.Toast("登陆失败" + rsData, false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			Log.i(TAG, "onError: " + ex.getMessage());
			UIUtils.Toast(ex.getMessage(), false);
		}

		@Override
		public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
			Log.i(TAG, "onCancelled: ");
		}

		@Override
		public void onFinished() {
			mWaitingDialog.dismiss();
			Log.i(TAG, "onFinished: ");
		}
	};

	private void writeUserInfoToXML() {
		String username = mUsernameEditText.getText().toString();
		String password = MD5Utils.MD5(mPasswordEditText.getText().toString());

		PrefUtils.putString("username", username);
		PrefUtils.putString("password", password);
		PrefUtils.putBoolean("isFirstIn", false);
	}
}
