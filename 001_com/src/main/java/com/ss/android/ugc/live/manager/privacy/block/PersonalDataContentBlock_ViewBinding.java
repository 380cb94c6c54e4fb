/*
 * Binds PersonalDataContentBlock.sellData to the CheckedTextView with id ajh and forwards its
 * clicks to onCheckClick through a DebouncingOnClickListener. The view is also kept here so unbind
 * can detach the listener. unbind clears the field, removes the listener and throws if called
 * twice.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class PersonalDataContentBlock_ViewBinding implements Unbinder {
  private PersonalDataContentBlock target;

  private View sellDataView;

  public PersonalDataContentBlock_ViewBinding(final PersonalDataContentBlock target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps so the plain View reference can also carry the click
    // listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.ajh, "field 'sellData' and method 'onCheckClick'");
    target.sellData = Utils.castView(view, R.id.ajh, "field 'sellData'", CheckedTextView.class);
    sellDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataContentBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellData = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // block.
    sellDataView.setOnClickListener(null);
    sellDataView = null;
  }
}
