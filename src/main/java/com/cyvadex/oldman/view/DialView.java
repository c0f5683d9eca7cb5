package com.cyvadex.oldman.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

// PLACEHOLDER
public class DialView {
    GridView mGridView;
    TextView mPhoneNumberTextView;

    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    void dial() {
    }

    void deleteOneNumber() {
    }

    boolean onLongClick() {
        return true;
    }
}
