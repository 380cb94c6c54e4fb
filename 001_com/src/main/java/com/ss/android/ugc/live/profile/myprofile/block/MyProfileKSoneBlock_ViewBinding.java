/*
 * Binds the karaoke block's single entry view both as its kSongCellItem field and as the tap
 * target for handleKsong, and undoes both in unbind.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MyProfileKSoneBlock_ViewBinding implements Unbinder {
  private MyProfileKSoneBlock target;

  private View kSongView;

  public MyProfileKSoneBlock_ViewBinding(final MyProfileKSoneBlock target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing, with a message naming both uses.
    view = Utils.findRequiredView(source, R.id.fa1, "field 'kSongCellItem' and method 'handleKsong'");
    target.kSongCellItem = view;
    kSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleKsong();
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileKSoneBlock target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kSongCellItem = null;

    kSongView.setOnClickListener(null);
    kSongView = null;
  }
}
