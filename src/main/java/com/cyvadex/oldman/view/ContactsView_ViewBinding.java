/*
 * Binds a ContactsView's contacts ListView by id and routes its item clicks to the view's
 * onItemClick; unbind clears both the field and the listener.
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

public class ContactsView_ViewBinding<T extends ContactsView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still reach the list after target.mContactsListView has been set to
   * null.
   */
  private View lvContactsView;

  @UiThread
  public ContactsView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if lv_contacts is missing from source, or in castView if it is not a
    // ListView.
    view = Utils.findRequiredView(source, R.id.lv_contacts, "field 'mContactsListView' and method 'onItemClick'");
    target.mContactsListView = Utils.castView(view, R.id.lv_contacts, "field 'mContactsListView'", ListView.class);
    lvContactsView = view;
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
    // this.target is cleared last, so any later call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContactsListView = null;

    ((AdapterView<?>) lvContactsView).setOnItemClickListener(null);
    lvContactsView = null;

    this.target = null;
  }
}
