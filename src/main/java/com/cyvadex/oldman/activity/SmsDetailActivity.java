package com.cyvadex.oldman.activity;

import android.support.v7.app.AppCompatActivity;

// PLACEHOLDER
public class SmsDetailActivity extends AppCompatActivity {
    android.widget.ListView talkView;
    android.widget.TextView mAddressTextView;

    void back() {
    }
}
