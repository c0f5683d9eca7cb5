/*
 * Builds the side menu with three entries: help and info each open their activity, and logout ends
 * the session. ButterKnife.bind in initView attaches the click handlers, so each getMenu call
 * inflates and wires a new menu view. Only logout relies on the context's concrete type.
 */
package com.cyvadex.oldman.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cyvadex.oldman.ForegroundService;
import com.cyvadex.oldman.R;
import com.cyvadex.oldman.activity.AssistanceActivity;
import com.cyvadex.oldman.activity.GuardianMainActivity;
import com.cyvadex.oldman.activity.GuideActivity;
import com.cyvadex.oldman.activity.InfoActivity;
import com.cyvadex.oldman.utils.PrefUtils;

public class SlidingMenuView {
    private static final String TAG = "SlidingMenuView";
    private Context mContext;
    private View mView;


    public SlidingMenuView(Context context) {
        mContext = context;
    }

    public View getMenu() {
        initView();
        return mView;
    }

    private void initView() {
        mView = View.inflate(mContext, R.layout.view_sliding_menu, null);
        ButterKnife.bind(this, mView);

    }

    @OnClick({R.id.ll_slidingmenu_help})
    public void help() {
        Intent intent = new Intent(mContext, AssistanceActivity.class);
        mContext.startActivity(intent);
    }

    @OnClick({R.id.ll_slidingmenu_info})
    public void info() {
        Intent intent = new Intent(mContext, InfoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Order of steps: reset the push alias, stop ForegroundService, overwrite the stored username,
     * password and account type, set isFirstIn to true, then finish the current screen and open
     * GuideActivity with action "logout".
     */
    @OnClick({R.id.ll_slidingmenu_logout})
    public void logout() {
        //注销
        JPushInterface.setAlias(mContext, "", null);
        Intent intent = new Intent(mContext, ForegroundService.class);
        mContext.stopService(intent);
        //清空sharedpreference中的账号密码等消息
        PrefUtils.putString("username", "");
        PrefUtils.putString("password", "");
        PrefUtils.putString("accountType", "");
        PrefUtils.putBoolean("isFirstIn", true);
        //跳到引导页面
        ((GuardianMainActivity) mContext).finish();
        intent = new Intent(mContext, GuideActivity.class);
        intent.putExtra("action", "logout");
        mContext.startActivity(intent);
    }
}
