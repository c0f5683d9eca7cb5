/*
 * Phone screen whose three pages, dialer, contacts and call log, are stacked in one FrameLayout.
 * All pages are added at once, and switching only toggles visibility, so each page keeps its
 * state. onClickFromOtherView takes a contact or call-log entry and passes its number to
 * callPhone. callPhone checks the CALL_PHONE permission and either requests it or starts a direct
 * ACTION_CALL.
 */
package com.cyvadex.oldman.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.bean.CallsLogInfo;
import com.cyvadex.oldman.bean.ContactsInfo;
import com.cyvadex.oldman.view.CallLogsView;
import com.cyvadex.oldman.view.ContactsView;
import com.cyvadex.oldman.view.DialView;

/**
 * 电话: 拨号盘, 联系人, 通话记录三页, 上方三个按钮切换; 点击联系人或通话记录直接拨打
 */
public class PhoneActivity extends AppCompatActivity {

    @BindView(R.id.fl_phone_content)
    FrameLayout mContentLayout;

    /**
     * Index 0 is the dialer, 1 contacts and 2 the call log. showPage and switchPage both rely on
     * this order.
     */
    private View[] mPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        ButterKnife.bind(this);

        mPages = new View[]{new DialView(this).getView(), new ContactsView(this).getView(),
                new CallLogsView(this).getView()};
        for (View page : mPages) {
            mContentLayout.addView(page);
        }
        showPage(0);
    }

    @OnClick({R.id.btn_phone_dial, R.id.btn_phone_contacts, R.id.btn_phone_calllogs})
    void switchPage(View view) {
        int id = view.getId();
        // Any id other than dial or contacts maps to 2, the call log. The binding routes only the
        // three page buttons here.
        showPage(id == R.id.btn_phone_dial ? 0 : id == R.id.btn_phone_contacts ? 1 : 2);
    }

    private void showPage(int index) {
        for (int i = 0; i < mPages.length; i++) {
            // GONE rather than INVISIBLE, so hidden pages take no layout space in the frame.
            mPages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.iv_phone_back)
    void back() {
        finish();
    }

    /**
     * The overload is chosen by argument type; both dial the entry's number.
     */
    public void onClickFromOtherView(ContactsInfo info) {
        callPhone(info.getNumber());
    }

    public void onClickFromOtherView(CallsLogInfo info) {
        callPhone(info.getNumber());
    }

    //拨打电话, 没有权限时先申请
    public void callPhone(String number) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // This tap ends after asking for the permission. Only a tap made once the permission
            // is held reaches ACTION_CALL.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        // ACTION_CALL dials straight away without showing the dialer. Uri.fromParts escapes the
        // number, so characters such as # stay part of it instead of being read as a fragment.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)));
    }
}
