/*
 * Shows the device call log as a list. getView inflates the layout, binds views and starts a
 * background task that reads entries from ContactsManager, after which the adapter is attached on
 * the UI thread. Rows show name, time and type, with the type text colored by its value. Tapping a
 * row hands that CallsLogInfo to the hosting PhoneActivity.
 */
package com.cyvadex.oldman.view;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.activity.PhoneActivity;
import com.cyvadex.oldman.bean.CallsLogInfo;
import com.cyvadex.oldman.engine.ContactsManager;
import com.cyvadex.oldman.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

//通话记录
public class CallLogsView implements AdapterView.OnItemClickListener {
    private Context mContext;
    private ContactsManager mContactsManager;

    private View mView;

    private CallsLogAdapter mCallsLogAdapter;
    /**
     * Starts empty and is replaced by the task's result; the adapter is built from whatever list
     * this holds when the task finishes.
     */
    private List<CallsLogInfo> mCallsLogInfoList = new ArrayList<CallsLogInfo>();

    @BindView(R.id.lv_recent_call)
    ListView mCallLogsListView;

    public CallLogsView(Context context) {
        this.mContext = context;
    }

    public View getView() {

        initView();

        return mView;
    }

    private void initView() {
        mView = View.inflate(mContext, R.layout.view_callrecent, null);
        ButterKnife.bind(this, mView);

        mContactsManager = new ContactsManager(mContext);

        MyAsyncTask myAsyncTask = new MyAsyncTask();

        // execute() starts the load asynchronously, so getView returns before the list has an
        // adapter.
        myAsyncTask.execute();

    }

    private class MyAsyncTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Object o) {
            CallsLogListViewSetAdapter();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs off the UI thread, so it only fills the list; touching the ListView is left to
            // onPostExecute, which runs on the UI thread.
            mCallsLogInfoList = mContactsManager.getCallsLog();
            return null;
        }
    }

    private void CallsLogListViewSetAdapter() {
        // Built only once; later calls reattach the same adapter with the list it was created
        // with.
        if (mCallsLogAdapter == null) {
            mCallsLogAdapter = new CallsLogAdapter(mCallsLogInfoList, mContext);
        }
        mCallLogsListView.setAdapter(mCallsLogAdapter);
    }

    //自定义的适配器
    class CallsLogAdapter extends BaseAdapter {
        private List<CallsLogInfo> list;
        private Context context;

        public CallsLogAdapter(List<CallsLogInfo> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            ViewHolder viewHolder;
            // Rows are inflated once and reused, with the holder kept as the view tag so recycled
            // rows skip the id lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_recent_call, null);
                viewHolder = new ViewHolder(convertView);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.recentCallNameTextView.setText(list.get(position).getName());
            viewHolder.recentCallTimeTextView.setText(list.get(position).getTime());

            viewHolder.recentCallTypeTextView.setText(list.get(position).getType());
            //需要将type类型设置相应颜色
            switch (list.get(position).getType()) {
                case "呼入":
                    viewHolder.recentCallTypeTextView.setTextColor(UIUtils.getColor(R.color.callin_textcolor));
                    break;
                case "呼出":
                    viewHolder.recentCallTypeTextView.setTextColor(UIUtils.getColor(R.color.callout_textcolor));
                    break;
                case "未接":
                    viewHolder.recentCallTypeTextView.setTextColor(UIUtils.getColor(R.color.missed_textcolor));
                    break;
                default:
                    break;
            }

            return convertView;
        }
    }

    //   ListView的Item控件缓存
    static class ViewHolder {
        @BindView(R.id.tv_recentcall_name)
        TextView recentCallNameTextView;
        @BindView(R.id.tv_recentcall_time)
        TextView recentCallTimeTextView;
        @BindView(R.id.tv_recentcall_type)
        TextView recentCallTypeTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * i is a row position and indexes mCallsLogInfoList, the list the adapter was built from;
     * mContext must be a PhoneActivity or the cast throws ClassCastException.
     */
    @OnItemClick(R.id.lv_recent_call)
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ((PhoneActivity) mContext).onClickFromOtherView(mCallsLogInfoList.get(i));
    }
}
