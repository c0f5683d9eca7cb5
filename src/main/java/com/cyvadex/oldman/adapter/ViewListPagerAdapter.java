/*
 * Serves a fixed list of ready-made views as ViewPager pages. instantiateItem adds the page at
 * that position to the container and returns the view itself as its key. That is why
 * isViewFromObject compares by identity and destroyItem can remove the key object directly as a
 * view.
 */
package com.cyvadex.oldman.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 的页面就是一组现成的 View (引导页, 监护人的两个记录页)
 */
public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> mPages;

    public ViewListPagerAdapter(List<View> pages) {
        mPages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mPages.get(position));
        return mPages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
