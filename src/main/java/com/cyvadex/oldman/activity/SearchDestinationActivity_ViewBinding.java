/*
 * Butter Knife binding for the destination search screen. The constructor finds the current-city
 * label, the destination input and the result list in the given view tree and stores them in the
 * activity's fields. It also sends result-list item clicks to the activity's onItemClick. unbind
 * undoes all of this: it nulls the fields, removes the click listener and drops the target, so it
 * can succeed only once per binding.
 */
package com.cyvadex.oldman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class SearchDestinationActivity_ViewBinding<T extends SearchDestinationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the list and remove its item-click listener after the
   * activity's own field has been nulled.
   */
  private View listView;

  @UiThread
  public SearchDestinationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCurrentCityTextView = Utils.findRequiredViewAsType(source, R.id.tv_search_currentcity, "field 'mCurrentCityTextView'", TextView.class);
    target.mDestinationEditText = Utils.findRequiredViewAsType(source, R.id.et_search_destination, "field 'mDestinationEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lv_search_result, "field 'mSearchResultListView' and method 'onItemClick'");
    target.mSearchResultListView = Utils.castView(view, R.id.lv_search_result, "field 'mSearchResultListView'", ListView.class);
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
    // After the first unbind the target is null, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCurrentCityTextView = null;
    target.mDestinationEditText = null;
    target.mSearchResultListView = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;

    this.target = null;
  }
}
