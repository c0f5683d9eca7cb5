/*
 * Supplies this family's tip strings and step image ids, loaded in the constructor after super
 * stores the context.
 */
package com.cyvadex.oldman.bean.device;

import android.content.Context;

import com.cyvadex.oldman.R;

public class Lenovo extends Mobile {
    public Lenovo(Context context) {
        super(context);
        tips = mContext.getResources().getStringArray(R.array.lenovo);
        // Nine images, so the last page is index 8, and tips needs at least nine entries.
        imgs = new int[]{R.mipmap.lenovo_1, R.mipmap.lenovo_2, R.mipmap.lenovo_3
                , R.mipmap.lenovo_4, R.mipmap.lenovo_5, R.mipmap.lenovo_6, R.mipmap.lenovo_7
                , R.mipmap.lenovo_8, R.mipmap.lenovo_9};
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
