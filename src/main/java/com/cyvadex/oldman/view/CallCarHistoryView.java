/*
 * Builds the taxi-order history list for account type "1". getView inflates the layout, wires
 * pull-to-refresh and posts a history request; its JSON reply is parsed into CallCarInfo items and
 * shown through a new adapter. mList is shared by that adapter and the item click, which opens the
 * detail screen for the tapped order. mHandler exists only after the first pull-down, and the
 * response callback uses it to tell the refresh layout whether the reload succeeded (1) or failed
 * (0).
 */
package com.cyvadex.oldman.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvadex.oldman.R;
import com.cyvadex.oldman.common.AppNetConfig;
import com.cyvadex.oldman.activity.CallCarDetailActivity;
import com.cyvadex.oldman.bean.CallCarInfo;
import com.cyvadex.oldman.ui.PullToRefreshLayout;
import com.cyvadex.oldman.ui.PullableListView;
import com.cyvadex.oldman.utils.PrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CallCarHistoryView {

    private static final String TAG = "CallCarHistoryView";

    private Context mContext;
    private View mView;

    /**
     * Replaced wholesale by each successful response, never appended to.
     */
    private List<CallCarInfo> mList = new ArrayList<>();

    @BindView(R.id.plv_history_callcar)
    PullableListView mCallCarHistoryListView;

    /**
     * Null until onRefresh first runs, so the initial load sends no completion message; afterwards
     * the latest refresh's handler receives them.
     */
    private Handler mHandler;
    //    xutils3的请求回调
    org.xutils.common.Callback.CommonCallback mCallback = new org.xutils.common.Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            Log.i(TAG, "onSuccess: " + result);

            try {
                JSONObject jsonObject = new JSONObject(result);
                // Both keys are required: a reply lacking Result or ResponseData throws
                // JSONException and, once a handler exists, reports failure.
                String rs = jsonObject.getString("Result");
                String reData = jsonObject.getString("ResponseData");

                // A Result other than "successed" or "failed" sends no message, so an open refresh
                // is not finished.
                if ("successed".equals(rs)) {
                    Log.i(TAG, "onSuccess: " + reData);

                    Gson gson = new Gson();

                    Type type = new TypeToken<ArrayList<CallCarInfo>>() {
                    }.getType();
                    // The TypeToken keeps the ArrayList<CallCarInfo> element type, which a plain
                    // class literal would lose to erasure.
                    mList = gson.fromJson(reData, type);

                    // A fresh adapter over the new list is set each time rather than notifying the
                    // old one.
                    mCallCarHistoryListView.setAdapter(new CallCarHistoryAdapter(mList, mContext));

                    // 首次加载时还没有下拉刷新的Handler
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(1);
                    }

                } else if ("failed".equals(rs)) {
                    Log.i(TAG, "onSuccess: failed");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(0);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    public CallCarHistoryView(Context context) {
        this.mContext = context;
    }

    /**
     * Every call inflates a new layout and sends a new request, so a caller keeps the returned
     * view instead of calling again.
     */
    public View getView() {

        initView();

        return mView;
    }

    @BindView(R.id.prfl_callcar_history)
    PullToRefreshLayout mPullToRefreshLayout;

    private void initView() {
        mView = View.inflate(mContext, R.layout.view_callcar_history, null);
        ButterKnife.bind(this, mView);


        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshListener());


        // The request is sent only after ButterKnife.bind, because the callback writes to the
        // bound list view.
        getCallCarHistoryOrder();

    }

    public void getCallCarHistoryOrder() {


        RequestParams requestParams = new RequestParams(AppNetConfig.GET_HISTORY_CALLCAR);
        requestParams.setAsJsonContent(true);
        requestParams.setCharset("utf-8");

        // Posted as a JSON body: username comes from preferences ("" if absent) and account type
        // is fixed at "1".
        requestParams.addParameter("username", PrefUtils.getString("username", ""));
        requestParams.addParameter("accounttype", "1");

        //请求是POST的
        x.http().request(HttpMethod.POST, requestParams, mCallback);
    }



    @OnItemClick(R.id.plv_history_callcar)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(mContext, CallCarDetailActivity.class);

        // position indexes mList, the same list the current adapter was built from; unlike the
        // notification path, no isFromNotification extra is set.
        intent.putExtra("callcar", mList.get(position));

        mContext.startActivity(intent);
    }


    static class ViewHolder {
        @BindView(R.id.tv_callcaritem_fromname)
        TextView fromname;
        @BindView(R.id.tv_callcaritem_toname)
        TextView toname;
        @BindView(R.id.tv_callcaritem_time)
        TextView time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    class CallCarHistoryAdapter extends BaseAdapter {
        private List<CallCarInfo> list;
        private Context context;

        public CallCarHistoryAdapter(List<CallCarInfo> list, Context context) {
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

            ViewHolder holder = null;

            // Rows are inflated once and reused: the holder is stored as the view tag so recycled
            // rows skip the id lookups.
            if (convertView == null) {

                convertView = LayoutInflater.from(context).inflate(R.layout.item_history_callcar, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each field gets a fixed prefix, e.g. fromname "A" shows as "从:A".
            holder.fromname.setText("从:" + list.get(position).getFromname());
            holder.toname.setText("到:" + list.get(position).getToname());
            holder.time.setText("时间:" + list.get(position).getTime());

            return convertView;
        }


    }



    class PullToRefreshListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {


            // 下拉刷新操作


            getCallCarHistoryOrder();

            // 千万别忘了告诉控件刷新完毕了哦！
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // msg.what 1, sent on success, maps to SUCCEED; 0 or any other value maps to
                    // FAIL.
                    pullToRefreshLayout.refreshFinish(msg.what == 1 ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL);
                }
            };

        }

        /**
         * Fetches nothing: it waits 1000 ms and then reports load-more finished as SUCCEED.
         */
        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // 加载操作
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }.sendEmptyMessageDelayed(0, 1000L);
        }

    }

}
