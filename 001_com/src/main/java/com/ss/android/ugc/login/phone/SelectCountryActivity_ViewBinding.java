/*
 * ButterKnife binding for SelectCountryActivity: it finds the RecyclerView for mListView and wires
 * a debounced click on the cancel view to onCancel. unbind clears the field and the listener, and
 * it may run only once.
 */
package com.ss.android.ugc.login.phone;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class SelectCountryActivity_ViewBinding implements Unbinder {
  private SelectCountryActivity target;

  private View cancelView;

  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.fi8, "field 'mListView'", RecyclerView.class);
    // This view is not stored in a field; only its listener is kept, through cancelView, so unbind
    // can remove it.
    view = Utils.findRequiredView(source, R.id.gta, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCountryActivity target = this.target;
    // A repeated unbind throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
