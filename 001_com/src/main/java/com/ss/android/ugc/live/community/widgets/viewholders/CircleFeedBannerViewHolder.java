/*
 * View holder for a banner entry in a circle feed: bind sizes the cover to the banner's aspect
 * ratio and loads its first image, and a click opens the banner's schema URL. Show and click
 * events are logged only when the host activity supplies a current circle. The banner field is set
 * by bind and read by both events, so bind must run before the holder is attached or clicked.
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
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.CircleHolder;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.schema.SchemaHelper;

import java.util.HashMap;

public class CircleFeedBannerViewHolder
    extends BaseViewHolder2<CommunityFeedItem> {
  @BindView(R.layout.htd) HSImageView cover;
  Context hostContext;
  private HSBanner banner;
  private TrackingParams mocHelper = new TrackingParams(null);

  @Override public void onViewAttachedToWindow() {
    super.onViewAttachedToWindow();
    sendEvent("pm_circleaggregation_banner_show", V3Utils.TYPE.SHOW);
  }

  public CircleFeedBannerViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    hostContext = ActivityUtils.getActivity(itemView.getContext());
  }

  public CircleFeedBannerViewHolder(View itemView, HashMap<String, String> params2) {
    this(itemView);
    mocHelper = new TrackingParams(params2);
  }

  private void sendEvent(String event, V3Utils.TYPE type) {
    Circle circle = null;
    // The circle comes only from a host activity that implements CircleHolder; otherwise circle
    // stays null and no event is sent.
    if (hostContext instanceof CircleHolder) {
      circle = ((CircleHolder) hostContext).getCurrentCircle();
    }
    if (circle != null) {
      V3Utils.newEvent(type, "")
          .put("id", banner.getId())
          .put("circle_content", circle.getTitle())
          .put("circle_id", circle.getId())
          .submit(event);
    }
  }

  @Override public void bind(CommunityFeedItem item, int position) {
    // Items without a banner leave the cover view and the banner field as the previous bind set
    // them.
    if (item.getBanner() == null) {
      return;
    }
    banner = item.getBanner();
    if (!Lists.isEmpty(banner.getUrlList())) {
      if (banner.getWidth() > 0 && banner.getHeight() > 0) {
        // Cover width is the screen width less 12dp on each side, and the height keeps the
        // banner's ratio; multiplying before dividing limits integer truncation, e.g. a 1008px
        // width with a 750x300 banner gives 1008*300/750 = 403.
        int entryHeight = (ResourceUtils.getScreenWidth() - (ResourceUtils.dp2Px(12) * 2)) * banner.getHeight() / banner.getWidth();
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        // Layout params are reassigned only when the height actually changes, so an unchanged
        // rebind does not request a new layout.
        if (entryHeight != params.height) {
          params.height = entryHeight;
          cover.setLayoutParams(params);
        }
      }
      FrescoImages.bindImage(cover, banner.getUrlList().get(0));
    }
    itemView.setOnClickListener(new FeedBannerClickListener(this));
  }

  final void onBannerClick(View v) {
    SchemaHelper.openScheme(hostContext, banner.getSchemaUrl(), null);
    sendEvent("pm_circleaggregation_banner_click", V3Utils.TYPE.CLICK);
  }
}
