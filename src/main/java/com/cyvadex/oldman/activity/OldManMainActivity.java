/*
 * Main screen with large buttons that vibrate and open feature screens, plus setup work run once
 * in onCreate. onCreate publishes the static instance, starts an update check, registers the
 * stored username as the push alias, requests runtime permissions and asks the server for the
 * bound guardian. If the server reports no guardian, the stored "guardian" preference is cleared
 * and a non-cancelable dialog asks for the guardian's phone number. A valid number is posted to
 * AppNetConfig.BIND_ACCOUNT; on success it is saved as "guardian" and the dialog closes.
 */
package com.cyvadex.oldman.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.common.AppNetConfig;
import com.cyvadex.oldman.engine.UpdateManager;
import com.cyvadex.oldman.utils.PrefUtils;
import com.cyvadex.oldman.utils.StringUtils;
import com.cyvadex.oldman.utils.UIUtils;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OldManMainActivity extends AppCompatActivity {

	private static final String TAG = "OldManMainActivity";
	private AlertDialog mDialog;
	private EditText mBindingGuardianEditText;
	/**
	 * Number last sent for binding; mBindGuardianCallback writes it to the "guardian" preference
	 * once the server accepts it.
	 */
	private String mBindAccount;

	/**
	 * Set in onCreate to the most recently created instance and not cleared anywhere in this
	 * class.
	 */
	public static OldManMainActivity instance = null;


	private final int SDK_PERMISSION_REQUEST = 127;
	/**
	 * Collects a line for each permission checked through addPermission whose rationale should be
	 * shown; this class only appends to it.
	 */
	private String permissionInfo;


	private Vibrator mVibrator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oldman_main);

		ButterKnife.bind(this);

		instance = this;


		// 检查更新
		UpdateManager updateManager = new UpdateManager(this);
		updateManager.checkUpdate();

		// 设置极光推送别名
		setJpushAlias();

		// 申请动态权限

		getPersimmions();


		//振动获取
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		getGuardian();
	}

	private void setJpushAlias() {
		// The alias is the username saved at login, or "oldman" when none is stored; the callback
		// only logs the result.
		JPushInterface.setAlias(this, PrefUtils.getString("username", "oldman"), new TagAliasCallback() {
			@Override
			public void gotResult(int i, String s, Set<String> set) {
				//极光推送回调
				Log.i(TAG, "别名设置结果,gotResult: " + s);
			}
		});
	}

	@OnClick(R.id.btn_main_setting)
	public void setting() {
		// Each feature button vibrates for 100 ms before opening its screen.
		mVibrator.vibrate(100L);
		startActivity(SettingActivity.class);
	}

	@OnClick(R.id.btn_main_callcar)
	public void callCar() {
		mVibrator.vibrate(100L);
		startActivity(CallCarActivity.class);
	}

	@OnClick(R.id.btn_main_pay)
	public void payment() {
		mVibrator.vibrate(100L);
		startActivity(PaymentActivity.class);
	}

	@OnClick(R.id.btn_main_phone)
	public void phone() {
		mVibrator.vibrate(100L);
		startActivity(PhoneActivity.class);
	}

	@OnClick(R.id.btn_main_sms)
	public void sms() {
		mVibrator.vibrate(100L);
		startActivity(SmsListActivity.class);
	}

	/**
	 * Overload taking the target class, shared by the five button handlers; it starts the screen
	 * and leaves this one open underneath.
	 */
	private void startActivity(Class aClass) {
		Intent intent = new Intent(this, aClass);
		startActivity(intent);
	}

	private void showDialog() {
		mBindingGuardianEditText = new EditText(this);
		mBindingGuardianEditText.setInputType(InputType.TYPE_CLASS_PHONE);
		mBindingGuardianEditText.setPadding(UIUtils.dp2px(16), UIUtils.dp2px(16), UIUtils.dp2px(16), UIUtils.dp2px(16));
		mBindingGuardianEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.dp2px(10));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("绑定监护人");
		builder.setMessage("请输入监护人手机号码:");
		builder.setView(mBindingGuardianEditText);
		// The null listener, replaced after show(), keeps a tap on the button from closing the
		// dialog by itself; with setCancelable(false), only a successful bind closes it.
		builder.setPositiveButton("确定", null);
		builder.setCancelable(false);
		mDialog = builder.create();
		mDialog.show();

		mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String bindaccount = mBindingGuardianEditText.getText().toString();
				if (StringUtils.isPhoneNumber(bindaccount)) {
					// Stored before the request so the bind callback can save the exact number
					// that was sent.
					mBindAccount = bindaccount;
					try {
						RequestParams requestParams = new RequestParams(AppNetConfig.BIND_ACCOUNT);
						requestParams.setAsJsonContent(true);
						requestParams.setCharset("utf-8");
						// Sends the username stored at login, or an empty string if none is
						// stored, with account type fixed at "0".
						requestParams.addParameter("username", PrefUtils.getString("username", ""));
						requestParams.addParameter("accounttype", "0");
						requestParams.addParameter("bindaccount", bindaccount);
						x.http().request(HttpMethod.POST, requestParams, mBindGuardianCallback);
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
	 * Asks the server for this user's guardian; mGetGuardianCallback either saves the reply or
	 * opens the binding dialog.
	 */
	private void getGuardian() {
		RequestParams requestParams = new RequestParams(AppNetConfig.GET_GUARDIAN);
		requestParams.setAsJsonContent(true);
		requestParams.setCharset("utf-8");
		requestParams.addParameter("username", PrefUtils.getString("username", ""));
		requestParams.addParameter("accounttype", "0");
		x.http().request(HttpMethod.POST, requestParams, mGetGuardianCallback);
	}

	org.xutils.common.Callback.CommonCallback<String> mGetGuardianCallback = new org.xutils.common.Callback.CommonCallback<String>() {
		@Override
		public void onSuccess(String result) {
			Log.i(TAG, "onSuccess: " + result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				String rs = jsonObject.getString("Result");
				String reData = jsonObject.getString("ResponseData");
				// On success ResponseData is taken as the guardian and stored; any other Result
				// clears the stored guardian and prompts for one. A reply missing either key
				// throws JSONException and changes nothing.
				if ("successed".equals(rs)) {
					Log.i(TAG, "onSuccess: " + reData);
					PrefUtils.putString("guardian", reData);
				} else {
					PrefUtils.putString("guardian", "");
					showDialog();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			UIUtils.Toast("网络错误,未能获取监护人", false);
		}

		@Override
		public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

		}

		@Override
		public void onFinished() {

		}
	};

	org.xutils.common.Callback.CommonCallback<String> mBindGuardianCallback = new org.xutils.common.Callback.CommonCallback<String>() {
		@Override
		public void onSuccess(String result) {
			Log.i(TAG, "onSuccess: " + result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				String rs = jsonObject.getString("Result");
				String reData = jsonObject.getString("ResponseData");
				// Only a successful bind closes the dialog; on failure it stays open and the
				// server's message is shown, so another number can be entered.
				if ("successed".equals(rs)) {
					mDialog.dismiss();
					UIUtils.Toast("绑定成功", false);
					PrefUtils.putString("guardian", mBindAccount);
				} else {
					UIUtils.Toast("绑定失败:" + reData, false);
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
		public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

		}

		@Override
		public void onFinished() {

		}
	};

	@TargetApi(23)
	private void getPersimmions() {
		if (Build.VERSION.SDK_INT >= 23) {
			ArrayList<String> permissions = new ArrayList<>();
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
			}
			if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			}
			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.CAMERA);
			}
			if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.READ_CONTACTS);
			}
			if (checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.READ_CALL_LOG);
			}
			if (checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.READ_SMS);
			}
			if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.CALL_PHONE);
			}
			if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
			}
			if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
				permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
			}
			if (permissions.size() > 0) {
				requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
			}
		}
	}

	@TargetApi(23)
	private boolean addPermission(ArrayList<String> permissionsList, String permission) {
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			permissionsList.add(permission);
			if (shouldShowRequestPermissionRationale(permission)) {
				return true;
			}else{
				return false;
			}

		}else{
			return false;
		}
	}

	@TargetApi(23)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The outcome is not inspected; requestCode and grantResults are only passed on to super.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

	}
}
