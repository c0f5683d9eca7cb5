/*
 * Butter Knife binding for the SMS conversation list screen. The constructor stores the paging
 * list view into the activity and sends its item clicks to the activity's onItemClick. It also
 * wires the back image to the activity's back method through a debouncing click listener. Both
 * views are kept in fields so unbind can detach both listeners, then null the list field and the
 * target; a repeated unbind throws.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;
import com.paging.listview.PagingListView;

public class SmsListActivity_ViewBinding<T extends SmsListActivity> implements Unbinder {
  protected T target;

  private View lvSmsView;

  private View ivSmsBackView;

  @UiThread
  public SmsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_sms, "field 'mPagingListView' and method 'onItemClick'");
    target.mPagingListView = Utils.castView(view, R.id.lv_sms, "field 'mPagingListView'", PagingListView.class);
    lvSmsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sms_back, "method 'back'");
    ivSmsBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back calls
    // back only once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPagingListView = null;

    ((AdapterView<?>) lvSmsView).setOnItemClickListener(null);
    lvSmsView = null;
    ivSmsBackView.setOnClickListener(null);
    ivSmsBackView = null;

    this.target = null;
  }
}
