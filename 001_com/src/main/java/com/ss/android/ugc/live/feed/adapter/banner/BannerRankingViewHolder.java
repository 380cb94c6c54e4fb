/*
 * Fills one ranking banner view with the ranking's icon, title and accessibility description. A
 * click opens the ranking's URL through the live service and logs the click. Avatars are
 * right-aligned: when the ranking has fewer users than avatar slots, the leading slots are hidden
 * and the users fill the trailing slots in order.
 */
package com.ss.android.ugc.live.feed.adapter.banner;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.model.rank.Ranking;
import com.ss.android.ugc.core.utils.ImageLoadUtils;

import java.util.List;

public class BannerRankingViewHolder {
    public final IHSLiveService liveSDKService;
    @BindView(2131496429) ImageView iconView;
    @BindView(2131496436) TextView titleView;
    @BindView(2131496426) ImageView crownView;
    @BindViews({R.layout.hff, R.layout.bo9, R.layout.hfg}) List<ImageView> avatars;

    private final View rootView;
    private final int[] backgroundResIds;

    public BannerRankingViewHolder(View view, IHSLiveService liveService) {
        ButterKnife.bind(this, view);
        this.rootView = view;
        // Backgrounds are indexed by avatar slot, not by user, so slot 2 always gets the third
        // entry, whichever user it shows.
        backgroundResIds = new int[]{R.drawable.bz5, R.drawable.bz7, R.drawable.bz4};
        this.liveSDKService = liveService;
    }

    public void bind(Ranking ranking) {
        ImageLoadUtils.loadImage(iconView, ranking.icon);
        titleView.setText(ranking.name);
        rootView.setContentDescription(ranking.name);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                liveSDKService.handleSchema(v.getContext(), Uri.parse(ranking.url));
                EventLogger.onEvent(v.getContext(), "click_ranking", "feed");
                ActionLogger.onViewClick(v, false);
            }
        });
        // In an RTL app on API level 19 and above, the crown's background is removed; otherwise it
        // is left as inflated.
        if (RTLUtil.isAppRTL(rootView.getContext()) && Build.VERSION.SDK_INT >= 19) {
            crownView.setBackgroundResource(0);
        }
        // Example: with 3 slots and 2 users, offset is 1, so slot 0 is hidden and slots 1 and 2
        // show users 0 and 1. With a null list, offset is 3 and every slot is hidden, so the null
        // list is never read. With 5 users, offset is 0 and only the first 3 users show.
        int offset = Math.max(0, avatars.size() - (ranking.userList == null ? 0 : ranking.userList.size()));
        for (int i = 0; i < avatars.size(); i++) {
            ImageView avatarView = avatars.get(i);
            if (i < offset) {
                avatarView.setVisibility(View.INVISIBLE);
                continue;
            }
            avatarView.setVisibility(View.VISIBLE);
            // This guard lets slots beyond the background array still show an avatar, keeping
            // whatever background they already had.
            if (i < backgroundResIds.length) {
                avatarView.setBackgroundResource(backgroundResIds[i]);
            }
            ImageLoadUtils.loadRoundImage(avatarView, ranking.userList.get(i - offset).avatar);
        }
    }
}
