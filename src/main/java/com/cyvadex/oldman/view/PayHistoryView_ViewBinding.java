/*
 * Wires a PayHistoryView's pull-to-refresh layout and pay history list by id, sends item clicks on
 * the list to the view's onItemClick, and reverses all of this in unbind.
 */
package com.cyvadex.oldman.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;
import com.cyvadex.oldman.ui.PullToRefreshLayout;
import com.cyvadex.oldman.ui.PullableListView;

public class PayHistoryView_ViewBinding<T extends PayHistoryView> implements Unbinder {
  protected T target;

  /**
   * A separate reference to the list lets unbind detach the listener once the target's field is
   * null.
   */
  private View listView;

  @UiThread
  public PayHistoryView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prfl_pay_history, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    // One lookup serves both the field and the click method, so the view is found once and cast
    // afterward; both steps throw on a missing or mistyped view.
    view = Utils.findRequiredView(source, R.id.plv_history_pay, "field 'mPayHistoryListView' and method 'onItemClick'");
    target.mPayHistoryListView = Utils.castView(view, R.id.plv_history_pay, "field 'mPayHistoryListView'", PullableListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshLayout = null;
    target.mPayHistoryListView = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;

    this.target = null;
  }
}
