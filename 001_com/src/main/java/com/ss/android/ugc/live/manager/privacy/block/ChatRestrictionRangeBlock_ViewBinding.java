/*
 * Points ChatRestrictionRangeBlock's textView at the TextView with the given id in the inflated
 * layout, and clears it again on unbind.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ChatRestrictionRangeBlock_ViewBinding implements Unbinder {
  private ChatRestrictionRangeBlock target;

  public ChatRestrictionRangeBlock_ViewBinding(ChatRestrictionRangeBlock target, View source) {
    this.target = target;

    // Fails if no view has this id or if that view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.gcx, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatRestrictionRangeBlock target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
