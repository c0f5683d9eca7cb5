/*
 * Wires a DialView to its layout. The constructor finds the grid, the phone-number text and two
 * buttons in the source view, stores the grid and text in the target's fields, and routes item
 * clicks, clicks and a long click to the target's methods. The three views that carry listeners
 * are kept in private fields so unbind can detach those listeners later. After unbind, the
 * target's two fields and every reference held here are null.
 */
package com.cyvadex.oldman.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class DialView_ViewBinding<T extends DialView> implements Unbinder {
  protected T target;

  private View gvDialView;

  private View btnDialView;

  private View ivDialBackView;

  @UiThread
  public DialView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method, for that error message.
    view = Utils.findRequiredView(source, R.id.gv_dial, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = Utils.castView(view, R.id.gv_dial, "field 'mGridView'", GridView.class);
    gvDialView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mPhoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_dial_phonenumber, "field 'mPhoneNumberTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dial, "method 'dial'");
    btnDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dial();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dial_back, "method 'deleteOneNumber' and method 'onLongClick'");
    ivDialBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteOneNumber();
      }
    });
    // The target's return value is passed straight to Android. Returning true consumes the long
    // press, so no ordinary click (deleteOneNumber) follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.mPhoneNumberTextView = null;

    ((AdapterView<?>) gvDialView).setOnItemClickListener(null);
    gvDialView = null;
    btnDialView.setOnClickListener(null);
    btnDialView = null;
    // The back view carries both a click and a long-click listener, so both are cleared.
    ivDialBackView.setOnClickListener(null);
    ivDialBackView.setOnLongClickListener(null);
    ivDialBackView = null;

    this.target = null;
  }
}
