/*
 * Binds InfoActivity's username and account-type text views and sends back-arrow clicks to back.
 * The back view is stored so unbind can remove its listener before clearing the fields and target.
 * Calling unbind twice throws.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class InfoActivity_ViewBinding<T extends InfoActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public InfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mUsernameTextView = Utils.findRequiredViewAsType(source, R.id.tv_info_username, "field 'mUsernameTextView'", TextView.class);
    target.mAccountTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_info_accounttype, "field 'mAccountTypeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_info_back, "method 'back'");
    backView = view;
    // Debouncing keeps a quick double tap from calling finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUsernameTextView = null;
    target.mAccountTypeTextView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
