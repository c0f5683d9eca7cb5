/*
 * Fills a pay-history row holder's two text fields from its row view, and clears them again on
 * unbind.
 */
package com.cyvadex.oldman.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class PayHistoryView$ViewHolder_ViewBinding<T extends PayHistoryView.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PayHistoryView$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.pay = Utils.findRequiredViewAsType(source, R.id.tv_payitem_pay, "field 'pay'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_payitem_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pay = null;
    target.time = null;

    this.target = null;
  }
}
