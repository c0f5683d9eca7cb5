/*
 * Reads this app's versionName from the package manager and wraps it in an AppInfo; the lookup is
 * for the app's own package name, and a not-found error is rethrown as an unchecked exception.
 */
package com.cyvadex.oldman.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static AppInfo getAppInfo(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return new AppInfo(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class AppInfo {
        private final String versionName;

        AppInfo(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
