/*
 * Binds UserProfileUserSignatureBlock. It finds the common-follow TextView and the signature
 * MentionTextView, and wires debounced click listeners that call onCommonFollowClick and goEdit.
 * It keeps the two clickable views so that unbind can remove their listeners after clearing the
 * block's fields.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionTextView;

public class UserProfileUserSignatureBlock_ViewBinding implements Unbinder {
  private UserProfileUserSignatureBlock target;

  private View commonFollowView;
  private View editView;

  public UserProfileUserSignatureBlock_ViewBinding(final UserProfileUserSignatureBlock target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gtk, "field 'mCommonFollowTv' and method 'onCommonFollowClick'");
    // One looked-up view serves as both the mCommonFollowTv field and the click target for
    // onCommonFollowClick.
    target.mCommonFollowTv = Utils.castView(view, R.id.gtk, "field 'mCommonFollowTv'", TextView.class);
    commonFollowView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before it re-enables clicks,
    // so a double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommonFollowClick();
      }
    });
    target.mUserSignature = Utils.findRequiredViewAsType(source, R.id.h3d, "field 'mUserSignature'", MentionTextView.class);
    // The edit target is found only to attach the goEdit click; it is not stored in any block
    // field.
    view = Utils.findRequiredView(source, R.id.h3e, "method 'goEdit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEdit();
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileUserSignatureBlock target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonFollowTv = null;
    target.mUserSignature = null;

    // Removing the listeners releases the anonymous listeners, which still hold a reference to the
    // block.
    commonFollowView.setOnClickListener(null);
    commonFollowView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
