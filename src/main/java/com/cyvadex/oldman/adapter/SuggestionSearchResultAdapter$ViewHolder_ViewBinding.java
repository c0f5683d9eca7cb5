/*
 * Binds a suggestion row's name and address labels into SuggestionSearchResultAdapter.ViewHolder;
 * unbind clears both labels and the target, and throws when repeated.
 */
package com.cyvadex.oldman.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvadex.oldman.R;

public class SuggestionSearchResultAdapter$ViewHolder_ViewBinding<T extends SuggestionSearchResultAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SuggestionSearchResultAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must be in item_suggestion_result, the layout the adapter inflates, or creating the
    // holder fails.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_suggestion_name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_suggestion_address, "field 'address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached only when unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.address = null;

    this.target = null;
  }
}
