/*
 * Supplies this family's tip strings and step image ids; the constructor reads resources only
 * after super has set mContext.
 */
package com.cyvadex.oldman.bean.device;

import android.content.Context;

import com.cyvadex.oldman.R;

public class Vivo extends Mobile {
    public Vivo(Context context) {
        super(context);
        tips = mContext.getResources().getStringArray(R.array.vivo);
        // Nineteen images give pages 0 to 18, and each page reads the tip at the same index, so
        // nineteen tips are needed.
        imgs = new int[]{R.mipmap.vivo_1, R.mipmap.vivo_2, R.mipmap.vivo_3
                , R.mipmap.vivo_4, R.mipmap.vivo_5, R.mipmap.vivo_6, R.mipmap.vivo_7
                , R.mipmap.vivo_8, R.mipmap.vivo_9, R.mipmap.vivo_10, R.mipmap.vivo_11
                , R.mipmap.vivo_12, R.mipmap.vivo_13, R.mipmap.vivo_14, R.mipmap.vivo_15
                , R.mipmap.vivo_16, R.mipmap.vivo_17, R.mipmap.vivo_18, R.mipmap.vivo_19};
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
