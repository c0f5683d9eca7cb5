package com.paging.listview;

// PLACEHOLDER
public abstract class PagingBaseAdapter<T> extends android.widget.BaseAdapter {
    public int getCount() { return 0; }
    public long getItemId(int position) { return position; }
}
