/*
 * Supplies this family's tip strings and step image ids, loaded in the constructor after super
 * sets mContext.
 */
package com.cyvadex.oldman.bean.device;

import android.content.Context;

import com.cyvadex.oldman.R;

public class Meizu extends Mobile {
    public Meizu(Context context) {
        super(context);
        tips = mContext.getResources().getStringArray(R.array.meizu);
        // Eleven images, so the next button finishes on index 10; tips needs eleven strings or
        // more.
        imgs = new int[]{R.mipmap.meizu_1, R.mipmap.meizu_2, R.mipmap.meizu_3
                , R.mipmap.meizu_4, R.mipmap.meizu_5, R.mipmap.meizu_6, R.mipmap.meizu_7
                , R.mipmap.meizu_8, R.mipmap.meizu_9, R.mipmap.meizu_10, R.mipmap.meizu_11};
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
