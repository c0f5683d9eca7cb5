/*
 * Binds a ContactsView.ViewHolder's name and number TextViews to the row layout by id, and clears
 * them on unbind. A missing or mistyped id makes findRequiredViewAsType throw
 * IllegalStateException naming the field.
 */
package com.cyvadex.oldman.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class ContactsView$ViewHolder_ViewBinding<T extends ContactsView.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContactsView$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'nameTextView'", TextView.class);
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'numberTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once: it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTextView = null;
    target.numberTextView = null;

    this.target = null;
  }
}
