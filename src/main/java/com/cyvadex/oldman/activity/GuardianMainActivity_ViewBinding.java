/*
 * Wires GuardianMainActivity to its layout. It fills five fields: the drawer, the menu frame, the
 * pager and the two tabs. It routes clicks from the two tabs to showCallCarHistory and
 * showPayHistory, and from the menu icon to openMenu. The three clickable views are stored so
 * unbind can detach their listeners. unbind then clears the fields and target, and throws if
 * called a second time.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class GuardianMainActivity_ViewBinding<T extends GuardianMainActivity> implements Unbinder {
  protected T target;

  private View menuView;

  private View callCarTabView;

  private View payTabView;

  @UiThread
  public GuardianMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when its id is absent from source or the view
    // has the wrong type.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_guardian_main, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.fl_guardian_menu, "field 'mMenuLayout'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guardian_history, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_guardian_callcar, "field 'mCallCarTab' and method 'showCallCarHistory'");
    // Each tab is both a field and a click target, so one lookup per tab serves both; castView
    // checks that it is a TextView.
    target.mCallCarTab = Utils.castView(view, R.id.tv_guardian_callcar, "field 'mCallCarTab'", TextView.class);
    callCarTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCallCarHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guardian_pay, "field 'mPayTab' and method 'showPayHistory'");
    target.mPayTab = Utils.castView(view, R.id.tv_guardian_pay, "field 'mPayTab'", TextView.class);
    payTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPayHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guardian_menu, "method 'openMenu'");
    menuView = view;
    // The menu icon has no field in the activity, only a click route to openMenu.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMenu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerLayout = null;
    target.mMenuLayout = null;
    target.mViewPager = null;
    target.mCallCarTab = null;
    target.mPayTab = null;

    // Listeners are detached before the stored views are dropped.
    callCarTabView.setOnClickListener(null);
    callCarTabView = null;
    payTabView.setOnClickListener(null);
    payTabView = null;
    menuView.setOnClickListener(null);
    menuView = null;

    this.target = null;
  }
}
