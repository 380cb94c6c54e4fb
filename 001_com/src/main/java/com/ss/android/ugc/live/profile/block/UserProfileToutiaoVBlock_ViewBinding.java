/*
 * Binds UserProfileToutiaoVBlock. The constructor finds the text view and the layout view under
 * source and writes them into the block's fields. unbind clears those fields.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class UserProfileToutiaoVBlock_ViewBinding implements Unbinder {
  private UserProfileToutiaoVBlock target;

  public UserProfileToutiaoVBlock_ViewBinding(UserProfileToutiaoVBlock target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw if the view id is not found under source, so binding
    // fails at once rather than leaving a null field.
    target.mToutiaoVInfo = Utils.findRequiredViewAsType(source, R.id.gzr, "field 'mToutiaoVInfo'", TextView.class);
    target.mToutiaoVLayout = Utils.findRequiredView(source, R.id.g_a, "field 'mToutiaoVLayout'");
  }

  @Override
  public void unbind() {
    UserProfileToutiaoVBlock target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToutiaoVInfo = null;
    target.mToutiaoVLayout = null;
  }
}
