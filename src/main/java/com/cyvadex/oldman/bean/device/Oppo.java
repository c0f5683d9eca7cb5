/*
 * Supplies the tip strings and step images for this device variant, loaded from resources in the
 * constructor once super has stored the context.
 */
package com.cyvadex.oldman.bean.device;

import android.content.Context;

import com.cyvadex.oldman.R;

/**
 * oppo android5.0
 */
public class Oppo extends Mobile {
    public Oppo(Context context) {
        super(context);
        tips = mContext.getResources().getStringArray(R.array.oppo5);
        // Eighteen images give pages 0 to 17, and the activity indexes tips by the same positions,
        // so tips needs at least eighteen entries.
        imgs = new int[]{R.mipmap.oppo5_1, R.mipmap.oppo5_2, R.mipmap.oppo5_3
                , R.mipmap.oppo5_4, R.mipmap.oppo5_5, R.mipmap.oppo5_6, R.mipmap.oppo5_7
                , R.mipmap.oppo5_8, R.mipmap.oppo5_9, R.mipmap.oppo5_10, R.mipmap.oppo5_11
                , R.mipmap.oppo5_12, R.mipmap.oppo5_13, R.mipmap.oppo5_14, R.mipmap.oppo5_15
                , R.mipmap.oppo5_16, R.mipmap.oppo5_17, R.mipmap.oppo5_18};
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
