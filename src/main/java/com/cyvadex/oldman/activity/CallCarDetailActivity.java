/*
 * Shows one taxi request taken from the "callcar" extra: origin, destination and time, each with a
 * Chinese label. The back arrow closes the page.
 */
package com.cyvadex.oldman.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.bean.CallCarInfo;

/**
 * 监护人端查看老人的打车请求: 从历史列表或推送通知进入
 */
public class CallCarDetailActivity extends AppCompatActivity {

	@BindView(R.id.tv_callcardetail_from)
	TextView mFromTextView;
	@BindView(R.id.tv_callcardetail_to)
	TextView mToTextView;
	@BindView(R.id.tv_callcardetail_time)
	TextView mTimeTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_callcar_detail);
		ButterKnife.bind(this);

		// The starting intent must carry a CallCarInfo under "callcar". A null value here would
		// make the getter calls below throw.
		CallCarInfo callCarInfo = (CallCarInfo) getIntent().getSerializableExtra("callcar");
		mFromTextView.setText("从:" + callCarInfo.getFromname());
		mToTextView.setText("到:" + callCarInfo.getToname());
		mTimeTextView.setText("时间:" + callCarInfo.getTime());
	}

	@OnClick(R.id.iv_callcardetail_back)
	public void back() {
		finish();
	}
}
