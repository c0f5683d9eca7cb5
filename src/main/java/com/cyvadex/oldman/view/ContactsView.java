/*
 * Shows the device contacts as a name-and-number list. getView inflates the layout, binds views
 * and starts a background task that loads contacts from ContactsManager, then attaches the adapter
 * on the UI thread. Tapping a row passes that ContactsInfo to the hosting PhoneActivity.
 */
package com.cyvadex.oldman.view;

import android.content.Context;
import android.os.AsyncTask;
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
import com.cyvadex.oldman.bean.ContactsInfo;
import com.cyvadex.oldman.engine.ContactsManager;

import java.util.List;

//联系人
public class ContactsView {
    private static final String TAG = "ContactsView";

    private Context mContext;
    private ContactsManager mContactsManager;

    private View mView;

    /**
     * Null until the background task finishes; the adapter and item clicks read it only after
     * that, since the list has no adapter before.
     */
    private List<ContactsInfo> mContactsInfoList;

    @BindView(R.id.lv_contacts)
    ListView mContactsListView;
    private ContactsAdapter mContactsAdapter;

    public ContactsView(Context context) {
        this.mContext = context;
    }

    public View getView() {
        initView();
        return mView;
    }

    private void initView() {
        mView = View.inflate(mContext, R.layout.view_contacts, null);

        ButterKnife.bind(this, mView);

        mContactsManager = new ContactsManager(mContext);

        MyAsyncTask myAsyncTask = new MyAsyncTask();
        // execute() returns at once, so the view is returned before contacts are loaded.
        myAsyncTask.execute();

    }

    private class MyAsyncTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Object o) {
            SetAdapter();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs off the UI thread and only stores the result; the adapter is attached in
            // onPostExecute.
            mContactsInfoList = mContactsManager.getContacts();
            return null;
        }
    }

    private void SetAdapter() {

        // Created on the first load only; later calls reattach this same adapter.
        if (mContactsAdapter == null) {
            mContactsAdapter = new ContactsAdapter(mContext, mContactsInfoList);
        }
        mContactsListView.setAdapter(mContactsAdapter);
    }

    static class ViewHolder {
        @BindView(R.id.tv_contact_name)
        TextView nameTextView;
        @BindView(R.id.tv_contact_number)
        TextView numberTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //自定义的适配器
    class ContactsAdapter extends BaseAdapter {

        private List<ContactsInfo> list;
        private Context context;

        public ContactsAdapter(Context context, List<ContactsInfo> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {

            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ViewHolder viewHolder;

            // Rows are inflated once and reused, with the holder kept as the view tag to skip
            // repeated id lookups.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_contacts_contact, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.nameTextView.setText(list.get(i).getName());
            viewHolder.numberTextView.setText(list.get(i).getNumber());

            return convertView;
        }


    }


    /**
     * position indexes mContactsInfoList; mContext must be a PhoneActivity or the cast throws
     * ClassCastException.
     */
    @OnItemClick(R.id.lv_contacts)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((PhoneActivity) mContext).onClickFromOtherView(mContactsInfoList.get(position));
    }
}
