/*
 * Supplies this family's tip strings and step images, loaded from resources in the constructor
 * once super has stored the context.
 */
package com.cyvadex.oldman.bean.device;

import android.content.Context;

import com.cyvadex.oldman.R;

public class Gionee extends Mobile {
    public Gionee(Context context) {
        super(context);
        tips = mContext.getResources().getStringArray(R.array.gionee);
        // Twenty-three images, so the pager shows 23 pages and next finishes on index 22; the tip
        // array needs at least 23 entries.
        imgs = new int[]{R.mipmap.gionee_1, R.mipmap.gionee_2, R.mipmap.gionee_3
                , R.mipmap.gionee_4, R.mipmap.gionee_5, R.mipmap.gionee_6, R.mipmap.gionee_7
                , R.mipmap.gionee_8, R.mipmap.gionee_9, R.mipmap.gionee_10, R.mipmap.gionee_11
                , R.mipmap.gionee_12, R.mipmap.gionee_13, R.mipmap.gionee_14, R.mipmap.gionee_15
                , R.mipmap.gionee_16, R.mipmap.gionee_17, R.mipmap.gionee_18, R.mipmap.gionee_19
                , R.mipmap.gionee_20, R.mipmap.gionee_21, R.mipmap.gionee_22, R.mipmap.gionee_23};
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
