/*
 * Binds CallCarDetailActivity's three text views and wires the back arrow to back. Only the back
 * view is stored, since it is the only one with a listener for unbind to remove. unbind then
 * clears the three text fields and target, and throws if called again.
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

public class CallCarDetailActivity_ViewBinding<T extends CallCarDetailActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public CallCarDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks that it is a TextView. It throws with the
    // quoted field name if either step fails.
    target.mFromTextView = Utils.findRequiredViewAsType(source, R.id.tv_callcardetail_from, "field 'mFromTextView'", TextView.class);
    target.mToTextView = Utils.findRequiredViewAsType(source, R.id.tv_callcardetail_to, "field 'mToTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_callcardetail_time, "field 'mTimeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_callcardetail_back, "method 'back'");
    backView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFromTextView = null;
    target.mToTextView = null;
    target.mTimeTextView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
