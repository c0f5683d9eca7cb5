/*
 * Lets the elderly user request a taxi. It locates the device, lets the user pick a destination in
 * SearchDestinationActivity, and posts the request as JSON to the server. locate refills mFromName
 * and mCurrentCity on every onResume. selectDestination needs mCurrentCity, and onActivityResult
 * stores the chosen mDestination. submitCallCarInfo needs mDestination and also reads the guardian
 * and username from PrefUtils. The POST runs asynchronously through xUtils; RequestCallback only
 * logs the outcome and shows a toast on error.
 */
package com.cyvadex.oldman.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.gson.Gson;
import com.cyvadex.oldman.R;
import com.cyvadex.oldman.bean.CallCarInfo;
import com.cyvadex.oldman.common.AppNetConfig;
import com.cyvadex.oldman.utils.PrefUtils;
import com.cyvadex.oldman.utils.StringUtils;
import com.cyvadex.oldman.utils.UIUtils;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.List;
import java.util.Locale;

public class CallCarActivity extends AppCompatActivity {

    private static final String TAG = "CallCarActivity";
    /**
     * Request code that onActivityResult checks to recognise the destination search result.
     */
    private static final int REQUEST_DESTINATION = 1331;
    @BindView(R.id.tv_callcar_from)
    TextView mFromTextView;
    @BindView(R.id.tv_callcar_destination)
    TextView mDestinationTextView;

    /**
     * Locale.CHINA makes reverse lookups return Chinese address text.
     */
    private Geocoder mGeocoder;
    private String mFromName;
    private String mCurrentCity;
    /**
     * Set only by onActivityResult. It stays null until a destination is picked, and submit
     * refuses to send while it is null.
     */
    private SuggestionResult.SuggestionInfo mDestination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callcar);
        ButterKnife.bind(this);
        mGeocoder = new Geocoder(this, Locale.CHINA);
    }

    @Override
    protected void onResume() {
        // onActivityResult runs before this, so after returning from the search the destination is
        // already stored when the origin is refreshed.
        super.onResume();
        // 每次回到页面都重新定位, 老人可能已经换了地方
        locate();
    }

    /**
     * 取最近一次 GPS 或网络定位, 反查出当前地点和城市
     */
    private void locate() {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Reads only cached fixes; no new update is requested. If neither provider has a fix,
            // both fields keep their previous values.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                // Asks for at most one address. getFromLocation may do network I/O and throws
                // IOException when the service is unavailable; the catch below turns that into a
                // log entry.
                List<Address> addresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // An address without a locality is skipped, so mCurrentCity, which gates the
                // destination search, is set only from a lookup that produced a city.
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    mFromName = addresses.get(0).getAddressLine(0);
                    mCurrentCity = addresses.get(0).getLocality();
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "locate: " + e.getMessage());
        }
        // Tests mCurrentCity instead of mFromName because the two are set together. Before any
        // successful lookup, the fallback text is shown.
        mFromTextView.setText(mCurrentCity == null ? "未能获取当前位置" : mFromName);
    }

    @OnClick(R.id.tv_callcar_destination)
    public void selectDestination() {
        // TextUtils.isEmpty treats both null and "" as no city.
        if (TextUtils.isEmpty(mCurrentCity)) {
            UIUtils.Toast("未能获取当前位置,请打开定位后重试", false);
        } else {
            Intent intent = new Intent(this, SearchDestinationActivity.class);
            intent.putExtra("CurrentCity", mCurrentCity);
            startActivityForResult(intent, REQUEST_DESTINATION);
        }
    }

    @OnClick(R.id.btn_callcar_submit)
    public void submitCallCarInfo() {
        if (mDestination == null) {
            UIUtils.Toast("请先选择目的地", false);
        } else {
            // The id is "taxi" followed by the current time in milliseconds. A guardian or
            // username that was never saved is sent as "".
            CallCarInfo callCarInfo = new CallCarInfo("taxi" + System.currentTimeMillis(), StringUtils.getTime(),
                    mFromName, mDestination.key, PrefUtils.getString("guardian", ""), PrefUtils.getString("username", ""));

            String json = new Gson().toJson(callCarInfo);

            try {
                RequestParams requestParams = new RequestParams(AppNetConfig.REQUEST_CALLCAR);
                // Marks the body as JSON content. The charset makes the Chinese place names go out
                // as UTF-8.
                requestParams.setAsJsonContent(true);
                requestParams.setCharset("utf-8");

                requestParams.setBodyContent(json);

                // Returns at once; the outcome arrives later in RequestCallback.
                x.http().request(HttpMethod.POST, requestParams, new RequestCallback());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // Shown right after the request is queued, before the server answers. A failure adds a
            // second toast from onError.
            UIUtils.Toast("正在传输", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search returns RESULT_CANCELED and leaves the previous destination in place.
        if (requestCode == REQUEST_DESTINATION && resultCode == RESULT_OK) {
            // The extra must hold a Serializable SuggestionInfo. Its key is both shown here and
            // sent as the destination name by submitCallCarInfo.
            mDestination = (SuggestionResult.SuggestionInfo) data.getSerializableExtra("destination");
            mDestinationTextView.setText(mDestination.key);
        }
    }

    /**
     * Callback for the POST: only onError informs the user. Success, cancellation and completion
     * are just logged.
     */
    class RequestCallback implements Callback.CommonCallback<String> {

        @Override
        public void onSuccess(String result) {
            Log.i(TAG, "onSuccess: " + result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.i(TAG, "onError: " + ex.getMessage());
            UIUtils.Toast("传输失败,请重试", false);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            Log.i(TAG, "onCancelled: ");
        }

        @Override
        public void onFinished() {
            Log.i(TAG, "onFinished: ");
        }
    }
}
