/*
 * Assigns each view field of a UserFlashViewCombinHelper by looking up its id under the source
 * view, and clears those fields on unbind. findRequiredViewAsType throws when an id is missing or
 * the view has another type, and names the field in the message. unbind may run only once per
 * binding: a second call throws IllegalStateException.
 */
package com.ss.android.ugc.live.profile.userprofilev2.util;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class UserFlashViewCombinHelper_ViewBinding implements Unbinder {
  private UserFlashViewCombinHelper target;

  public UserFlashViewCombinHelper_ViewBinding(UserFlashViewCombinHelper target, View source) {
    this.target = target;

    target.icon1 = Utils.findRequiredViewAsType(source, R.id.fdz, "field 'icon1'", ImageView.class);
    target.avatar1 = Utils.findRequiredViewAsType(source, R.id.ewa, "field 'avatar1'", HSImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.fe0, "field 'icon2'", ImageView.class);
    target.avatar2 = Utils.findRequiredViewAsType(source, R.id.gc4, "field 'avatar2'", HSImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.fe1, "field 'icon3'", ImageView.class);
    target.avatar3 = Utils.findRequiredViewAsType(source, R.id.gn0, "field 'avatar3'", HSImageView.class);
  }

  @Override
  public void unbind() {
    UserFlashViewCombinHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.icon1 = null;
    target.avatar1 = null;
    target.icon2 = null;
    target.avatar2 = null;
    target.icon3 = null;
    target.avatar3 = null;
  }
}
