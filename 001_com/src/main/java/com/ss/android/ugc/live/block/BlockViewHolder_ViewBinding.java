/*
 * ButterKnife binding for a BlockViewHolder. It looks up the avatar, name and button views in the
 * row, which throws if any is missing or has the wrong type. It also reads the avatar size from
 * resources. unbind nulls the view fields but leaves the size, and a second call throws.
 */
package com.ss.android.ugc.live.block;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.VHeadView;

public class BlockViewHolder_ViewBinding implements Unbinder {
  private BlockViewHolder target;

  public BlockViewHolder_ViewBinding(BlockViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.ee3, "field 'mAvatar'", VHeadView.class);
    target.mBlockName = Utils.findRequiredViewAsType(source, R.id.ee6, "field 'mBlockName'", TextView.class);
    target.mBlockTv = Utils.findRequiredViewAsType(source, R.id.ee4, "field 'mBlockTv'", TextView.class);
    Context context = source.getContext();
    // getDimensionPixelSize converts the dimension to a whole number of pixels for the current
    // screen density, rounding as needed.
    target.mAvatarSize = context.getResources().getDimensionPixelSize(R.dimen.bif);
  }

  @Override
  public void unbind() {
    BlockViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mBlockName = null;
    target.mBlockTv = null;
  }
}
