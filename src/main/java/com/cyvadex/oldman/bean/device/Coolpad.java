/*
 * Supplies tip strings and ordered step image ids for one device family, loaded in the constructor
 * through the context the base class stores.
 */
package com.cyvadex.oldman.bean.device;

import android.content.Context;

import com.cyvadex.oldman.R;

public class Coolpad extends Mobile {
    public Coolpad(Context context) {
        super(context);
        tips = mContext.getResources().getStringArray(R.array.coolpad);
        // Thirteen images, so the tip array must hold at least thirteen strings, because the
        // activity indexes tips by page.
        imgs = new int[]{R.mipmap.coolpad_1, R.mipmap.coolpad_2, R.mipmap.huawei_3
                , R.mipmap.coolpad_4, R.mipmap.coolpad_5, R.mipmap.coolpad_6, R.mipmap.coolpad_7
                , R.mipmap.coolpad_8, R.mipmap.coolpad_9, R.mipmap.coolpad_10, R.mipmap.coolpad_11
                , R.mipmap.coolpad_12, R.mipmap.coolpad_13};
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
