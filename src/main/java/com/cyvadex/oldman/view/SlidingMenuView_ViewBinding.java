/*
 * Attaches click listeners to the help, info and logout entries of the menu layout, each
 * forwarding to the method of the same name on the target. The three views are held so unbind can
 * clear their listeners; nothing is written into the target's fields.
 */
package com.cyvadex.oldman.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class SlidingMenuView_ViewBinding<T extends SlidingMenuView> implements Unbinder {
  protected T target;

  private View helpView;

  private View infoView;

  private View logoutView;

  @UiThread
  public SlidingMenuView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, naming the method in the message.
    view = Utils.findRequiredView(source, R.id.ll_slidingmenu_help, "method 'help'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_slidingmenu_info, "method 'info'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.info();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_slidingmenu_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    helpView.setOnClickListener(null);
    helpView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    this.target = null;
  }
}
