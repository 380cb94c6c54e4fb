/*
 * Shows the circle a feed item came from, with its title, background image and member count, and
 * opens that circle's page on tap. The block is created only when the int argument is_show_circle
 * equals 1. Once its views are bound, it listens to the CommunityFeedItem stream to fill the views
 * and remember circleId. It also listens to the CIRCLE_INFO_VISIBILITY flag to hide itself or fade
 * in. onClick later reads circleId and the PARAMS_MAP data to start CommunityActivity.
 */
package com.ss.android.ugc.live.moment.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.analytics.CountFormatter;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;

import java.util.HashMap;

/**
 * 动态的来源圈子
 */
public class MomentFromBlock extends InjectableBlock2 {
    @BindView(R.id.frx) TextView momentTitle;
    @BindView(R.id.frv) HSImageView momentAvatar;
    @BindView(R.id.frw) TextView momentMember;
    /**
     * Zero until a feed item with a circle arrives; onClick treats zero or less as no circle and
     * does nothing.
     */
    private long circleId;

    @Override protected View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.hxb, viewGroup, false);
    }

    @Override public boolean onCreate() {
        // Any value other than 1 returns false and skips the rest of creation.
        if (getInt("is_show_circle") != 1) return false;
        return super.onCreate();
    }

    private void fadeIn() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(200);
        mView.startAnimation(animation);
    }

    @Override protected void onViewCreated() {
        super.onViewCreated();
        // Binding must come before the subscriptions because their callbacks write into the bound
        // views.
        ButterKnife.bind(this, mView);
        register(getObservableNotNull(CommunityFeedItem.class).subscribe(feedItem -> {
            Media media = feedItem.getMedia();
            if (media.getCircle() != null) {
                momentTitle.setText(media.getCircle().getTitle());
                FrescoImages.load(media.getCircle().getBackgroundImage()).bmp565(true).into(momentAvatar);
                int memberCount = media.getCircle().getMemberCount();
                StringBuilder memberCountBuilder = new StringBuilder(" \u2022  ");
                // A positive count goes through CountFormatter.getDisplayCount with "0" as its
                // fallback and into one format string; a count of 0 or less uses a separate fixed
                // string instead. Either way the text follows the separator prefix built above.
                if (memberCount > 0) {
                    memberCountBuilder.append(ResourceUtils.getString(R.string.cll, CountFormatter.getDisplayCount(memberCount, "0")));
                } else {
                    memberCountBuilder.append(ResourceUtils.getString(R.string.cmn));
                }
                momentMember.setText(memberCountBuilder);
                circleId = media.getCircle().getId();
            } else {
                mView.setVisibility(View.GONE);
            }
        }));


        register(getObservableNotNull("CIRCLE_INFO_VISIBILITY", Boolean.class).subscribe(showCircleInfo -> {
            // true hides this block; false makes it visible and replays the 200 ms fade-in each
            // time a false value arrives.
            if (showCircleInfo) {
                mView.setVisibility(View.GONE);
            } else {
                mView.setVisibility(View.VISIBLE);
                fadeIn();
            }
        }));
    }

    @OnClick(R.id.g_r) public void onClick(View v) {
        HashMap<String, String> enterMap = new HashMap<>();
        enterMap.put("enter_from", "cell_detail");
        HashMap<String, String> params = getData("PARAMS_MAP", HashMap.class);
        if (params != null) {
            // superior_page_from copies the caller's enter_from, which is null if PARAMS_MAP lacks
            // that key.
            enterMap.put("superior_page_from", params.get("enter_from"));
        }
        if (circleId > 0) {
            CommunityActivity.start(mContext, circleId, enterMap);
        }
    }
}
