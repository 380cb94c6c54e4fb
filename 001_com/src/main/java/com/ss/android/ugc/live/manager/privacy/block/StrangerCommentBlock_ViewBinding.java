/*
 * Assigns the CheckedTextView with id e3h under the source view to
 * StrangerCommentBlock.switchView, throwing if it is missing or mistyped. unbind clears the field
 * and throws IllegalStateException if bindings were already cleared.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class StrangerCommentBlock_ViewBinding implements Unbinder {
  private StrangerCommentBlock target;

  public StrangerCommentBlock_ViewBinding(StrangerCommentBlock target, View source) {
    this.target = target;

    target.switchView = Utils.findRequiredViewAsType(source, R.id.e3h, "field 'switchView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    StrangerCommentBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
  }
}
