/*
 * Wires MinorDetailBottomNameBlock to its inflated view. It casts the avatar, name and org label
 * views into the block's fields, routes taps on the first two to onAuthorClick and on the label to
 * onClickOrgEnt, and loads the avatar size. unbind releases the fields and listeners, and may run
 * only once.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;

public class MinorDetailBottomNameBlock_ViewBinding implements Unbinder {
  private MinorDetailBottomNameBlock target;
  
  private View avatarClickView;
  
  private View nameClickView;
  
  private View orgEntClickView;
  
  public MinorDetailBottomNameBlock_ViewBinding(final MinorDetailBottomNameBlock target, View source) {
    this.target = target;
    // findRequiredView throws when the layout lacks the id, so the block's layout must contain all
    // three clickable views.
    View view = Utils.findRequiredView(source, R.id.aby, "field 'mAvatarView' and method 'onAuthorClick'");
    target.mAvatarView = Utils.castView(view, R.id.aby, "field 'mAvatarView'", LiveHeadView.class);
    this.avatarClickView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables on the next main-thread
    // pass, so a fast double tap reaches onAuthorClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onAuthorClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.fvc, "field 'mNameView' and method 'onAuthorClick'");
    target.mNameView = Utils.castView(view, R.id.fvc, "field 'mNameView'", TextView.class);
    this.nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onAuthorClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.fxk, "field 'mOrgEntName' and method 'onClickOrgEnt'");
    target.mOrgEntName = Utils.castView(view, R.id.fxk, "field 'mOrgEntName'", TextView.class);
    this.orgEntClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickOrgEnt();
          }
        });
    // getDimensionPixelSize converts the dimension to whole pixels, rounding so a non-zero size is
    // at least 1.
    Resources resources = source.getContext().getResources();
    target.size = resources.getDimensionPixelSize(R.dimen.bfr);
  }
  
  @Override
  public void unbind() {
    // Clearing target first means a second unbind finds null and throws, instead of clearing
    // listeners on views already released.
    MinorDetailBottomNameBlock minorDetailBottomNameBlock = this.target;
    if (minorDetailBottomNameBlock != null) {
      this.target = null;
      minorDetailBottomNameBlock.mAvatarView = null;
      minorDetailBottomNameBlock.mNameView = null;
      minorDetailBottomNameBlock.mOrgEntName = null;
      this.avatarClickView.setOnClickListener(null);
      this.avatarClickView = null;
      this.nameClickView.setOnClickListener(null);
      this.nameClickView = null;
      this.orgEntClickView.setOnClickListener(null);
      this.orgEntClickView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
