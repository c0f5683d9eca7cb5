/*
 * Binds a CallCarHistoryView.ViewHolder's three TextViews to the item layout's views by id, and
 * clears them on unbind. findRequiredViewAsType throws IllegalStateException naming the field when
 * an id is missing from the source view or has another type.
 */
package com.cyvadex.oldman.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class CallCarHistoryView$ViewHolder_ViewBinding<T extends CallCarHistoryView.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CallCarHistoryView$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.fromname = Utils.findRequiredViewAsType(source, R.id.tv_callcaritem_fromname, "field 'fromname'", TextView.class);
    target.toname = Utils.findRequiredViewAsType(source, R.id.tv_callcaritem_toname, "field 'toname'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_callcaritem_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once: it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fromname = null;
    target.toname = null;
    target.time = null;

    this.target = null;
  }
}
