/*
 * Binds the signature block's common-followers text, signature view and edit trigger from the
 * inflated layout. The common-followers text and the edit view get debounced listeners that call
 * onCommonFollowClick and goEdit. unbind clears the fields and listeners once.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionTextView;

public class MinorUserProfileUserSignatureBlock_ViewBinding implements Unbinder {
  private MinorUserProfileUserSignatureBlock target;

  private View viewCommonFollow;

  private View viewEditSignature;

  public MinorUserProfileUserSignatureBlock_ViewBinding(
      final MinorUserProfileUserSignatureBlock target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gtk, "field 'mCommonFollowTv' and method 'onCommonFollowClick'");
    target.mCommonFollowTv = Utils.castView(view, R.id.gtk, "field 'mCommonFollowTv'", TextView.class);
    viewCommonFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommonFollowClick();
      }
    });
    // The signature view gets no listener here; its mention clicks are set up by the block itself.
    target.mUserSignature = Utils.findRequiredViewAsType(source, R.id.h3d, "field 'mUserSignature'", MentionTextView.class);
    // The edit view has no field on the block and is held only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.h3e, "method 'goEdit'");
    viewEditSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goEdit();
      }
    });
  }

  @Override
  public void unbind() {
    MinorUserProfileUserSignatureBlock target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonFollowTv = null;
    target.mUserSignature = null;

    // Removing the listeners drops the anonymous classes that hold the block.
    viewCommonFollow.setOnClickListener(null);
    viewCommonFollow = null;
    viewEditSignature.setOnClickListener(null);
    viewEditSignature = null;
  }
}
