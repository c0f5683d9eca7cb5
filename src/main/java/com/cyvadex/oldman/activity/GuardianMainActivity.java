package com.cyvadex.oldman.activity;

import android.support.v7.app.AppCompatActivity;

// PLACEHOLDER
public class GuardianMainActivity extends AppCompatActivity {
}
