/*
 * Binds SmsDetailActivity's message list and address label to its fields, checking each view's
 * type. Clicks on the back image go to back() through a debouncing listener. unbind nulls those
 * fields, removes the listener and clears the target, after which another call throws.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class SmsDetailActivity_ViewBinding<T extends SmsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the listener set on it.
   */
  private View view2131624131;

  @UiThread
  public SmsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or is not an instance of the given
    // class.
    target.talkView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'talkView'", ListView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_smsdetail_address, "field 'mAddressTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_smsdetail_back, "method 'back'");
    view2131624131 = view;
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

    target.talkView = null;
    target.mAddressTextView = null;

    view2131624131.setOnClickListener(null);
    view2131624131 = null;

    this.target = null;
  }
}
