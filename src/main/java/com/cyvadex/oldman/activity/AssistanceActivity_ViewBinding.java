/*
 * Connects AssistanceActivity to its layout. The constructor looks up the brand list and the back
 * arrow under source, stores the list in the activity's field, and routes item clicks to
 * onItemClick and back-arrow clicks to back. Both views are kept in fields so unbind can detach
 * their listeners and drop every reference. unbind works once; a second call finds target null and
 * throws.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class AssistanceActivity_ViewBinding<T extends AssistanceActivity> implements Unbinder {
  protected T target;

  private View listView;

  private View backView;

  @UiThread
  public AssistanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_assistance_mobile, "field 'mMobileListView' and method 'onItemClick'");
    target.mMobileListView = Utils.castView(view, R.id.lv_assistance_mobile, "field 'mMobileListView'", ListView.class);
    // Kept only so unbind can remove the item listener later.
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_assistance_back, "method 'back'");
    backView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap runs back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check makes a second call fail instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMobileListView = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
