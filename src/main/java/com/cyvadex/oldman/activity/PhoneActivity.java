package com.cyvadex.oldman.activity;

import android.support.v7.app.AppCompatActivity;

// PLACEHOLDER
public class PhoneActivity extends AppCompatActivity {
    public void onClickFromOtherView(com.cyvadex.oldman.bean.ContactsInfo info) {
    }

    public void onClickFromOtherView(com.cyvadex.oldman.bean.CallsLogInfo info) {
    }
}
