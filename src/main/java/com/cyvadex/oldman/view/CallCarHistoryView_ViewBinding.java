/*
 * Connects a CallCarHistoryView to its pull-to-refresh layout and history list by id, forwards
 * item clicks on the list to the view's onItemClick, and undoes both in unbind.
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

public class CallCarHistoryView_ViewBinding<T extends CallCarHistoryView> implements Unbinder {
  protected T target;

  /**
   * Kept separately so that unbind can still remove the click listener after the target's own
   * field has been cleared.
   */
  private View listView;

  @UiThread
  public CallCarHistoryView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from source or the view has another type, so a
    // layout change fails at bind time.
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prfl_callcar_history, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.plv_history_callcar, "field 'mCallCarHistoryListView' and method 'onItemClick'");
    target.mCallCarHistoryListView = Utils.castView(view, R.id.plv_history_callcar, "field 'mCallCarHistoryListView'", PullableListView.class);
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
    // A second call to unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshLayout = null;
    target.mCallCarHistoryListView = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;

    this.target = null;
  }
}
