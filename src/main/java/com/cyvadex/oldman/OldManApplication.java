package com.cyvadex.oldman;

import android.app.Application;

import com.cyvadex.oldman.utils.UIUtils;

import org.xutils.x;

public class OldManApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // xUtils3 的网络请求需要先初始化
        x.Ext.init(this);
        // PrefUtils 和 UIUtils 使用的全局 Context
        UIUtils.init(this);
    }
}
