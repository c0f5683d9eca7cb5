/*
 * Binds PhoneActivity's content frame and its four clickable views. The three page buttons share
 * switchPage, each passing the clicked view so the activity can tell them apart by id. The back
 * arrow calls back. Each clickable view has its own field so unbind can detach all four listeners.
 * unbind then clears the frame field and target, and throws if called again.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class PhoneActivity_ViewBinding<T extends PhoneActivity> implements Unbinder {
  protected T target;

  private View btnPhoneDialView;

  private View btnPhoneContactsView;

  private View btnPhoneCalllogsView;

  private View ivPhoneBackView;

  @UiThread
  public PhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.fl_phone_content, "field 'mContentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_phone_dial, "method 'switchPage'");
    btnPhoneDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button; switchPage maps its id to a page index.
        target.switchPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_contacts, "method 'switchPage'");
    btnPhoneContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_calllogs, "method 'switchPage'");
    btnPhoneCalllogsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_back, "method 'back'");
    ivPhoneBackView = view;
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

    // mContentLayout is the only activity field set here; the buttons are bound only as click
    // targets.
    target.mContentLayout = null;

    // Each listener is removed before its view reference is dropped.
    btnPhoneDialView.setOnClickListener(null);
    btnPhoneDialView = null;
    btnPhoneContactsView.setOnClickListener(null);
    btnPhoneContactsView = null;
    btnPhoneCalllogsView.setOnClickListener(null);
    btnPhoneCalllogsView = null;
    ivPhoneBackView.setOnClickListener(null);
    ivPhoneBackView = null;

    this.target = null;
  }
}
