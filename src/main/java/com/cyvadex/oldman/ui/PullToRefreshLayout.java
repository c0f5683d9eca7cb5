package com.cyvadex.oldman.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

// PLACEHOLDER
public class PullToRefreshLayout extends RelativeLayout {
    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
    }

    public void refreshFinish(int refreshResult) {
    }

    public void loadmoreFinish(int refreshResult) {
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
