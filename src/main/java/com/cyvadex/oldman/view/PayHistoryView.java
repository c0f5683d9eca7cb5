/*
 * Shows the user's payment history in a pull-to-refresh list. getView inflates and binds the
 * layout, attaches the refresh listener and sends a POST for the history. The shared callback
 * parses the JSON reply, replaces mList and installs a new adapter over it. mHandler links replies
 * back to the refresh gesture: once a refresh has begun, each reply posts 1 for success or 0 for
 * failure, and the handler ends the refresh with the matching state. Tapping a row opens
 * PayDetailActivity with the PaymentInfo at that position.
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
import com.cyvadex.oldman.activity.PayDetailActivity;
import com.cyvadex.oldman.bean.PaymentInfo;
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

public class PayHistoryView {
    private static final String TAG = "PayHistoryView";
    private Context mContext;
    private View mView;
    @BindView(R.id.prfl_pay_history)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.plv_history_pay)
    PullableListView mPayHistoryListView;
    /**
     * Starts empty and is replaced, not mutated, by each successful reply. onItemClick indexes
     * into it, so it must stay the same list the adapter shows.
     */
    private List<PaymentInfo> mList = new ArrayList<>();
    /**
     * Null until the first onRefresh, which is why every send in the callback checks it first.
     */
    private Handler mHandler;

    public PayHistoryView(Context context) {
        mContext = context;
    }

    public View getView() {
        initView();
        return mView;
    }

    private void initView() {
        mView = View.inflate(mContext, R.layout.view_pay_history, null);
        ButterKnife.bind(this, mView);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshListener());
        getPayHistoryOrder();
    }

    org.xutils.common.Callback.CommonCallback mCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            Log.i(TAG, "onSuccess: " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getString throws JSONException if either key is missing; that lands in the catch
                // below and reports failure.
                String rs = jsonObject.getString("Result");
                String reData = jsonObject.getString("ResponseData");
                // Only "successed" and "failed" are handled. Any other Result value changes no
                // list and sends no message.
                if ("successed".equals(rs)) {
                    Log.i(TAG, "onSuccess: " + reData);
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type
                    // ArrayList<PaymentInfo>, so Gson builds PaymentInfo elements rather than
                    // generic maps.
                    Type type = new TypeToken<ArrayList<PaymentInfo>>() {
                    }.getType();
                    mList = gson.fromJson(reData, type);
                    mPayHistoryListView.setAdapter(new PayHistoryAdapter(mList, mContext));
                    // the handler only exists once a pull-to-refresh has started
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(1);
                    }
                } else if ("failed".equals(rs)) {
                    Log.i(TAG, "onSuccess: " + "failed");
                    if (mHandler != null) mHandler.sendEmptyMessage(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (mHandler != null) mHandler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Transport or server errors report failure to a refresh in progress, if there is one.
            if (mHandler != null) mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    public void getPayHistoryOrder() {
        // The body is sent as JSON. username comes from saved preferences, and accounttype is
        // always sent as "1".
        RequestParams requestParams = new RequestParams(AppNetConfig.GET_HISTORY_PAY);
        requestParams.setAsJsonContent(true);
        requestParams.setCharset("utf-8");
        requestParams.addParameter("username", PrefUtils.getString("username", ""));
        requestParams.addParameter("accounttype", "1");
        x.http().request(HttpMethod.POST, requestParams, mCallback);
    }

    @OnItemClick(R.id.plv_history_pay)
    void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(mContext, PayDetailActivity.class);
        // Position i indexes mList directly. That matches the adapter because both hold the same
        // list instance.
        intent.putExtra("pay", mList.get(i));
        mContext.startActivity(intent);
    }

    /**
     * Adapter over a fixed list handed in at construction; each item's id is simply its position.
     */
    class PayHistoryAdapter extends BaseAdapter {
        private List<PaymentInfo> list;
        private Context context;

        public PayHistoryAdapter(List<PaymentInfo> list, Context context) {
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder in its tag, so inflating and binding
            // happen only for new rows.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_history_pay, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The price is wrapped in a label prefix and a currency suffix, and the time gets its
            // own label.
            holder.pay.setText("支付:" + list.get(i).getPrice() + "元");
            holder.time.setText("时间:" + list.get(i).getTime());
            return view;
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_payitem_pay)
        TextView pay;
        @BindView(R.id.tv_payitem_time)
        TextView time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class PullToRefreshListener implements PullToRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            //刷新列表，重新获得历史订单数据
            getPayHistoryOrder();
            // A new handler is made on each refresh, capturing this layout. The no-argument
            // Handler uses the calling thread's looper, so refreshFinish runs on that thread.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    pullToRefreshLayout.refreshFinish(msg.what == 1 ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL);
                }
            };
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // Fetches no data: after 1000 ms it always reports SUCCEED for load-more.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }.sendEmptyMessageDelayed(0, 1000);
        }
    }

}
