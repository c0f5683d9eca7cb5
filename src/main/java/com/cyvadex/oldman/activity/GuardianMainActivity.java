/*
 * Main screen of the guardian account. It holds a ViewPager with the taxi-history and
 * payment-history pages, two tab labels that switch pages and mirror the current one, and a drawer
 * with the sliding menu. onCreate builds the menu and pages, highlights the first tab, registers
 * the username as the JPush alias and starts ForegroundService. Tab clicks move the pager, and the
 * pager's listener calls selectTab, so the highlight follows both tapping and swiping.
 */
package com.cyvadex.oldman.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cyvadex.oldman.ForegroundService;
import com.cyvadex.oldman.R;
import com.cyvadex.oldman.adapter.ViewListPagerAdapter;
import com.cyvadex.oldman.utils.PrefUtils;
import com.cyvadex.oldman.view.CallCarHistoryView;
import com.cyvadex.oldman.view.PayHistoryView;
import com.cyvadex.oldman.view.SlidingMenuView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 监护人主页面: 打车记录和支付记录两页, 侧滑菜单(账号信息, 手机设置帮助, 退出登录)
 */
public class GuardianMainActivity extends AppCompatActivity {

    private static final String TAG = "GuardianMainActivity";

    @BindView(R.id.dl_guardian_main)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.fl_guardian_menu)
    FrameLayout mMenuLayout;
    @BindView(R.id.vp_guardian_history)
    ViewPager mViewPager;
    @BindView(R.id.tv_guardian_callcar)
    TextView mCallCarTab;
    @BindView(R.id.tv_guardian_pay)
    TextView mPayTab;

    /**
     * The add order fixes the indices used by the tab methods: 0 is taxi history and 1 is payment
     * history.
     */
    private List<View> mPages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guardian_main);
        ButterKnife.bind(this);

        // The view built by SlidingMenuView becomes the drawer's content.
        mMenuLayout.addView(new SlidingMenuView(this).getMenu());

        mPages.add(new CallCarHistoryView(this).getView());
        mPages.add(new PayHistoryView(this).getView());
        mViewPager.setAdapter(new ViewListPagerAdapter(mPages));
        // selectTab runs from this listener rather than from the click handlers, so swipes update
        // the tabs as well.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The listener does not fire for the page already shown at start, so the first tab is
        // highlighted explicitly.
        selectTab(0);

        // 设置极光推送别名, 老人端按监护人的手机号推送
        setJpushAlias();

        // 前台服务, 保持应用在前台以便收到推送
        startService(new Intent(this, ForegroundService.class));
    }

    private void setJpushAlias() {
        // Falls back to "guardian" when no username is saved. The result arrives asynchronously,
        // and only the alias string is logged.
        JPushInterface.setAlias(this, PrefUtils.getString("username", "guardian"), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                //极光推送回调
                Log.i(TAG, "别名设置结果,gotResult: " + s);
            }
        });
    }

    @OnClick(R.id.iv_guardian_menu)
    void openMenu() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @OnClick(R.id.tv_guardian_callcar)
    void showCallCarHistory() {
        // Goes through the pager so onPageSelected updates the tabs. If page 0 is already shown,
        // nothing changes.
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_guardian_pay)
    void showPayHistory() {
        mViewPager.setCurrentItem(1);
    }

    // 当前页的标签高亮
    private void selectTab(int position) {
        // Each tab compares position with its own index. For 0 or 1 exactly one tab is
        // highlighted; for any other value neither is.
        mCallCarTab.setBackgroundResource(position == 0 ? R.drawable.textview_bg : R.drawable.textview_default_bg);
        mPayTab.setBackgroundResource(position == 1 ? R.drawable.textview_bg : R.drawable.textview_default_bg);
        mCallCarTab.setTextColor(position == 0 ? Color.WHITE : Color.GRAY);
        mPayTab.setTextColor(position == 1 ? Color.WHITE : Color.GRAY);
    }
}
