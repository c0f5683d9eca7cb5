/*
 * Connects PaymentActivity's views and click handlers to a given root view, and undoes that
 * connection later. The constructor stores the amount field and the QR image on the target. It
 * gives the QR image, the scan text and the submit button debounced click listeners. The first two
 * both call scan, and the third calls submitPaymentInfo. All three clicked views are kept in
 * fields so unbind can detach their listeners before it clears the target. A second unbind throws.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  protected T target;

  private View view2131624107;

  private View view2131624108;

  private View view2131624110;

  @UiThread
  public PaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInputMoneyEditText = Utils.findRequiredViewAsType(source, R.id.et_payment_money, "field 'mInputMoneyEditText'", EditText.class);
    // The QR image is both a bound field and a click target, so one lookup covers both uses.
    view = Utils.findRequiredView(source, R.id.iv_payment_qrcode, "field 'mQRCodeImageView' and method 'scan'");
    target.mQRCodeImageView = Utils.castView(view, R.id.iv_payment_qrcode, "field 'mQRCodeImageView'", ImageView.class);
    view2131624107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    // The scan text also calls scan, so tapping either view opens the scanner.
    view = Utils.findRequiredView(source, R.id.tv_payment_scan, "method 'scan'");
    view2131624108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    // The submit button is never stored on the target. It is only found to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_payment_submit, "method 'submitPaymentInfo'");
    view2131624110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitPaymentInfo();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInputMoneyEditText = null;
    target.mQRCodeImageView = null;

    // Listeners are cleared before the references, so the views stop holding listeners that
    // capture the target.
    view2131624107.setOnClickListener(null);
    view2131624107 = null;
    view2131624108.setOnClickListener(null);
    view2131624108 = null;
    view2131624110.setOnClickListener(null);
    view2131624110 = null;

    this.target = null;
  }
}
