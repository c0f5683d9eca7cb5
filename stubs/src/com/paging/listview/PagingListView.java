package com.paging.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

// PLACEHOLDER
public class PagingListView extends ListView {
    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasMoreItems(boolean hasMoreItems) { }
    public void setPagingableListener(Pagingable pagingableListener) { }
    public void onFinishLoading(boolean hasMoreItems, List<? extends Object> newItems) { }

    public interface Pagingable {
        void onLoadMoreItems();
    }
}
