/*
 * Shows step-by-step tips for the device named by the "mobileName" intent extra, with a ViewPager
 * showing one image per step and a TextView showing the tip for that step. initData picks a Mobile
 * subclass through getMobileName, takes its tip and image arrays, sets the pager adapter and adds
 * a page listener. mCurrentPageIndex is shared state: the listener rewrites it on every scroll and
 * selection, and the two button handlers move the pager from it. The listener also relabels both
 * buttons for the first, middle and last pages.
 */
package com.cyvadex.oldman.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.bean.device.Coolpad;
import com.cyvadex.oldman.bean.device.Gionee;
import com.cyvadex.oldman.bean.device.HuaWei;
import com.cyvadex.oldman.bean.device.Lenovo;
import com.cyvadex.oldman.bean.device.Letv;
import com.cyvadex.oldman.bean.device.Meizu;
import com.cyvadex.oldman.bean.device.Mobile;
import com.cyvadex.oldman.bean.device.Oppo;
import com.cyvadex.oldman.bean.device.Samsung;
import com.cyvadex.oldman.bean.device.Vivo;
import com.cyvadex.oldman.bean.device.Xiaomi;
import com.cyvadex.oldman.bean.device.Zte;

public class TipsDetailActivity extends AppCompatActivity {
    private static final String TAG = "TipsDetailActivity";
    @BindView(R.id.tv_tipsactivity_tip)
    TextView mTipString;
    @BindView(R.id.tv_tipsactivity_mobilename)
    TextView mMobileName;
    @BindView(R.id.vp_tipsactivity_content)
    ViewPager mViewPager;
    /**
     * One image resource id per page; its length is the page count the adapter reports and the
     * last index the buttons compare against.
     */
    private int[] mImgs;
    @BindView(R.id.btn_tipsactivity_previousstep)
    Button mPreviousStep;
    @BindView(R.id.btn_tipsactivity_nextstep)
    Button mNextStep;
    /**
     * Indexed by page position, so it must hold at least as many entries as mImgs or selecting a
     * later page throws ArrayIndexOutOfBoundsException.
     */
    private String[] mTips;
    /**
     * The page the buttons step from, kept in step with the pager by the page listener.
     */
    private int mCurrentPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_detail);
        // Binding must run before initData, because initData writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String mobileName = getIntent().getStringExtra("mobileName");
        mMobileName.setText(mobileName);
        Mobile mMobile = getMobileName();
        mTips = mMobile.getTips();
        mImgs = mMobile.getImgs();
        // The adapter reads mImgs for its count and images, so both arrays are loaded before it is
        // set.
        mViewPager.setAdapter(new MyPagerAdapter());
        mViewPagerSetPageChangeListener();
        // ViewPager does not report the initial page through onPageSelected, so the first tip is
        // shown here directly.
        mTipString.setText(mTips[0]);
    }

    /**
     * 设置viewpager页面的监听器
     */
    private void mViewPagerSetPageChangeListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging, position is the leftmost visible page, so the index follows a
                // swipe in progress before a selection settles.
                mCurrentPageIndex = position;
            }

            @Override
            public void onPageSelected(int position) {
                //当前页面的总和中的索引
                mCurrentPageIndex = position;
                mTipString.setText(mTips[position]);
                // On page 0 the previous button shows the "already first page" label; on the last
                // page, mImgs.length - 1, the next button shows "end"; every other page shows
                // plain previous and next labels.
                if (mCurrentPageIndex == 0) {
                    mNextStep.setText("下一页");
                    mPreviousStep.setText("已经是第一页");
                } else if (mCurrentPageIndex == mImgs.length - 1) {
                    mPreviousStep.setText("上一页");
                    mNextStep.setText("结束");
                } else {
                    mPreviousStep.setText("上一页");
                    mNextStep.setText("下一页");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class MyPagerAdapter extends PagerAdapter {
        /**
         * Four slots reused by position % 4; with ViewPager's default offscreen limit of one, at
         * most three pages are live, so live neighbours never share a slot (pages 3, 4 and 5 use
         * slots 3, 0 and 1).
         */
        private ImageView[] currentImageViews = new ImageView[4];

        public MyPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int index = position % 4;
            currentImageViews[index] = new ImageView(TipsDetailActivity.this);
            ViewGroup parent = (ViewGroup) currentImageViews[index].getParent();
            if (parent != null) {
                parent.removeView(currentImageViews[index]);
            }
            container.addView(currentImageViews[index]);
            // The image is picked by the real position, not by the slot, so page 5 shows mImgs[5]
            // even though it sits in slot 1.
            currentImageViews[index].setImageResource(mImgs[position]);
            return currentImageViews[index];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int index = position % 4;
            container.removeView(currentImageViews[index]);
            // Clearing the slot drops the only reference the adapter holds to the removed page.
            currentImageViews[index] = null;
        }

        @Override
        public int getCount() {
            return mImgs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }
    }

    @OnClick(R.id.btn_tipsactivity_nextstep)
    void nextSetp() {
        // count is the last valid index; thirteen images give 12, and clicking next on page 12
        // calls finish().
        int count = mImgs.length - 1;
        if (mCurrentPageIndex == count) {
            finish();
        }
        // The shared index is pre-incremented before the pager moves, so it is already updated
        // when onPageSelected runs.
        mViewPager.setCurrentItem(++mCurrentPageIndex);
    }

    @OnClick(R.id.btn_tipsactivity_previousstep)
    void previousStep() {
        // On page 0 nothing happens, which keeps the index from going below zero.
        if (mCurrentPageIndex != 0) {
            mViewPager.setCurrentItem(--mCurrentPageIndex);
        }
    }

    /**
     * 获取mobileName
     * 根据mobileName返回继承自Mobile的子类对象
     */
    private Mobile getMobileName() {
        // This reads the same extra as initData; a switch on a String needs a non-null value, so a
        // missing extra throws NullPointerException.
        String mobileName = getIntent().getStringExtra("mobileName");
        Mobile mobile = null;
        // Each case maps a display name to a subclass that loads its own tips and images in its
        // constructor.
        switch (mobileName) {
            case "华为":
                mobile = new HuaWei(this);
                break;
            case "小米":
                mobile = new Xiaomi(this);
                break;
            case "三星":
                mobile = new Samsung(this);
                break;
            case "魅族":
                mobile = new Meizu(this);
                break;
            case "酷派":
                mobile = new Coolpad(this);
                break;
            case "中兴":
                mobile = new Zte(this);
                break;
            case "oppo5.0":
                mobile = new Oppo(this);
                break;
            case "vivo":
                mobile = new Vivo(this);
                break;
            case "联想":
                mobile = new Lenovo(this);
                break;
            case "乐视":
                mobile = new Letv(this);
                break;
            case "金立":
                mobile = new Gionee(this);
                break;
            default:
                // Any name not matched gets the base class, whose constructor assigns neither
                // array.
                mobile = new Mobile(this);
                break;
        }
        return mobile;
    }
}
