/*
 * Binds the toolbar block's back button, header, nickname and divider from the inflated layout.
 * The back button and header get debounced listeners that call the block's onClick with the tapped
 * view. unbind clears the fields and listeners once.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MinorUserProfileToolBarBlock_ViewBinding implements Unbinder {
  private MinorUserProfileToolBarBlock target;

  private View viewBack;

  private View viewHeader;

  public MinorUserProfileToolBarBlock_ViewBinding(final MinorUserProfileToolBarBlock target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.e6w, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.e6w, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through so the block can sort it by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.g1w, "field 'mHeader' and method 'onClick'");
    // mHeader is a plain View field, so no cast is needed.
    target.mHeader = view;
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The nickname and divider get no listener, so unbind only clears their fields.
    target.mUserNickName = Utils.findRequiredViewAsType(source, R.id.fvc, "field 'mUserNickName'", TextView.class);
    target.mHeadDivider = Utils.findRequiredView(source, R.id.f53, "field 'mHeadDivider'");
  }

  @Override
  public void unbind() {
    MinorUserProfileToolBarBlock target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mHeader = null;
    target.mUserNickName = null;
    target.mHeadDivider = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
  }
}
