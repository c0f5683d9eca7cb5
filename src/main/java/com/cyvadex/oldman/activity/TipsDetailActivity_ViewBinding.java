/*
 * Connects TipsDetailActivity's annotated fields and click handlers to the views inside a given
 * source view. The constructor looks up each required id, casts the view to the field's type,
 * stores it on the target, and attaches click listeners that call previousStep and nextSetp.
 * unbind reverses this by clearing the fields and detaching the listeners, and it may run only
 * once.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class TipsDetailActivity_ViewBinding<T extends TipsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the previous-step button so unbind can detach its listener after the target's field is
   * cleared.
   */
  private View view2131624138;

  /**
   * Holds the next-step button for the same reason.
   */
  private View view2131624139;

  @UiThread
  public TipsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has the wrong type, and the quoted text names the
    // field in the error message.
    target.mTipString = Utils.findRequiredViewAsType(source, R.id.tv_tipsactivity_tip, "field 'mTipString'", TextView.class);
    target.mMobileName = Utils.findRequiredViewAsType(source, R.id.tv_tipsactivity_mobilename, "field 'mMobileName'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_tipsactivity_content, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_tipsactivity_previousstep, "field 'mPreviousStep' and method 'previousStep'");
    target.mPreviousStep = Utils.castView(view, R.id.btn_tipsactivity_previousstep, "field 'mPreviousStep'", Button.class);
    view2131624138 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous click is
    // handled, so a double tap does not step two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tipsactivity_nextstep, "field 'mNextStep' and method 'nextSetp'");
    target.mNextStep = Utils.castView(view, R.id.btn_tipsactivity_nextstep, "field 'mNextStep'", Button.class);
    view2131624139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextSetp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTipString = null;
    target.mMobileName = null;
    target.mViewPager = null;
    target.mPreviousStep = null;
    target.mNextStep = null;

    view2131624138.setOnClickListener(null);
    view2131624138 = null;
    view2131624139.setOnClickListener(null);
    view2131624139 = null;

    // Dropping the target lets the activity be collected after unbinding.
    this.target = null;
  }
}
