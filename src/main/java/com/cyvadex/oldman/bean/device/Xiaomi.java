/*
 * Supplies this family's tip strings and step image ids, loaded in the constructor after super
 * stores the context.
 */
package com.cyvadex.oldman.bean.device;

import android.content.Context;

import com.cyvadex.oldman.R;

public class Xiaomi extends Mobile {
    public Xiaomi(Context context) {
        super(context);
        tips = mContext.getResources().getStringArray(R.array.xiaomi);
        // Eighteen images, so next finishes on index 17; the tip array must cover indexes 0 to 17.
        imgs = new int[]{R.mipmap.xiaomi_1, R.mipmap.xiaomi_2, R.mipmap.xiaomi_3
                , R.mipmap.xiaomi_4, R.mipmap.xiaomi_5, R.mipmap.xiaomi_6, R.mipmap.xiaomi_7
                , R.mipmap.xiaomi_8, R.mipmap.xiaomi_9, R.mipmap.xiaomi_10, R.mipmap.xiaomi_11
                , R.mipmap.xiaomi_12, R.mipmap.xiaomi_13, R.mipmap.xiaomi_14, R.mipmap.xiaomi_15
                , R.mipmap.xiaomi_16, R.mipmap.xiaomi_17, R.mipmap.xiaomi_18};
    }

    @Override
    public String[] getTips() {
        return tips;
    }

    @Override
    public int[] getImgs() {
        return imgs;
    }
}
