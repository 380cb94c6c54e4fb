/*
 * Binds a section header row: it applies the header's top margin, converted from dp to pixels, to
 * the title layout and sets the title text.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.contacts.model.RecommendEntry;
import com.ss.android.ugc.live.contacts.model.SectionHeader;

public class FindFriendTitleViewHolder extends BaseViewHolder2<RecommendEntry> {

  @BindView(2131497368)
  TextView title;


  @BindView(2131497389)
  LinearLayout titleLayout;

  public FindFriendTitleViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bind(RecommendEntry model, int pos) {
    // The entry's object must be a SectionHeader, and the layout's params must be
    // RecyclerView.LayoutParams; otherwise a cast throws.
    SectionHeader header = (SectionHeader) model.getObject();
    RecyclerView.LayoutParams layoutParams =
            (RecyclerView.LayoutParams) titleLayout.getLayoutParams();
    layoutParams.topMargin = ResourceUtils.dp2Px(header.getTopMargin());
    titleLayout.setLayoutParams(layoutParams);
    // A null or empty title clears the text explicitly, so a recycled row never keeps an earlier
    // header's title.
    if (!TextUtils.isEmpty(header.getTitle())) {
      title.setText(header.getTitle());
    } else {
      title.setText("");
    }

  }
}
