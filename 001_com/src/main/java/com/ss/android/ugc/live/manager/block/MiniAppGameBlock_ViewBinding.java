/*
 * Fills MiniAppGameBlock's input field and clear icon from a source view. Clicks on the clear icon
 * go to clearInputText and clicks on an open view go to open. Any missing or mistyped view makes
 * the constructor throw. unbind may run once; it nulls the fields, removes both listeners, and
 * throws if called again.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MiniAppGameBlock_ViewBinding implements Unbinder {

  private MiniAppGameBlock target;

  private View clearAppIdView;
  private View openView;

  public MiniAppGameBlock_ViewBinding(final MiniAppGameBlock target, View source) {
    this.target = target;

    View view;
    // Throws unless the found view is an EditText.
    target.inputAppId = Utils.findRequiredViewAsType(source, R.id.fr1, "field 'inputAppId'",
        EditText.class);
    // A single lookup serves as both the clear icon field and its click source; castView checks
    // that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.fr0, "field 'clearAppId' and method 'clearInputText'");
    target.clearAppId = Utils.castView(view, R.id.fr0, "field 'clearAppId'", ImageView.class);
    clearAppIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInputText();
      }
    });
    // Bound only for clicks; the block has no field for the open view.
    view = Utils.findRequiredView(source, R.id.fr3, "method 'open'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
  }

  @Override public void unbind() {
    MiniAppGameBlock target = this.target;
    // A repeated unbind fails here because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputAppId = null;
    target.clearAppId = null;

    // Removing listeners drops their hold on the cleared block.
    clearAppIdView.setOnClickListener(null);
    clearAppIdView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
