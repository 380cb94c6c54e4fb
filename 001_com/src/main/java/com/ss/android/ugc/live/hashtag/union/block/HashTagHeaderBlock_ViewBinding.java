/*
 * Looks up eleven views under a source view by id and stores each one in a field of a
 * HashTagHeaderBlock, then clears those fields again on unbind. The constructor must run after the
 * block's layout is inflated, and unbind may be called only once per binding.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.FixBounceAppBarLayout;
import com.ss.android.ugc.core.widget.LiveHeadView;

public class HashTagHeaderBlock_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks a binding that has already
   * been cleared.
   */
  private HashTagHeaderBlock target;

  /**
   * Each required lookup throws if the id is missing under source or the view is not of the
   * requested class. The block's layout must therefore contain all eleven ids. The quoted field
   * name is only used in that error message.
   */
  public HashTagHeaderBlock_ViewBinding(HashTagHeaderBlock target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.f42, "field 'headerLayout'", FixBounceAppBarLayout.class);
    target.hashtagTitle = Utils.findRequiredViewAsType(source, R.id.f43, "field 'hashtagTitle'", AutoRTLTextView.class);
    target.hashtagCreatorLayout = Utils.findRequiredViewAsType(source, R.id.f3v, "field 'hashtagCreatorLayout'", LinearLayout.class);
    target.hashtagCreatorName = Utils.findRequiredViewAsType(source, R.id.f3w, "field 'hashtagCreatorName'", AutoRTLTextView.class);
    target.hashtagCreatorImage = Utils.findRequiredViewAsType(source, R.id.f3u, "field 'hashtagCreatorImage'", LiveHeadView.class);
    target.followRelationship = Utils.findRequiredViewAsType(source, R.id.ey9, "field 'followRelationship'", AutoRTLTextView.class);
    target.followProgress = Utils.findRequiredViewAsType(source, R.id.ey4, "field 'followProgress'", ProgressBar.class);
    target.hashtagDescVideo = Utils.findRequiredViewAsType(source, R.id.f3z, "field 'hashtagDescVideo'", AutoRTLTextView.class);
    target.hashtagDescView = Utils.findRequiredViewAsType(source, R.id.f40, "field 'hashtagDescView'", AutoRTLTextView.class);
    target.hashtagDevider = Utils.findRequiredViewAsType(source, R.id.f3y, "field 'hashtagDevider'", AutoRTLTextView.class);
    target.hashtagCreator = Utils.findRequiredViewAsType(source, R.id.f41, "field 'hashtagCreator'", AutoRTLTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a second unbind call hits the
    // null check and throws instead of clearing twice.
    HashTagHeaderBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the block from holding on to views after its layout is gone.
    target.headerLayout = null;
    target.hashtagTitle = null;
    target.hashtagCreatorLayout = null;
    target.hashtagCreatorName = null;
    target.hashtagCreatorImage = null;
    target.followRelationship = null;
    target.followProgress = null;
    target.hashtagDescVideo = null;
    target.hashtagDescView = null;
    target.hashtagDevider = null;
    target.hashtagCreator = null;
  }
}
