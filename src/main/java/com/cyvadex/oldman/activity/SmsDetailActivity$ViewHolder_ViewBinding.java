/*
 * Binding for one row holder in the conversation detail list: the constructor fills the holder's
 * body and date labels from the row view, and unbind nulls them and the target, throwing if it is
 * called again.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class SmsDetailActivity$ViewHolder_ViewBinding<T extends SmsDetailActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SmsDetailActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // SmsDetailActivity builds holders on both the received and the sent row layouts, so both
    // layouts need both of these ids.
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.tv_smsitem_body, "field 'bodyTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.tv_smsitem_date, "field 'dateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any repeat reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bodyTextView = null;
    target.dateTextView = null;

    this.target = null;
  }
}
