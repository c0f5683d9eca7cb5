/*
 * Shows SMS threads in a paging list that loads ten at a time as the user scrolls. The paging
 * listener starts a background task that reads a page from SMSManager at the current offset and
 * passes it through getThreadsNum. On success the offset moves forward by one page and the items
 * are appended. An empty page sets mTempCounts to zero and tells the list there is no more to
 * load, after which paging calls stop without querying. Tapping a row opens the detail screen with
 * that row's SmsBean.
 */
package com.cyvadex.oldman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.adapter.SmsPagingAdpter;
import com.cyvadex.oldman.bean.SmsBean;
import com.cyvadex.oldman.engine.SMSManager;
import com.cyvadex.oldman.utils.SafeAsyncTask;
import com.paging.listview.PagingListView;

import java.util.List;

public class SmsListActivity extends AppCompatActivity {
    private static final String TAG = "SmsListActivity";


    @BindView(R.id.lv_sms)
    PagingListView mPagingListView;
    SmsPagingAdpter mSmsPagingAdpter;

    private SMSManager mSMSManager;

    /**
     * Start of the next page. It grows by maxnumber after each successful load: 0, then 10, then
     * 20.
     */
    private int offset = 0;
    private int maxnumber = 10;
    /**
     * Size of the last loaded page. It starts at 1 so that the first paging call loads instead of
     * stopping.
     */
    private int mTempCounts = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        ButterKnife.bind(this);

        mSMSManager = new SMSManager(this);
        fillData();
    }

    private void fillData() {
        mSmsPagingAdpter = new SmsPagingAdpter(SmsListActivity.this);
        mPagingListView.setAdapter(mSmsPagingAdpter);
        mPagingListView.setHasMoreItems(true);
        mPagingListView.setPagingableListener(new PagingListView.Pagingable() {
            @Override public void onLoadMoreItems() {
                // A zero count from the previous page means nothing is left, so the list is closed
                // without another query.
                if (mTempCounts == 0) {
                    mPagingListView.onFinishLoading(false, null);
                } else {
                    new SmsThreadsAsyncTask().execute();
                }
            }
        });
    }


    @OnItemClick(R.id.lv_sms)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item at the tapped position is passed on as the "smsBean" extra.
        SmsBean smsBean = mSmsPagingAdpter.getItem(position);
        Intent intent = new Intent(this, SmsDetailActivity.class);
        intent.putExtra("smsBean", smsBean);
        startActivity(intent);
    }

    @OnClick(R.id.iv_sms_back)
    void back() {
        finish();
    }


    private class SmsThreadsAsyncTask extends SafeAsyncTask<List<SmsBean>> {
        @Override public List<SmsBean> call() throws Exception {

            List<SmsBean> threads = mSMSManager.getThreads(maxnumber, offset);
            List<SmsBean> result = mSMSManager.getThreadsNum(threads); //集合数据list
            // Written here on the background thread and read by the paging listener; zero marks
            // the end of the data.
            mTempCounts = result.size();
            if (mTempCounts == 0) {
                // onFinishLoading touches the view, so from this background call it is posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPagingListView.onFinishLoading(false, null);
                    }
                });
            }
            Log.i(TAG, "call: " + mTempCounts);
            Log.i(TAG, "call: " + result);
            return result;
        }

        @Override protected void onSuccess(List<SmsBean> newItems) throws Exception {
            super.onSuccess(newItems);

            // Moves the offset forward by one page, for example from 10 to 20, then appends
            // newItems to the list.
            offset = offset + maxnumber;
            mPagingListView.onFinishLoading(true, newItems);
        }
    }

}
