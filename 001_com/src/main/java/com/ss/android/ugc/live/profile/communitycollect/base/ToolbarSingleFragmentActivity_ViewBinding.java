/*
 * Binds the toolbar activity's back button, title and right button to views found under a source
 * view, and wires the back button to the activity's onBack. unbind reverses this a single time: it
 * clears the fields and the click listener, and a second call throws.
 */
package com.ss.android.ugc.live.profile.communitycollect.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ToolbarSingleFragmentActivity_ViewBinding implements Unbinder {
  private ToolbarSingleFragmentActivity target;

  private View btnButtonView;

  public ToolbarSingleFragmentActivity_ViewBinding(ToolbarSingleFragmentActivity target) {
    // With no source view given, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ToolbarSingleFragmentActivity_ViewBinding(final ToolbarSingleFragmentActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with this description, which names the field
    // and the method involved.
    view = Utils.findRequiredView(source, R.id.e6w, "field 'btnButton' and method 'onBack'");
    target.btnButton = view;
    btnButtonView = view;
    // The debouncing listener ignores repeat clicks that come before the first one is handled, so
    // a double tap gives a single back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'",
        TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.right_btn,
        "field 'rightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Setting target to null first makes a repeated unbind fail at the check instead of clearing
    // the fields twice.
    ToolbarSingleFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnButton = null;
    target.title = null;
    target.rightBtn = null;

    // Removing the listener means the view no longer refers back to the activity.
    btnButtonView.setOnClickListener(null);
    btnButtonView = null;
  }
}
