/*
 * Connects SettingActivity's three clickable views to its handler methods and removes those
 * connections again in unbind. The constructor looks up each required view in source, stores it,
 * and sets a debouncing click listener that calls rebindGuardian, logout or back on the target.
 * unbind detaches each listener and drops the stored views and the target. It may run only once.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each stored view is kept only so unbind can remove the listener installed on it.
   */
  private View view2131624125;

  private View view2131624126;

  private View view2131624124;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // method for that error.
    view = Utils.findRequiredView(source, R.id.btn_setting_rebindguardian, "method 'rebindGuardian'");
    view2131624125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebindGuardian();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_logout, "method 'logout'");
    view2131624126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_back, "method 'back'");
    view2131624124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
    view2131624124.setOnClickListener(null);
    view2131624124 = null;

    this.target = null;
  }
}
