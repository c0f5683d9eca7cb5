package com.cyvadex.oldman;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// PLACEHOLDER
public class ForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
