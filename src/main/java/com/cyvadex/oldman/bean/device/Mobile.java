/*
 * Base holder for tip strings and image ids; it sets neither array, so both getters return null
 * unless a subclass fills them.
 */
package com.cyvadex.oldman.bean.device;

import android.content.Context;

public class Mobile {
    String tips[];
    int[] imgs;
    Context mContext;

    public Mobile(Context context) {
        mContext = context;
    }

    public String[] getTips() {
        return tips;
    }

    public int[] getImgs() {
        return imgs;
    }
}
