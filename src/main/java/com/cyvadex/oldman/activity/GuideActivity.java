/*
 * Builds the intro pager: one GuideView page per entry in GUIDE_BACKGROUNDS, then a
 * SelectAccountTypeView page. When the "action" extra is "logout", the pager opens on that final
 * page instead of the first. The public static instance field lets other screens reach the running
 * activity.
 */
package com.cyvadex.oldman.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.adapter.ViewListPagerAdapter;
import com.cyvadex.oldman.view.GuideView;
import com.cyvadex.oldman.view.SelectAccountTypeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面: 几页引导图, 最后一页选择账号类型. 注销后以 action "logout" 打开, 直接显示选择账号类型页面
 */
public class GuideActivity extends AppCompatActivity {

    // 登录成功后由 LoginActivity 关闭
    public static GuideActivity instance = null;

    private static final int[] GUIDE_BACKGROUNDS = {R.drawable.guide_1, R.drawable.guide_2};

    @BindView(R.id.vp_guide)
    ViewPager mViewPager;

    private List<View> mPages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Each creation overwrites the field with the newest instance; nothing in this class
        // clears it.
        instance = this;

        for (int backResId : GUIDE_BACKGROUNDS) {
            mPages.add(new GuideView(this, backResId).getView());
        }
        mPages.add(new SelectAccountTypeView(this).getView());
        mViewPager.setAdapter(new ViewListPagerAdapter(mPages));

        // Calling equals on the literal means a missing extra (null) simply counts as not logout.
        if ("logout".equals(getIntent().getStringExtra("action"))) {
            // size minus one is the account-type page. With two backgrounds that is index 2.
            mViewPager.setCurrentItem(mPages.size() - 1);
        }
    }
}
