/*
 * Connects a CallLogsView to its recent-calls ListView by id and forwards the list's item clicks
 * to the view's onItemClick until unbind.
 */
package com.cyvadex.oldman.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class CallLogsView_ViewBinding<T extends CallLogsView> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target field so that the listener can still be removed in unbind.
   */
  private View lvRecentCallView;

  @UiThread
  public CallLogsView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if lv_recent_call is absent from source, and castView throws if that view is not a
    // ListView.
    view = Utils.findRequiredView(source, R.id.lv_recent_call, "field 'mCallLogsListView' and method 'onItemClick'");
    target.mCallLogsListView = Utils.castView(view, R.id.lv_recent_call, "field 'mCallLogsListView'", ListView.class);
    lvRecentCallView = view;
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
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCallLogsListView = null;

    ((AdapterView<?>) lvRecentCallView).setOnItemClickListener(null);
    lvRecentCallView = null;

    this.target = null;
  }
}
