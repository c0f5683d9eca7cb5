/*
 * Wraps its first child, which must implement Pullable, and moves it with the finger to trigger
 * refresh or load-more. While the state is INIT, dispatchTouchEvent turns vertical drags into
 * mOffset at half the finger distance. On release past mRefreshDist it switches to REFRESHING or
 * LOADING, springs to the tip and calls the listener; otherwise it springs back. The caller must
 * then call refreshFinish or loadmoreFinish, which spring to 0 and, once the animation ends there,
 * return to INIT.
 */
package com.cyvadex.oldman.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 包住一个实现了 Pullable 的子控件: 下拉超过刷新距离后松手刷新, 上拉超过后松手加载更多
 */
public class PullToRefreshLayout extends RelativeLayout {

	public static final int SUCCEED = 0;
	public static final int FAIL = 1;
	private static final int INIT = 0;
	private static final int REFRESHING = 1;
	private static final int LOADING = 2;
	private static final int DONE = 3;
	// 手指移动距离与控件移动距离之比
	private static final float RADIO = 2;

	/**
	 * Drags and releases are handled only in INIT; in every other state they pass through without
	 * moving anything.
	 */
	private int mState = INIT;
	/**
	 * Positive when pulled down (header showing), negative when pulled up (footer showing), 0 at
	 * rest.
	 */
	private float mOffset;
	private float mLastY;
	private float mRefreshDist;
	private View mContentView;
	private Pullable mPullable;
	private TextView mHeaderView;
	private TextView mFooterView;
	private ValueAnimator mAnimator;
	private OnRefreshListener mListener;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60dp in pixels, for example 180 px at density 3; it is also the height of both tip
		// views.
		mRefreshDist = 60 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mContentView = getChildAt(0);
		mPullable = (Pullable) mContentView;
		mHeaderView = addTip(ALIGN_PARENT_TOP);
		mFooterView = addTip(ALIGN_PARENT_BOTTOM);
		setOffset(0);
	}

	private TextView addTip(int rule) {
		TextView tip = new TextView(getContext());
		tip.setGravity(Gravity.CENTER);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) mRefreshDist);
		params.addRule(rule);
		addView(tip, params);
		return tip;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Dividing by RADIO makes a 100 px finger move shift the content by 50 px.
				float dy = (ev.getY() - mLastY) / RADIO;
				mLastY = ev.getY();
				if (mState != INIT) {
					break;
				}
				// Once pulled, the content follows the finger whether or not it could scroll;
				// clamping at 0 stops a pull-down from turning into a pull-up within one gesture.
				if (mOffset > 0 || mOffset == 0 && dy > 0 && mPullable.canPullDown()) {
					setOffset(Math.max(0, mOffset + dy));
				} else if (mOffset < 0 || mOffset == 0 && dy < 0 && mPullable.canPullUp()) {
					setOffset(Math.min(0, mOffset + dy));
				}
				if (mOffset != 0) {
					// 正在拉动, 子控件不再响应这次触摸
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mState != INIT) {
					break;
				}
				if (mOffset >= mRefreshDist) {
					mState = REFRESHING;
					mHeaderView.setText("正在刷新");
					springTo(mRefreshDist);
					if (mListener != null) {
						mListener.onRefresh(this);
					}
				} else if (-mOffset >= mRefreshDist) {
					mState = LOADING;
					mFooterView.setText("正在加载");
					springTo(-mRefreshDist);
					if (mListener != null) {
						mListener.onLoadMore(this);
					}
				} else {
					springTo(0);
				}
				break;
		}
		// The child still gets the event (as a cancel while pulling), and returning true keeps the
		// rest of the gesture coming to this layout.
		super.dispatchTouchEvent(ev);
		return true;
	}

	/**
	 * 刷新结束, 显示结果后回弹
	 */
	public void refreshFinish(int refreshResult) {
		mHeaderView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
		finish();
	}

	public void loadmoreFinish(int refreshResult) {
		mFooterView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
		finish();
	}

	private void finish() {
		mState = DONE;
		springTo(0);
	}

	private void springTo(float target) {
		// Only one spring runs at a time; cancelling the old one also fires its end listener.
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(200);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Float) animation.getAnimatedValue());
			}
		});
		mAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Only a finishing spring that reaches 0 returns to INIT; calling setOffset again
				// then restores the pull prompts.
				if (mState == DONE && mOffset == 0) {
					mState = INIT;
					setOffset(0);
				}
			}
		});
		mAnimator.start();
	}

	private void setOffset(float offset) {
		mOffset = offset;
		mContentView.setTranslationY(offset);
		mHeaderView.setTranslationY(offset - mRefreshDist);
		mFooterView.setTranslationY(offset + mRefreshDist);
		// Tip text follows the offset only while idle, so the refreshing, loading and result texts
		// stay in place during springs.
		if (mState == INIT) {
			mHeaderView.setText(offset >= mRefreshDist ? "释放立即刷新" : "下拉刷新");
			mFooterView.setText(-offset >= mRefreshDist ? "释放立即加载" : "上拉加载更多");
		}
	}

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}
}
