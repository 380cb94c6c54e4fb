/*
 * Shows a ViewFlipper of ranking headlines taken from a RankBannerItem's banner. It reuses one
 * BannerRankingViewHolder per child view, stored in the view's tag, and adds or removes child
 * views to match the rank list size. The flipper cycles only when more than one headline is
 * present. It uses the banner's interval in seconds, or 5000 ms by default.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.model.banner.RankRoundBanner;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.feed.adapter.banner.BannerRankingViewHolder;
import com.ss.android.ugc.live.feed.model.RankBannerItem;

public class LiveRankViewHolder extends BaseViewHolder2<FeedItem> {

    private final IHSLiveService liveService;
    @BindView(R.layout.iac)
    ViewFlipper mHeadlinesFlipper;

    public LiveRankViewHolder(View view, IHSLiveService liveService) {
        super(view);
        this.liveService = liveService;
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(FeedItem item, int position) {
        // The cast assumes each item routed here wraps a RankBannerItem; any other payload throws
        // ClassCastException.
        RankRoundBanner baner = ((RankBannerItem) item.item).getRankBaner();

        // With no banner or an empty rank list, flipping stops and the flipper is hidden, but its
        // existing children stay attached for a later bind.
        if (baner == null || Lists.isEmpty(baner.rankList)) {
            mHeadlinesFlipper.stopFlipping();
            mHeadlinesFlipper.setVisibility(View.GONE);
            return;
        }

        // 将 header 设置上去
        int rankSsize = baner.rankList.size();
        int i;
        // Children are reused by index. An index below the child count reuses that view and the
        // holder stored under tag glq. A higher index inflates a new view, appends it, and tags it
        // with a fresh holder.
        for (i = 0; i < rankSsize; i++) {
            BannerRankingViewHolder headlineVH;
            if (i >= mHeadlinesFlipper.getChildCount()) {
                View headlineView = ContextInflater.from(itemView.getContext())
                        .inflate(R.layout.hp5, mHeadlinesFlipper, false);
                mHeadlinesFlipper.addView(headlineView);
                headlineVH = new BannerRankingViewHolder(headlineView, liveService);
                headlineView.setTag(R.id.glq, headlineVH);
            } else {
                View headlineView = mHeadlinesFlipper.getChildAt(i);
                headlineVH = (BannerRankingViewHolder) headlineView.getTag(R.id.glq);
            }
            headlineVH.bind(baner.rankList.get(i));
        }

        // After the loop i equals rankSsize, so this trims surplus children from the end; for
        // example, with 5 children and 3 ranks it removes indexes 4 and then 3.
        for (int j = mHeadlinesFlipper.getChildCount() - 1; j >= i; j--) {
            mHeadlinesFlipper.removeViewAt(j);
        }
        mHeadlinesFlipper.setVisibility(View.VISIBLE);

        // 开启 ViewFlipper
        if (mHeadlinesFlipper.getChildCount() <= 1) {
            // A single headline has nothing to cycle to, so flipping is stopped rather than
            // started.
            mHeadlinesFlipper.stopFlipping();
        } else {
            // 设置切换时间
            int interval = 5000;
            // flipInterval is read as seconds; zero or negative keeps the 5000 ms default, and a
            // value of 3 gives 3000 ms.
            if (baner.flipInterval > 0) {
                interval = baner.flipInterval * 1000;
            }
            mHeadlinesFlipper.setFlipInterval(interval);
            mHeadlinesFlipper.startFlipping();
        }
    }
}
