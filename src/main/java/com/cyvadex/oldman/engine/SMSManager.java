package com.cyvadex.oldman.engine;

import com.cyvadex.oldman.bean.SmsBean;

import java.util.List;

// PLACEHOLDER
public class SMSManager {
    public SMSManager(android.content.Context context) {
    }

    public List<SmsBean> getThreads(int max, int offset) {
        return null;
    }

    public List<SmsBean> getThreadsNum(List<SmsBean> threads) {
        return null;
    }
}
