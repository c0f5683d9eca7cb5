/*
 * Binds the four labels of a conversation-list row (address, snippet, date and message count) from
 * the row view into a SmsPagingAdpter.ViewHolder. unbind nulls all four labels and the target, and
 * it throws if the binding was already cleared.
 */
package com.cyvadex.oldman.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class SmsPagingAdpter$ViewHolder_ViewBinding<T extends SmsPagingAdpter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SmsPagingAdpter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every id must exist in item_sms, the only layout SmsPagingAdpter inflates for these holders;
    // a missing or wrongly typed view makes creating the row fail.
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_sms_address, "field 'addressTextView'", TextView.class);
    target.snippetTextView = Utils.findRequiredViewAsType(source, R.id.tv_sms_snippet, "field 'snippetTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.tv_sms_date, "field 'dateTextView'", TextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.tv_sms_count, "field 'countTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressTextView = null;
    target.snippetTextView = null;
    target.dateTextView = null;
    target.countTextView = null;

    this.target = null;
  }
}
