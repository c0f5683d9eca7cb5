/*
 * Shows every message of one SMS conversation, using one row layout for received messages and
 * another for all other types. onCreate reads the conversation SmsBean from the "smsBean" intent
 * extra and shows its address. It then loads the thread's messages through SafeAsyncTask, with
 * call fetching them and onSuccess handling the result. On success the messages go into mMessages,
 * TalkAdapter is attached and the list jumps to the last message.
 */
package com.cyvadex.oldman.activity;

import android.os.Bundle;
import android.provider.Telephony;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.bean.SmsBean;
import com.cyvadex.oldman.engine.SMSManager;
import com.cyvadex.oldman.utils.SafeAsyncTask;

import java.util.List;

//一个会话的短信, 收到的在左边, 发出的在右边
public class SmsDetailActivity extends AppCompatActivity {

    @BindView(R.id.message_list)
    ListView talkView;
    @BindView(R.id.tv_smsdetail_address)
    TextView mAddressTextView;

    /**
     * Stays null until the load succeeds; TalkAdapter reads it for its count and rows, which is
     * why the adapter is set only in onSuccess.
     */
    private List<SmsBean> mMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_detail);
        ButterKnife.bind(this);

        // The caller must supply the conversation under this key; its threadId decides which
        // messages are loaded.
        final SmsBean smsBean = (SmsBean) getIntent().getSerializableExtra("smsBean");
        mAddressTextView.setText(smsBean.getAddress());

        new SafeAsyncTask<List<SmsBean>>() {
            @Override
            public List<SmsBean> call() throws Exception {
                return new SMSManager(SmsDetailActivity.this).getMessages(smsBean.getThreadId());
            }

            @Override
            protected void onSuccess(List<SmsBean> messages) throws Exception {
                mMessages = messages;
                talkView.setAdapter(new TalkAdapter());
                // getMessages sorts by date ascending, so the last index is the newest message;
                // with 5 messages this selects index 4.
                talkView.setSelection(messages.size() - 1);
            }
        }.execute();
    }

    @OnClick(R.id.iv_smsdetail_back)
    void back() {
        finish();
    }

    class TalkAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 0 收到, 1 发出
        @Override
        public int getItemViewType(int position) {
            // Type 1 (Telephony.Sms.MESSAGE_TYPE_INBOX) gives view type 0; every other type, such
            // as 2 for sent, gives 1.
            return mMessages.get(position).getType() == Telephony.Sms.MESSAGE_TYPE_INBOX ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            // Matches the two values returned by getItemViewType, so ListView recycles a row only
            // into a view of the same layout.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // The layout is chosen only when inflating; a reused convertView already has the right
            // layout because ListView recycles by view type.
            if (convertView == null) {
                convertView = View.inflate(SmsDetailActivity.this, getItemViewType(position) == 0
                        ? R.layout.item_sms_received : R.layout.item_sms_sent, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.bodyTextView.setText(mMessages.get(position).getBody());
            viewHolder.dateTextView.setText(mMessages.get(position).getDate());
            return convertView;
        }
    }

    /**
     * Stored as the row view's tag so that rebinding a recycled row skips the view lookups.
     */
    static class ViewHolder {
        @BindView(R.id.tv_smsitem_body)
        TextView bodyTextView;
        @BindView(R.id.tv_smsitem_date)
        TextView dateTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
