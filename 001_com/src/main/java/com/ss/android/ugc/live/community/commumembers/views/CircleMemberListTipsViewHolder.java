/*
 * Header row of the member list whose text depends on the item's type. Type 2 shows one title and
 * hides the tips line. Type 1 shows another title and reveals the tips line. Any other type leaves
 * both views as the last bind set them.
 */
package com.ss.android.ugc.live.community.commumembers.views;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.community.commumembers.model.MemberItem;

public class CircleMemberListTipsViewHolder extends BaseViewHolder2<MemberItem> {

    @BindView(R.id.fpb)
    TextView mTitleText;

    @BindView(R.id.gnp)
    TextView mTipsText;

    public CircleMemberListTipsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(MemberItem item, int position) {
        // Visibility is set in both branches because a recycled holder may still show the other
        // type's state.
        if(item.getType() == 2) {
            mTitleText.setText(ResourceUtils.getString(R.string.jul));
            mTipsText.setVisibility(View.GONE);
        } else if(item.getType() == 1) {
            mTitleText.setText(ResourceUtils.getString(R.string.cme));
            mTipsText.setVisibility(View.VISIBLE);
        }
    }
}
