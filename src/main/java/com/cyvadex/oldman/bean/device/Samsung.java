/*
 * Supplies this family's tip strings and step image ids, loaded in the constructor through the
 * context that super stores.
 */
package com.cyvadex.oldman.bean.device;

import android.content.Context;

import com.cyvadex.oldman.R;

public class Samsung extends Mobile {
    public Samsung(Context context) {
        super(context);
        tips = mContext.getResources().getStringArray(R.array.samsung);
        // Eight images, so the last page is index 7; tips must hold at least eight strings.
        imgs = new int[]{R.mipmap.samsung_1, R.mipmap.samsung_2, R.mipmap.samsung_3
                , R.mipmap.samsung_4, R.mipmap.samsung_5, R.mipmap.samsung_6, R.mipmap.samsung_7
                , R.mipmap.samsung_8};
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
