/*
 * Shows a payment request passed in through the "pay" intent extra: its price, a QR code drawn
 * from its qrcode string and instructions chosen by the string's prefix. initView reads the
 * PaymentInfo, draws the code with setQRCodeOnImageView and sorts the string into one of four
 * cases. paySubmit opens the string as a URI, and its button stays visible only in the third case.
 */
package com.cyvadex.oldman.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.bean.PaymentInfo;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

public class PayDetailActivity extends AppCompatActivity {

	@BindView(R.id.iv_paydetail_qrcode)
	ImageView mQrCodeImageView;
	@BindView(R.id.tv_paydetail_tips)
	TextView mTipsTextView;
	@BindView(R.id.tv_paydetail_type)
	TextView mPayTypeTextView;
	@BindView(R.id.tv_paydetail_price)
	TextView mPayPriceTextView;
	@BindView(R.id.btn_paydetail_submit)
	Button mPaySubmitButton;
	private PaymentInfo mPaymentInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_detail);
		ButterKnife.bind(this);

		initView();
	}

	private void initView() {
		// The extra is required, because the next line reads the price from it at once.
		mPaymentInfo = (PaymentInfo) getIntent().getSerializableExtra("pay");
		mPayPriceTextView.setText("支付金额:" + mPaymentInfo.getPrice() + "元");
		String qrCodeString = mPaymentInfo.getQrcode();
		setQRCodeOnImageView(qrCodeString, mQrCodeImageView);

		// The first two prefixes and any unrecognized string hide the submit button and show
		// instructions in the tips text; only the third prefix keeps the button for paySubmit.
		if (qrCodeString.startsWith("https://wx.tenpay.com/f2f?t=")) {
			mTipsTextView.setVisibility(View.VISIBLE);
			mTipsTextView.setText("请手动截屏,打开微信识别截图中的二维码进行付款");
			mPayTypeTextView.setText("微信收款码");

			mPaySubmitButton.setVisibility(View.GONE);
		} else if (qrCodeString.startsWith("https://d.alipay.com/i/index.htm?b=RECEIVE_AC&u=")) {
			mTipsTextView.setVisibility(View.VISIBLE);
			mTipsTextView.setText("请手动截屏,打开支付宝识别截图中二维码进行付款");
			mPayTypeTextView.setText("二维码类型:支付宝收款码");

			mPaySubmitButton.setVisibility(View.GONE);
		} else if (qrCodeString.startsWith("https://qr.alipay.com/")) {
			mTipsTextView.setVisibility(View.VISIBLE);
			mTipsTextView.setText("点击确认支付将跳转到支付宝,点击转账,手动输入金额,即可完成支付");
			mPayTypeTextView.setText("二维码类型:支付宝个人信息码");
		} else {
			mTipsTextView.setVisibility(View.VISIBLE);
			mTipsTextView.setText("未能识别到二维码类型,请确认老人端扫描的是支付宝或微信二维码");
			mPayTypeTextView.setText("二维码类型:未识别");

			mPaySubmitButton.setVisibility(View.GONE);
		}

	}

	/**
	 * 在指定控件imageView生成二维码，参数为二维码携带的内容
	 *
	 * @param result
	 */
	private void setQRCodeOnImageView(String result, ImageView imageView) {
		if (imageView.getVisibility() != View.VISIBLE) {
			imageView.setVisibility(View.VISIBLE);
		}
		// Encodes the content into a 200 by 200 bitmap, which replaces any image the view held.
		Bitmap qrCodeBitmap = EncodingUtils.createQRCode(result, 200, 200, null);
		imageView.setImageBitmap(qrCodeBitmap);
	}

	@OnClick(R.id.btn_paydetail_submit)
	public void paySubmit() {
		Uri uri = null;
		try {
			uri = Uri.parse(mPaymentInfo.getQrcode());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// ACTION_VIEW lets the system choose an app that handles the URI; in the third case this
		// is an https link.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@OnClick(R.id.iv_paydetail_back)
	public void back() {
		finish();
	}
}
