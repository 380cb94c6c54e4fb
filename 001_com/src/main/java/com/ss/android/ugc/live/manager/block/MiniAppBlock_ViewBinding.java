/*
 * Fills MiniAppBlock's input field and clear icon from a source view. Clicks on the clear icon go
 * to clearInputText and clicks on an open view go to open. Lookups throw when a view is missing or
 * of the wrong type. unbind runs once, nulling both fields and removing both listeners.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MiniAppBlock_ViewBinding implements Unbinder {

  private MiniAppBlock target;

  private View clearAppIdView;
  private View openView;

  public MiniAppBlock_ViewBinding(final MiniAppBlock target, View source) {
    this.target = target;

    View view;
    // Throws unless the view exists and is an EditText.
    target.inputAppId = Utils.findRequiredViewAsType(source, R.id.fr7, "field 'inputAppId'",
        EditText.class);
    // One lookup serves as both the clear icon field and its click source; castView checks that it
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.fr6, "field 'clearAppId' and method 'clearInputText'");
    target.clearAppId = Utils.castView(view, R.id.fr6, "field 'clearAppId'", ImageView.class);
    clearAppIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInputText();
      }
    });
    // The open view is bound only for its click; the block keeps no field for it.
    view = Utils.findRequiredView(source, R.id.fr9, "method 'open'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
  }

  @Override public void unbind() {
    MiniAppBlock target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputAppId = null;
    target.clearAppId = null;

    // Removing listeners drops the block references they hold.
    clearAppIdView.setOnClickListener(null);
    clearAppIdView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
