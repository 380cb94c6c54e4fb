/*
 * ButterKnife binding for the gift rank block: it finds the required views by id, stores them in
 * the block's fields and routes clicks on the gift row to onClickRank. unbind nulls every bound
 * field and detaches the click listener, and a second unbind throws IllegalStateException.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class UserProfileSingleGiftRankBlock_ViewBinding implements Unbinder {
  private UserProfileSingleGiftRankBlock target;

  private View giftLayoutView;

  public UserProfileSingleGiftRankBlock_ViewBinding(final UserProfileSingleGiftRankBlock target, View source) {
    this.target = target;

    View view;
    // The gift row is looked up once as a plain View, used both for the mGiftLayout field and as
    // the click target, and kept in giftLayoutView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.fmm, "field 'mGiftLayout' and method 'onClickRank'");
    target.mGiftLayout = Utils.castView(view, R.id.fmm, "field 'mGiftLayout'", LinearLayout.class);
    giftLayoutView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onClickRank call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRank();
      }
    });
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.fdz, "field 'icon1'", ImageView.class);
    target.avatar1 = Utils.findRequiredViewAsType(source, R.id.ewa, "field 'avatar1'", HSImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.fe0, "field 'icon2'", ImageView.class);
    target.avatar2 = Utils.findRequiredViewAsType(source, R.id.gc4, "field 'avatar2'", HSImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.fe1, "field 'icon3'", ImageView.class);
    target.avatar3 = Utils.findRequiredViewAsType(source, R.id.gn0, "field 'avatar3'", HSImageView.class);
  }

  @Override
  public void unbind() {
    UserProfileSingleGiftRankBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftLayout = null;
    target.icon1 = null;
    target.avatar1 = null;
    target.icon2 = null;
    target.avatar2 = null;
    target.icon3 = null;
    target.avatar3 = null;

    // Removing the listener drops its captured reference to the target block along with the view
    // reference.
    giftLayoutView.setOnClickListener(null);
    giftLayoutView = null;
  }
}
