/*
 * Shows a banner feed item as a cover image sized to the content width, opens the banner's scheme
 * on tap, and reports show and click events. bind must run with a banner before the holder is
 * attached or clicked, since both tracking and the click read the banner field. Events are sent
 * only when the hosting activity is a HashTagHost with a current hashtag, and carry the banner id
 * plus the circle's title and id.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.live.model.HSBanner;
import com.ss.android.ugc.core.model.moment.Moment;
import com.ss.android.ugc.core.utils.ImageLoader2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.HashTagHost;
import com.ss.android.ugc.live.community.util.ActivityResolver;
import com.ss.android.ugc.live.community.util.track.CommonParams;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.schema.SchemeRouter;

import java.util.HashMap;

public class CommuFeedBannerViewHolder extends BaseViewHolder<CommunityFeedItem> {
    @BindView(R.layout.hu0) HSImageView cover;
    private HSBanner banner;

    private CommonParams trackParams = new CommonParams(null);
    /**
     * Activity resolved from the item view's context, used both to open schemes and to look up the
     * current hashtag.
     */
    Context activity;

    @Override public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        sendTrackEvent("pm_circleaggregation_banner_show", V3Utils.TYPE.SHOW);
    }

    public CommuFeedBannerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        activity = ActivityResolver.getActivity(itemView.getContext());
    }

    final void onBannerClick(View view) {
        SchemeRouter.openScheme(activity, banner.getSchemaUrl(), null);
        sendTrackEvent("pm_circleaggregation_banner_click", V3Utils.TYPE.CLICK);
    }

    public CommuFeedBannerViewHolder(View view, HashMap<String, String> eventParams) {
        this(view);
        trackParams = new CommonParams(eventParams);
    }

    private void sendTrackEvent(String eventName, V3Utils.TYPE type) {
        Moment currentHashTag = null;
        if (activity instanceof HashTagHost) {
            currentHashTag = ((HashTagHost) activity).getCurrentHashTag();
        }
        if (currentHashTag != null) {
            V3Utils.newEvent(type, "")
                    .put("id", banner.getId())
                    .put("circle_content", currentHashTag.getTitle())
                    .put("circle_id", currentHashTag.getId())
                    .submit(eventName);
        }
    }

    @Override public void bind(CommunityFeedItem item, int position) {
        if (item.getBanner() != null) {
            banner = item.getBanner();
            if (!Lists.isEmpty(banner.getUrlList())) {
                // Height keeps the banner's aspect ratio across the screen width minus 12dp of
                // padding per side. Example: a 1080px screen at 3x density gives 1080 - 36*2 =
                // 1008, and a 750x300 banner then gets 300*1008/750 = 403 after integer division.
                int screenWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(12.0F) * 2;
                int realWidth = banner.getWidth();
                int realHeight = banner.getHeight();
                int showHeight = realHeight * screenWidth / realWidth;

                ViewGroup.LayoutParams params = cover.getLayoutParams();
                // Layout params are reassigned only when the height changes, so rebinding at the
                // same size triggers no relayout.
                if (showHeight != params.height) {
                    params.height = showHeight;
                    cover.setLayoutParams(params);
                }
                ImageLoader2.bindImage(cover, banner.getUrlList().get(0));
            }

            // The click listener is set only for items that carry a banner.
            itemView.setOnClickListener(this::onBannerClick);
        }
    }
}
