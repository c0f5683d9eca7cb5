/*
 * Connects the two account-type buttons to oldman() and guardian() on the target. It keeps the
 * button views so unbind can remove those click listeners. No target fields are assigned, so
 * unbind only detaches listeners and drops this object's own references.
 */
package com.cyvadex.oldman.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class SelectAccountTypeView_ViewBinding<T extends SelectAccountTypeView> implements Unbinder {
  protected T target;

  private View oldmanButtonView;

  private View guardianButtonView;

  @UiThread
  public SelectAccountTypeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names the method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_accounttype_oldman, "method 'oldman'");
    oldmanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oldman();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accounttype_guardian, "method 'guardian'");
    guardianButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guardian();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so each binding
    // can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    oldmanButtonView.setOnClickListener(null);
    oldmanButtonView = null;
    guardianButtonView.setOnClickListener(null);
    guardianButtonView = null;

    this.target = null;
  }
}
