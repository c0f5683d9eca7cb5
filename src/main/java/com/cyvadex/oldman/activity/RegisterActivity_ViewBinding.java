/*
 * Connects RegisterActivity's views and click handlers to a given root view, and undoes that
 * connection later. The constructor stores the username, password and code fields and the get-code
 * text view on the target. It gives the get-code view a debounced listener that calls
 * getVerificationCode and the register button one that calls register. Both clicked views are kept
 * in fields so unbind can detach their listeners before it nulls the target's fields and the
 * target itself. Calling unbind a second time throws.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View view2131624117;

  private View view2131624118;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mUsernamerEditText = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'mUsernamerEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'mPasswordEditText'", EditText.class);
    target.mVerificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_register_verificationcode, "field 'mVerificationCodeEditText'", EditText.class);
    // One lookup provides both the mGetVerificationCodeTextView field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_register_getverificationcode, "field 'mGetVerificationCodeTextView' and method 'getVerificationCode'");
    target.mGetVerificationCodeTextView = Utils.castView(view, R.id.tv_register_getverificationcode, "field 'mGetVerificationCodeTextView'", TextView.class);
    view2131624117 = view;
    // The debounced listener drops rapid repeat taps before getVerificationCode runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
    // The register button is never stored on the target. It is found only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_register_register, "method 'register'");
    view2131624118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUsernamerEditText = null;
    target.mPasswordEditText = null;
    target.mVerificationCodeEditText = null;
    target.mGetVerificationCodeTextView = null;

    // Clearing listeners releases the anonymous listeners that capture the target.
    view2131624117.setOnClickListener(null);
    view2131624117 = null;
    view2131624118.setOnClickListener(null);
    view2131624118 = null;

    this.target = null;
  }
}
