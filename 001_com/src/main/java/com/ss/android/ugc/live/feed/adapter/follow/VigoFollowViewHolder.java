/*
 * Displays one follow-feed cell for a FollowLiveInfo. The constructor binds its single text view,
 * and bind sets that text when the item reports any count.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.feed.entity.FollowLiveInfo;

public class VigoFollowViewHolder extends BaseViewHolder<FollowLiveInfo> {
    @BindView(2131497782)
    TextView mLivingView;

    public static int getLayoutResource() {
        return 2131690541;
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    public VigoFollowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(FollowLiveInfo item, int position) {
        if (item != null) {
            // Either item.count or getIntimateUserCount above zero is enough. When both are zero,
            // or the item is null, the text is not set here and keeps its previous value.
            if (item.count > 0 || item.getIntimateUserCount() > 0) {
                mLivingView.setText(itemView.getContext().getString(R.string.jvm));
            }
        }
    }
}
