/*
 * Keeps the application context set by init and uses it for toasts, dp-to-pixel conversion and
 * color lookup; sContext stays null until init runs.
 */
package com.cyvadex.oldman.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class UIUtils {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void Toast(String text, boolean isLong) {
        Toast.makeText(sContext, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static int dp2px(int dp) {
        float density = sContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, so 5 px rather than 4.
        return (int) (dp * density + 0.5f);
    }

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(sContext, colorResId);
    }
}
