/*
 * Binds one FeedBanner to a banner page's image, caption and label views, and handles taps by
 * sending tracking and click events and then opening the banner's ad or schema URL. The
 * constructor binds the view fields through ButterKnife, so it runs before bindContent.
 * bindContent stores the banner that openWeb later reads. Ad banners go through bindAd, which
 * hides the caption and shows the ad label. Plain banners hide the label and show the caption only
 * when it has text. A single listener times every image load and reports the elapsed time to
 * CoverLoadMonitor when a load succeeds.
 */
package com.ss.android.ugc.live.feed.banner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ImageLoadUtils.ImageLoadListener;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.banner.BannerEventHelper;
import com.ss.android.ugc.live.detail.stat.CoverLoadMonitor;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.schema.action.HashTagSchemaHandler;
import com.ss.android.ugc.live.tools.utils.TrackUrlUtils;

import java.util.HashMap;

public class BannerItemViewHolder {
    @BindView(R.layout.c6c)
    ImageView image;
    @BindView(2131497282)
    TextView text;
    @BindView(2131495357)
    TextView labelView;
    /**
     * Stays -1 unless the four-argument constructor supplies a source id; it is passed to
     * BannerEventHelper on every click.
     */
    private long sourceId = -1;

    private FeedBanner feedBanner;
    private Context context;
    private String showSource;
    /**
     * Position and total are set by the adapter on each bind and stay -1 until then.
     */
    private int curPosition = -1;
    private int totalCount = -1;

    public int getCurPosition() {
        return curPosition;
    }

    public int getTotoalCount() {
        return totalCount;
    }

    /**
     * Does nothing until bindContent has stored a non-null banner. The order is: tracking URL, the
     * legacy event, the v3 event, the moc event, then navigation. An ad takes priority over the
     * schema URL, and a banner with neither is only logged.
     */
    @OnClick(2131494964)
    public void openWeb() {
        if (feedBanner != null) {
            TrackUrlUtils.sendBannerTrackUrl(true, feedBanner, context);
            EventLogger.onEvent(context, "banner_click", showSource, feedBanner.getId(), 0L);
            // The v3 event carries the show source and the banner id as strings, plus a fixed
            // staging flag.
            HashMap<String, String> params = new HashMap<>();
            params.put("show_source", showSource);
            params.put("banner_id", String.valueOf(feedBanner.getId()));
            params.put("_staging_flag", "1");
            EventLogger.onEventV3("banner_click", params);
            BannerEventHelper.mocBannerClick(feedBanner, showSource, sourceId);
            if (feedBanner.getAd() != null) {
                AdOpenHelper.handleWebItem(context, feedBanner.getAd(), 10, "");
            } else if (!TextUtils.isEmpty(feedBanner.getSchemaUrl())) {
                // The schema URL is first passed through HashTagSchemaHandler.interceptorUrl with
                // showSource, and the banner title goes along to SchemaHelper.
                SchemaHelper.openScheme(context, HashTagSchemaHandler.interceptorUrl(feedBanner.getSchemaUrl(), showSource), feedBanner.getTitle());
            }
        }
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public void setTotoalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The banner is stored even when null, and a null banner makes later taps no-ops while the
     * views keep their previous content. Views are reused across banners, so each branch sets
     * visibility explicitly to clear state left by the previous banner.
     */
    public void bindContent(FeedBanner banner) {
        feedBanner = banner;
        if (banner != null) {
            if (feedBanner.getAd() != null) {
                bindAd(feedBanner);
            } else {
                // Only ad banners carry a label, so it is hidden here.
                labelView.setVisibility(View.GONE);
                ImageLoadUtils.loadImage(image, banner.getImageModel(), imageLoadListener);
                String ret = banner.getText();
                if (TextUtils.isEmpty(ret)) {
                    text.setVisibility(View.GONE);
                } else {
                    text.setVisibility(View.VISIBLE);
                    text.setText(ret);
                }
            }

        }
    }

    /**
     * Prefers the first image in the ad's image list and falls back to the banner's own image
     * model when that list is null or empty.
     */
    private void bindAd(FeedBanner banner) {
        SSAd ad = banner.getAd();
        if (ad != null) {
            if (ad.getImageList() != null && ad.getImageList().size() > 0) {
                ImageLoadUtils.loadImage(image, ad.getImageList().get(0), imageLoadListener);
            } else {
                ImageLoadUtils.loadImage(image, banner.getImageModel(), imageLoadListener);
            }
            // Ad banners never show the caption.
            if (text.getVisibility() != View.GONE) {
                text.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(ad.getLabel())) {
                labelView.setText(ad.getLabel());
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This constructor leaves sourceId at -1. The root view gets a content description from a
     * string resource.
     */
    public BannerItemViewHolder(View view, Context context, String showSource) {
        ButterKnife.bind(this, view);
        this.context = context;
        this.showSource = showSource;
        view.setContentDescription(ResourceUtils.getString(R.string.jmw));
    }

    public BannerItemViewHolder(View view, Context context, String showSource, long sourceId) {
        ButterKnife.bind(this, view);
        this.context = context;
        this.showSource = showSource;
        this.sourceId = sourceId;
        view.setContentDescription(ResourceUtils.getString(R.string.jmw));
    }

    /**
     * One listener is shared by every load this holder starts, so loadStartTime holds only the
     * latest start. If a second load begins before the first succeeds, both successes are timed
     * from the second start. Failed loads are not reported.
     */
    private ImageLoadListener imageLoadListener = new ImageLoadListener() {

        long loadStartTime;

        @Override
        public void onLoadStarted(ImageModel imageModel) {
            loadStartTime = System.currentTimeMillis();
        }

        @Override
        public void onLoadFailed(ImageModel imageModel, Exception e) {

        }

        @Override
        public void onLoadSuccess(ImageModel imageModel, int i, int i1) {
            // Each report computes its own elapsed time, so the two values can differ slightly.
            CoverLoadMonitor.INSTANCE.reportPictureTimeCost(System.currentTimeMillis() - loadStartTime, HotsoonUserScene.Picture.Banner, "banner");
            CoverLoadMonitor.INSTANCE.monitorFeedCover("feed_cover_banner", System.currentTimeMillis() - loadStartTime, imageModel);
        }
    };
}
