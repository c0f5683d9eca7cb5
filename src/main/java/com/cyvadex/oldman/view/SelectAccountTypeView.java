/*
 * Shows the account-type choice. Each of its two buttons saves a type code under "accountType" in
 * preferences, then opens LoginActivity using the intent built in the constructor.
 */
package com.cyvadex.oldman.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.activity.LoginActivity;
import com.cyvadex.oldman.utils.PrefUtils;

public class SelectAccountTypeView {
    private Context mContext;
    private View mView;
    /**
     * One intent serves both buttons, since neither adds extras to it.
     */
    private final Intent mIntent;

    public SelectAccountTypeView(Context context) {
        mContext = context;
        mIntent = new Intent(mContext, LoginActivity.class);
    }

    public View getView() {
        initView();
        return mView;
    }

    private void initView() {
        mView = View.inflate(mContext, R.layout.view_select_accounttype, null);
        ButterKnife.bind(this, mView);
    }

    @OnClick(R.id.btn_accounttype_oldman)
    public void oldman() {
        PrefUtils.putString("accountType", "0");
        mContext.startActivity(mIntent);
    }

    @OnClick(R.id.btn_accounttype_guardian)
    public void guardian() {
        PrefUtils.putString("accountType", "1");
        mContext.startActivity(mIntent);
    }
}
