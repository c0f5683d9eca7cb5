/*
 * Shows the logged-in phone number and account type read from preferences, and closes on the back
 * arrow.
 */
package com.cyvadex.oldman.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.utils.PrefUtils;

/**
 * 账号信息: 当前登录的手机号码和账号类型
 */
public class InfoActivity extends AppCompatActivity {

    @BindView(R.id.tv_info_username)
    TextView mUsernameTextView;
    @BindView(R.id.tv_info_accounttype)
    TextView mAccountTypeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);

        // With no saved username, only the label is shown, since the default is "".
        mUsernameTextView.setText("手机号码:" + PrefUtils.getString("username", ""));
        // accountType: "0" 老人, "1" 监护人
        String accountType = "0".equals(PrefUtils.getString("accountType", "")) ? "老人" : "监护人";
        mAccountTypeTextView.setText("账号类型:" + accountType);
    }

    @OnClick(R.id.iv_info_back)
    void back() {
        finish();
    }
}
