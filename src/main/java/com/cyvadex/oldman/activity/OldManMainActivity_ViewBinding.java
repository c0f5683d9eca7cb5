/*
 * Connects the five main-screen buttons of OldManMainActivity to its click methods and later
 * removes those connections. The constructor looks up each button in source by id, keeps it in a
 * field and installs a DebouncingOnClickListener that calls the matching target method. unbind
 * clears those listeners and fields and drops the target.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class OldManMainActivity_ViewBinding<T extends OldManMainActivity> implements Unbinder {
  protected T target;

  private View view2131624100;

  private View view2131624096;

  private View view2131624097;

  private View view2131624098;

  private View view2131624099;

  @UiThread
  public OldManMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id; the quoted text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.btn_main_setting, "method 'setting'");
    view2131624100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_callcar, "method 'callCar'");
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_pay, "method 'payment'");
    view2131624097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_phone, "method 'phone'");
    view2131624098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_sms, "method 'sms'");
    view2131624099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sms();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its field is nulled, so the buttons stop calling into the
    // activity.
    view2131624100.setOnClickListener(null);
    view2131624100 = null;
    view2131624096.setOnClickListener(null);
    view2131624096 = null;
    view2131624097.setOnClickListener(null);
    view2131624097 = null;
    view2131624098.setOnClickListener(null);
    view2131624098 = null;
    view2131624099.setOnClickListener(null);
    view2131624099 = null;

    this.target = null;
  }
}
