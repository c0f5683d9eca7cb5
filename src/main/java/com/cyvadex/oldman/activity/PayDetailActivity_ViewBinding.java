/*
 * Connects PayDetailActivity's views and click handlers to a given root view, and undoes that
 * connection later. The constructor finds the QR image, price, type and tips views by id and
 * stores them in the target's fields. It also finds the submit button and the back image and gives
 * each a debounced click listener that calls paySubmit or back on the target. The two clicked
 * views are kept in fields so that unbind can remove their listeners. unbind works once per
 * binding, and a second call throws.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class PayDetailActivity_ViewBinding<T extends PayDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Submit button, kept so unbind can detach the listener that calls paySubmit.
   */
  private View view2131624106;

  /**
   * Back image, kept for the same reason. It is only a click target and is never stored on the
   * target.
   */
  private View view2131624101;

  @UiThread
  public PayDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or has the wrong type, and the quoted text names the
    // field in that error.
    target.mQrCodeImageView = Utils.findRequiredViewAsType(source, R.id.iv_paydetail_qrcode, "field 'mQrCodeImageView'", ImageView.class);
    target.mPayPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_paydetail_price, "field 'mPayPriceTextView'", TextView.class);
    target.mPayTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_paydetail_type, "field 'mPayTypeTextView'", TextView.class);
    target.mTipsTextView = Utils.findRequiredViewAsType(source, R.id.tv_paydetail_tips, "field 'mTipsTextView'", TextView.class);
    // A single lookup serves both the mPaySubmitButton field and its click handler.
    view = Utils.findRequiredView(source, R.id.btn_paydetail_submit, "field 'mPaySubmitButton' and method 'paySubmit'");
    target.mPaySubmitButton = Utils.castView(view, R.id.btn_paydetail_submit, "field 'mPaySubmitButton'", Button.class);
    view2131624106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paySubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paydetail_back, "method 'back'");
    view2131624101 = view;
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
    // Clearing twice is an error, because the fields below are already null after the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQrCodeImageView = null;
    target.mPayPriceTextView = null;
    target.mPayTypeTextView = null;
    target.mTipsTextView = null;
    target.mPaySubmitButton = null;

    // Removing the listeners stops these views from holding anonymous listeners that capture the
    // target.
    view2131624106.setOnClickListener(null);
    view2131624106 = null;
    view2131624101.setOnClickListener(null);
    view2131624101 = null;

    this.target = null;
  }
}
