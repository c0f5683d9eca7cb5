/*
 * Binds a CallLogsView.ViewHolder's name, time and type TextViews to the row layout by id, and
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

public class CallLogsView$ViewHolder_ViewBinding<T extends CallLogsView.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CallLogsView$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.recentCallNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_recentcall_name, "field 'recentCallNameTextView'", TextView.class);
    target.recentCallTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_recentcall_time, "field 'recentCallTimeTextView'", TextView.class);
    target.recentCallTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_recentcall_type, "field 'recentCallTypeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once: it nulls target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recentCallNameTextView = null;
    target.recentCallTimeTextView = null;
    target.recentCallTypeTextView = null;

    this.target = null;
  }
}
