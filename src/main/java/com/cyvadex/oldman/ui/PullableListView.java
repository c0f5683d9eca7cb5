package com.cyvadex.oldman.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// PLACEHOLDER
public class PullableListView extends ListView implements Pullable {
    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canPullDown() { return false; }
    public boolean canPullUp() { return false; }
}
