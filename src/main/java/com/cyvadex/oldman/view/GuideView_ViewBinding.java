/*
 * Binds the GuideView's root RelativeLayout by id and clears it again in unbind.
 */
package com.cyvadex.oldman.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class GuideView_ViewBinding<T extends GuideView> implements Unbinder {
  protected T target;

  @UiThread
  public GuideView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if rl_guide_root is missing from source or is not a RelativeLayout.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_guide_root, "field 'mRootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootLayout = null;

    this.target = null;
  }
}
