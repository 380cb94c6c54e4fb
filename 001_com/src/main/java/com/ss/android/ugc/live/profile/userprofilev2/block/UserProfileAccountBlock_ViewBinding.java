/*
 * Binds UserProfileAccountBlock's title and icon area from its inflated layout, looking up and
 * casting each view in one step. There are no click bindings, so unbind only clears the two
 * fields, and it throws on a second call.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class UserProfileAccountBlock_ViewBinding implements Unbinder {
  private UserProfileAccountBlock target;

  public UserProfileAccountBlock_ViewBinding(UserProfileAccountBlock target, View source) {
    this.target = target;

    // mTitle uses the app's R.id.title, while mIconArea uses an id from the other R class.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIconArea = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.at3, "field 'mIconArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserProfileAccountBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIconArea = null;
  }
}
