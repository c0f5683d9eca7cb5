/*
 * Supplies this family's tip strings and four step images, loaded after super stores the context.
 */
package com.cyvadex.oldman.bean.device;

import android.content.Context;

import com.cyvadex.oldman.R;

public class Zte extends Mobile {
    public Zte(Context context) {
        super(context);
        tips = mContext.getResources().getStringArray(R.array.zte);
        // Four pages exactly fill the adapter's four view slots, positions 0 to 3.
        imgs = new int[]{R.mipmap.zte_1, R.mipmap.zte_2, R.mipmap.zte_3, R.mipmap.zte_4};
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
