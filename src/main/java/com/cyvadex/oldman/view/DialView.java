/*
 * Builds a dial pad screen. A grid of twelve keys appends characters to a number label, and the
 * back key removes one character or clears them all. The dial button passes the number to the
 * hosting PhoneActivity.
 */
package com.cyvadex.oldman.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnLongClick;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.activity.PhoneActivity;

//拨号盘
public class DialView {

    /**
     * The adapter shows these strings in order, and onItemClick maps a position back through the
     * same array; for example, position 9 appends "*".
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};

    private Context mContext;

    private View mView;

    @BindView(R.id.gv_dial)
    GridView mGridView;
    @BindView(R.id.tv_dial_phonenumber)
    TextView mPhoneNumberTextView;

    public DialView(Context context) {
        this.mContext = context;
    }

    public View getView() {
        // Each call inflates a fresh layout and rebinds the fields, so the fields point at the
        // most recently returned view.
        mView = View.inflate(mContext, R.layout.view_dial, null);
        ButterKnife.bind(this, mView);
        mGridView.setAdapter(new ArrayAdapter<String>(mContext, R.layout.item_dial_key, KEYS));
        return mView;
    }

    @OnItemClick(R.id.gv_dial)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPhoneNumberTextView.append(KEYS[position]);
    }

    @OnClick(R.id.btn_dial)
    void dial() {
        String number = mPhoneNumberTextView.getText().toString();
        // The context must be a PhoneActivity or the cast throws ClassCastException; an empty
        // number places no call.
        if (!TextUtils.isEmpty(number)) {
            ((PhoneActivity) mContext).callPhone(number);
        }
    }

    //删除最后一位
    @OnClick(R.id.iv_dial_back)
    void deleteOneNumber() {
        CharSequence number = mPhoneNumberTextView.getText();
        if (number.length() > 0) {
            mPhoneNumberTextView.setText(number.subSequence(0, number.length() - 1));
        }
    }

    //长按清空
    @OnLongClick(R.id.iv_dial_back)
    boolean onLongClick() {
        mPhoneNumberTextView.setText("");
        // Returning true consumes the long press, so no click follows when the finger lifts.
        return true;
    }
}
