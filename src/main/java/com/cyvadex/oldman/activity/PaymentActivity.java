/*
 * Lets a user scan a merchant QR code, enter an amount and send a payment record to the server as
 * JSON. Tapping the QR image or the scan text opens the scanner. A successful result is stored in
 * mQRCodeResultString and drawn back onto the image as a new QR bitmap. Pressing submit runs
 * uploadPaymentInfo, which needs both a stored scan and a non-empty amount. It builds a
 * PaymentInfo from that data, the current time and the "guardian" and "username" preferences,
 * serializes it with Gson and POSTs it asynchronously. RequestCallback gets the outcome, and only
 * an error is shown to the user.
 */
package com.cyvadex.oldman.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyvadex.oldman.R;
import com.cyvadex.oldman.common.AppNetConfig;
import com.cyvadex.oldman.bean.PaymentInfo;
import com.cyvadex.oldman.utils.Money;
import com.cyvadex.oldman.utils.PrefUtils;
import com.cyvadex.oldman.utils.StringUtils;
import com.cyvadex.oldman.utils.UIUtils;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PaymentActivity extends AppCompatActivity {

    private static final String TAG = "PaymentActivity";
    /**
     * Request code passed to startActivityForResult when launching the scanner.
     */
    private static final int REQUEST_SCAN = 1330;
    @BindView(R.id.iv_payment_qrcode)
    ImageView mQRCodeImageView;
    @BindView(R.id.et_payment_money)
    EditText mInputMoneyEditText;

    /**
     * Text from the last successful scan. It stays null until a scan returns RESULT_OK, and until
     * then submission is refused.
     */
    private String mQRCodeResultString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        Money.setPricePoint(mInputMoneyEditText);
    }

    @OnClick({R.id.iv_payment_qrcode, R.id.tv_payment_scan})
    public void scan() {
        startScanActivity();
    }

    @OnClick(R.id.btn_payment_submit)
    public void submitPaymentInfo() {
        uploadPaymentInfo();
    }

    private void uploadPaymentInfo() {
        // The scan is checked before the amount, so with neither present the user is only asked to
        // scan.
        if (TextUtils.isEmpty(mQRCodeResultString)) {
            UIUtils.Toast("请先扫描商家二维码", false);
        } else if (TextUtils.isEmpty(mInputMoneyEditText.getText().toString())) {
            UIUtils.Toast("请输入待付金额", false);
        } else {

            // The record id joins "pay" and the current milliseconds, so a call at 1234 ms gives
            // "pay1234". Missing preferences become empty strings.
            PaymentInfo paymentInfo = new PaymentInfo("pay" + System.currentTimeMillis(),
                    StringUtils.getTime(), PrefUtils.getString("guardian", ""), PrefUtils.getString("username", ""), mQRCodeResultString,
                    mInputMoneyEditText.getText().toString());

            Gson gson = new Gson();

            String json = gson.toJson(paymentInfo);

            // The catch covers only failures while building or queuing the request. Network
            // failures arrive later in RequestCallback.onError.
            try {
                RequestParams requestParams = new RequestParams(AppNetConfig.REQUEST_PAY);
                requestParams.setAsJsonContent(true);
                requestParams.setCharset("utf-8");

                requestParams.setBodyContent(json);

                // request returns at once, and the reply arrives through RequestCallback.
                x.http().request(HttpMethod.POST, requestParams, new RequestCallback());


            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // This toast appears as soon as the request is queued, before any server reply.
            UIUtils.Toast("正在传输", false);
        }
    }

    private void startScanActivity() {
        Intent openCameraIntent = new Intent(this, CaptureActivity.class);
        startActivityForResult(openCameraIntent, REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replaces the stored scan. A cancelled scan leaves any earlier result and
        // image as they were.
        if (resultCode == RESULT_OK) {

            //显示扫描到的内容
            mQRCodeResultString = data.getStringExtra("result");
            setQRCodeOnImageView(mQRCodeResultString, mQRCodeImageView);
        }
    }

    private void setQRCodeOnImageView(String result, ImageView imageView) {
        // The QR image is made visible when needed, so the first scan reveals it.
        if (imageView.getVisibility() != View.VISIBLE) {
            imageView.setVisibility(View.VISIBLE);
        }
        // The scanned text is encoded again as a 200 by 200 pixel bitmap.
        Bitmap qrCodeBitmap = EncodingUtils.createQRCode(result, 200, 200, null);
        imageView.setImageBitmap(qrCodeBitmap);
    }

    /**
     * Success, cancel and finish are only logged, and the server's response body is not inspected.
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
