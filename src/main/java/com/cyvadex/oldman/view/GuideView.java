/*
 * Builds a guide page whose root layout uses the background resource given to the constructor.
 * Each getView call inflates a new layout, so no view is shared between calls.
 */
package com.cyvadex.oldman.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvadex.oldman.R;

public class GuideView {
    private Context mContext;
    private View mView;
    @BindView(R.id.rl_guide_root)
    RelativeLayout mRootLayout;
    private int backResId;

    public GuideView(Context context, int backResId) {
        mContext = context;
        this.backResId = backResId;
    }

    public View getView() {
        initView();
        return mView;
    }

    private void initView() {
        mView = View.inflate(mContext, R.layout.view_guide, null);
        // mRootLayout is only set by this bind, so it must run before the background is applied.
        ButterKnife.bind(this, mView);
        mRootLayout.setBackgroundResource(backResId);
    }
}
