package com.cyvadex.oldman.adapter;

import com.cyvadex.oldman.bean.SmsBean;
import com.paging.listview.PagingBaseAdapter;

// PLACEHOLDER
public class SmsPagingAdpter extends PagingBaseAdapter<SmsBean> {
    public SmsPagingAdpter(android.content.Context context) {
    }

    @Override
    public SmsBean getItem(int position) {
        return null;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        return null;
    }
}
