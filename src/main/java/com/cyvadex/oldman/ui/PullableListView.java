/*
 * Implements Pullable for a ListView by checking whether the list is at its top edge (pull down)
 * or bottom edge (pull up); an empty list allows both.
 */
package com.cyvadex.oldman.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可在 PullToRefreshLayout 中下拉刷新、上拉加载的 ListView
 */
public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canPullDown() {
		// 没有条目, 或第一个条目完全显示在顶部
		return getCount() == 0 || getFirstVisiblePosition() == 0 && getChildCount() > 0
				&& getChildAt(0).getTop() >= getPaddingTop();
	}

	@Override
	public boolean canPullUp() {
		// 没有条目, 或最后一个条目完全显示在底部
		int last = getLastVisiblePosition();
		// Children are numbered from the first visible position, so with items 10 to 14 visible
		// the last item is child 14 - 10 = 4.
		return getCount() == 0 || last == getCount() - 1 && getChildCount() > 0
				&& getChildAt(last - getFirstVisiblePosition()).getBottom() <= getHeight() - getPaddingBottom();
	}
}
