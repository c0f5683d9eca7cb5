/*
 * Supplies this family's tip strings and step image ids, filled in the constructor through the
 * context that super stores.
 */
package com.cyvadex.oldman.bean.device;

import android.content.Context;

import com.cyvadex.oldman.R;

public class Letv extends Mobile {
    public Letv(Context context) {
        super(context);
        tips = mContext.getResources().getStringArray(R.array.letv);
        // Fifteen images give pages 0 to 14; the tip array must cover each index.
        imgs = new int[]{R.mipmap.letv_1, R.mipmap.letv_2, R.mipmap.letv_3
                , R.mipmap.letv_4, R.mipmap.letv_5, R.mipmap.letv_6, R.mipmap.letv_7
                , R.mipmap.letv_8, R.mipmap.letv_9, R.mipmap.letv_10, R.mipmap.letv_11
                , R.mipmap.letv_12, R.mipmap.letv_13, R.mipmap.letv_14, R.mipmap.letv_15};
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
