/*
 * Binds the splash screen's root RelativeLayout into the activity's mRootView; unbind clears that
 * field and the target, and calling it twice throws.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error if the layout has no rl_splash_root or that view is not a
    // RelativeLayout.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_splash_root, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootView = null;

    this.target = null;
  }
}
