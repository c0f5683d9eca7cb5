/*
 * Supplies this family's tip strings and step images; the constructor reads resources through
 * mContext, which super sets first.
 */
package com.cyvadex.oldman.bean.device;

import android.content.Context;

import com.cyvadex.oldman.R;

/**
 * 华为
 */
public class HuaWei extends Mobile {
    public HuaWei(Context context) {
        super(context);
        tips = mContext.getResources().getStringArray(R.array.huawei);
        // Twenty-two images, giving pages 0 to 21; the activity reads tips[position] for each, so
        // the tip array needs at least 22 strings.
        imgs = new int[]{R.mipmap.huawei_1, R.mipmap.huawei_2, R.mipmap.huawei_3
                , R.mipmap.huawei_4, R.mipmap.huawei_5, R.mipmap.huawei_6, R.mipmap.huawei_7
                , R.mipmap.huawei_8, R.mipmap.huawei_9, R.mipmap.huawei_10, R.mipmap.huawei_11
                , R.mipmap.huawei_12, R.mipmap.huawei_13, R.mipmap.huawei_14, R.mipmap.huawei_15
                , R.mipmap.huawei_16, R.mipmap.huawei_17, R.mipmap.huawei_18, R.mipmap.huawei_19
                , R.mipmap.huawei_20, R.mipmap.huawei_21, R.mipmap.huawei_22};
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
