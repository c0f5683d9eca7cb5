/*
 * Lists phone brand names and opens TipsDetailActivity for the tapped one, passing it as the
 * "mobileName" extra. The list adapter and the click handler both index the same MOBILE_NAMES
 * array, so a row position maps straight to its name.
 */
package com.cyvadex.oldman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cyvadex.oldman.R;

/**
 * 手机设置帮助: 选择手机品牌, 打开该品牌的设置图解(TipsDetailActivity)
 */
public class AssistanceActivity extends AppCompatActivity {

    // 与 TipsDetailActivity.getMobileName 中的名称一致
    private static final String[] MOBILE_NAMES = {"华为", "小米", "三星", "魅族", "酷派", "中兴", "oppo5.0", "vivo", "联想", "乐视", "金立"};

    @BindView(R.id.lv_assistance_mobile)
    ListView mMobileListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistance);
        ButterKnife.bind(this);
        // simple_list_item_1 shows each string as one text row, in array order.
        mMobileListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, MOBILE_NAMES));
    }

    @OnItemClick(R.id.lv_assistance_mobile)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TipsDetailActivity.class);
        // MOBILE_NAMES is the adapter's only data, so position always lies within it. For example,
        // tapping the third row sends "三星".
        intent.putExtra("mobileName", MOBILE_NAMES[position]);
        startActivity(intent);
    }

    @OnClick(R.id.iv_assistance_back)
    void back() {
        finish();
    }
}
