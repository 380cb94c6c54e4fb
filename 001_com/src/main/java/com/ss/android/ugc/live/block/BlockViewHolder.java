/*
 * A RecyclerView row that shows one User and the button to block or unblock them. The constructor
 * binds the views and takes a BlockViewModel from the first extra. bind draws the avatar, the name
 * and the button's text, color and background, choosing the styling from isCurrentUserBlockUser.
 * bind then installs two listeners that capture the row's user. Those listeners call back into
 * toggleBlock and openProfile.
 */
package com.ss.android.ugc.live.block;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.block.viewmodel.BlockViewModel;

public class BlockViewHolder extends BaseViewHolder2<User> {
  @BindView(R.layout.hnb)
  VHeadView mAvatar;
  @BindDimen(R.drawable.c2z)
  int mAvatarSize;
  @BindView(R.layout.hne)
  TextView mBlockName;
  @BindView(R.layout.hnc)
  TextView mBlockTv;

  private BlockViewModel viewModel;

  /**
   * Only extras[0] is checked; if it is absent or not a BlockViewModel, viewModel stays null, and
   * toggleBlock then requires it to have been set.
   */
  private void bindViewModel(Object... extras) {
    if (extras == null || extras.length == 0) {
      return;
    }
    if (extras[0] instanceof BlockViewModel) {
      viewModel = (BlockViewModel) extras[0];
    }
  }

  public BlockViewHolder(View view, Object... extras) {
    super(view);
    ButterKnife.bind(this, view);
    bindViewModel(extras);
  }

  /**
   * The choice is made from the user's current flag, e.g. a blocked user is sent to unblockUser.
   * The button itself is not restyled here; its look changes only when bind runs again for this
   * row.
   */
  final void toggleBlock(final User user, final View blockTv) {
    if (user.isCurrentUserBlockUser()) {
      viewModel.unblockUser(user.getId());
    } else {
      viewModel.blockUser(user.getId());
    }
  }

  /**
   * The route "//profile" receives the user's id as "user_id"; the clicked view is not used.
   */
  final void openProfile(final User user, final View ignored) {
    SmartRouter.buildRoute(itemView.getContext(), "//profile")
        .withParam("user_id", user.getId())
        .open();
  }

  @Override
  public void bind(final User user, final int index) {
    // A null item returns without touching the views.
    if (user == null) {
      return;
    }
    final ImageModel avatarThumb = user.getAvatarThumb();
    // The same size is used for width and height, so the avatar is requested as a square.
    FrescoImages.bindAvatar(mAvatar, avatarThumb, mAvatarSize, mAvatarSize);
    mBlockName.setText(user.getNickName());
    final Resources res = itemView.getResources();
    if (user.isCurrentUserBlockUser()) {
      mBlockTv.setText(res.getString(R.string.ixe));
      mBlockTv.setTextColor(res.getColor(R.color.aje));
      mBlockTv.setBackgroundResource(R.drawable.bzj);
    } else {
      mBlockTv.setText(res.getString(R.string.ivx));
      mBlockTv.setTextColor(res.getColor(R.color.ahr));
      mBlockTv.setBackgroundResource(R.drawable.bzk);
    }
    // New listeners are made on every bind, so a recycled row always acts on the user it currently
    // shows.
    mBlockTv.setOnClickListener(new BlockViewHolderBlockClickListener(this, user));
    itemView.setOnClickListener(new BlockViewHolderProfileClickListener(this, user));
  }
}
