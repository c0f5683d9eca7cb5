/*
 * Binds CallCarActivity's views. It fills the origin and destination text fields and routes clicks
 * on the destination text to selectDestination and on the submit button to submitCallCarInfo. Each
 * lookup throws if its id is missing from source, naming the field or method in the message. The
 * two clickable views are stored so unbind can remove their listeners. unbind then clears the
 * activity's fields and its own target, and a second call throws.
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

public class CallCarActivity_ViewBinding<T extends CallCarActivity> implements Unbinder {
  protected T target;

  private View destinationView;

  private View submitView;

  @UiThread
  public CallCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFromTextView = Utils.findRequiredViewAsType(source, R.id.tv_callcar_from, "field 'mFromTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_callcar_destination, "field 'mDestinationTextView' and method 'selectDestination'");
    // The destination text is both a bound field and a click target, so one lookup serves both.
    // castView checks that it is a TextView.
    target.mDestinationTextView = Utils.castView(view, R.id.tv_callcar_destination, "field 'mDestinationTextView'", TextView.class);
    destinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDestination();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_callcar_submit, "method 'submitCallCarInfo'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCallCarInfo();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFromTextView = null;
    target.mDestinationTextView = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the activity.
    destinationView.setOnClickListener(null);
    destinationView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
