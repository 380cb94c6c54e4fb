/*
 * ButterKnife binding that assigns both views of MinorUserProfileAvatarBlock and sends clicks on
 * the container to onLargeAvatarClick; unbind clears the fields and the listener.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class MinorUserProfileAvatarBlock_ViewBinding implements Unbinder {
  private MinorUserProfileAvatarBlock target;

  private View view;

  public MinorUserProfileAvatarBlock_ViewBinding(final MinorUserProfileAvatarBlock target,
      View source) {
    this.target = target;

    View view;
    // The container is both a field and a click source. It is found once, stored on the target and
    // also kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.e6l, "field 'mLargeAvatarContainer' and method 'onLargeAvatarClick'");
    target.mLargeAvatarContainer = view;
    this.view = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLargeAvatarClick();
      }
    });
    target.mLargeAvatarView = Utils.findRequiredViewAsType(source, R.id.e6k, "field 'mLargeAvatarView'", HSImageView.class);
  }

  @Override
  public void unbind() {
    MinorUserProfileAvatarBlock target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLargeAvatarContainer = null;
    target.mLargeAvatarView = null;

    view.setOnClickListener(null);
    this.view = null;
  }
}
