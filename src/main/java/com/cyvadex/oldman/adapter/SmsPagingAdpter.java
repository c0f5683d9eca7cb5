/*
 * Draws conversation rows for a paging list; the items come from the PagingBaseAdapter base class
 * through getItem. getView inflates item_sms only when no recycled row is given and caches its
 * labels in a ViewHolder on the row's tag. It then fills in the address, the latest message body,
 * the date and the message count.
 */
package com.cyvadex.oldman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.bean.SmsBean;
import com.paging.listview.PagingBaseAdapter;

//短信会话列表的分页适配器
public class SmsPagingAdpter extends PagingBaseAdapter<SmsBean> {

    private Context mContext;

    public SmsPagingAdpter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_sms, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row still carries the holder set when it was created, so no lookups are
            // repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SmsBean smsBean = getItem(position);
        viewHolder.addressTextView.setText(smsBean.getAddress());
        viewHolder.snippetTextView.setText(smsBean.getBody());
        viewHolder.dateTextView.setText(smsBean.getDate());
        // The count is whatever setCount stored on the SmsBean, 0 if it was never set; for example
        // 12 messages show as "(12)".
        viewHolder.countTextView.setText("(" + smsBean.getCount() + ")");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_sms_address)
        TextView addressTextView;
        @BindView(R.id.tv_sms_snippet)
        TextView snippetTextView;
        @BindView(R.id.tv_sms_date)
        TextView dateTextView;
        @BindView(R.id.tv_sms_count)
        TextView countTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
