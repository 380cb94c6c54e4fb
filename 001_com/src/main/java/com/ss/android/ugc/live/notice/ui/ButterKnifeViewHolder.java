/*
 * Base view holder that binds its views with ButterKnife when it is built. Its bind does nothing,
 * so subclasses supply their own binding.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.ss.android.ugc.core.viewholder.BaseViewHolder2;

public class ButterKnifeViewHolder extends BaseViewHolder2 {

  /**
   * The extra params are accepted but ignored.
   */
  public ButterKnifeViewHolder(View itemView, Object... params) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(Object item, int index) {

  }
}
