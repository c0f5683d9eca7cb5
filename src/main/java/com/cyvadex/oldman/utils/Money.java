/*
 * Adds a text watcher to a price field that cuts off any digits beyond two decimal places as the
 * user types.
 */
package com.cyvadex.oldman.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class Money {

    /**
     * 限制金额输入框小数点后最多两位
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int point = text.indexOf('.');
                // Digits after the point are length - point - 1; "12.345" has its point at 2 and
                // three digits after it, so it is cut to point + 3 = 5 characters, giving "12.34".
                if (point >= 0 && text.length() - point - 1 > 2) {
                    text = text.substring(0, point + 3);
                    // setText runs this watcher again, but the shortened text passes the check, so
                    // it stops after one extra round.
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
