/*
 * Shows one market banner cell in the feed: bind() sizes the cover to half the screen width and
 * loads and times the image, and a tap logs the click and then opens the banner's schema.
 * Attach/detach, the resume and pause subjects and the visibility subject all update the shared
 * flags isAttached, isVisible, isInitialState and impressionLogged, and they call logBannerShow so
 * that an impression is logged at most once per visible, attached period. Attach binds the view to
 * the view-tracking service, and detach unbinds it and reports a show-over event with the unbind
 * result.
 */
package com.ss.android.ugc.live.feed.market.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.commerce.ad.track.ViewTrackService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.ad.adapter.AdStyle;
import com.ss.android.ugc.live.ad.track.MmaSdkConfig;
import com.ss.android.ugc.live.banner.BannerEventHelper;
import com.ss.android.ugc.live.detail.stat.CoverLoadMonitor;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.TrackUrlUtils;

import io.reactivex.subjects.PublishSubject;

import org.json.JSONObject;

public class MarketViewHolder extends BaseViewHolder2<FeedItem> {

    /**
     * Set only by bind() when the item wraps a FeedBanner; logging, openWeb and unbindTracking
     * read it.
     */
    private FeedItem feedItem;

    private PublishSubject<Object> resumeSignal;
    private PublishSubject<Object> pauseSignal;
    private PublishSubject<Boolean> visibilitySignal;
    private boolean isAttached;
    // until the first visibility event arrives, the banner counts as visible
    private boolean isInitialState = true;
    private boolean isVisible;
    /**
     * Blocks repeat impressions. pauseTracking and a false visibility event clear it, so the next
     * visible period logs again.
     */
    private boolean impressionLogged;

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Set before logBannerShow, because that method logs nothing while the view is detached.
        isAttached = true;
        logBannerShow();
        bindTracking();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        isAttached = false;
        unbindTracking();
    }

    /**
     * Runs on each resume-subject event: it rebinds tracking, resumes the service on this view,
     * and then retries the impression, which a prior pause has re-armed.
     */
    private void resumeTracking() {
        bindTracking();
        ViewTrackService service = GraphProvider.combinationGraph().provideIViewTrackService();
        if (service != null) {
            service.resume(this.itemView);
        }
        logBannerShow();
    }

    private void pauseTracking() {
        impressionLogged = false;
        ViewTrackService service = GraphProvider.combinationGraph().provideIViewTrackService();
        if (service != null) {
            service.pause(this.itemView);
        }
    }

    private void logBannerShow() {
        // All three must hold: attached, not yet logged, and either no visibility event seen yet
        // or the last one true. For example, after a false event followed by an attach, nothing is
        // logged until a true event arrives.
        if (isAttached && !impressionLogged && (isInitialState || isVisible)) {
            impressionLogged = true;
            BannerEventHelper.mocMarketBannerShow(feedItem);
        }
    }

    private void bindTracking() {
        ViewTrackService service = GraphProvider.combinationGraph().provideIViewTrackService();
        MmaSdkConfig config = SettingKeys2.MMA_CONFIG.getValue();
        // Binding is skipped when either the service or the MMA_CONFIG setting is absent, which
        // leaves the view unbound.
        if (service != null && config != null) {
            service.bind(this.itemView, config.getShowRatios());
        }
    }

    private void unbindTracking() {
        FeedBanner item = (FeedBanner) feedItem.item;
        ViewTrackService service = GraphProvider.combinationGraph().provideIViewTrackService();
        if (service != null) {
            try {
                // The value returned by unbind becomes the event's last argument. Any exception
                // from unbinding or reporting is swallowed, so detach still completes.
                BannerEventHelper.mocNewSearchFindPadgeBannerEvent("feed_ad", "show_over", "", item,
                        service.unbind(this.itemView));
            } catch (Exception e) {
                // failures while reporting the show-over event are ignored
            }
        }
    }

    @BindView(R.layout.htd)
    ImageView mCoverView;

    private Context context;
    private FeedDataKey feedDataKey;

    @OnClick(R.id.el2)
    public void openWeb() {
        // Returns without logging or navigating when no item is bound, the item holds no banner,
        // or the banner has no schema URL.
        if (feedItem == null) {
            return;
        }
        FeedBanner feedBanner = (FeedBanner) feedItem.item;
        if (feedBanner == null) {
            return;
        }
        if (TextUtils.isEmpty(feedBanner.getSchemaUrl())) {
            return;
        }
        String schema = feedBanner.getSchemaUrl();
        JSONObject ext_json = new JSONObject();
        try {
            ext_json.put("request_id", feedItem.resId);
            ext_json.put("log_pb", feedItem.logPb);
        } catch (Exception ignored) {
            // If either put throws, the click is still logged, only without the extra JSON.
            ext_json = null;
        }
        // Order: generic click event, market click event, click track URL, then navigation to the
        // schema.
        EventLogger.onEvent(
                context, "banner_click", this.feedDataKey.getLabel(), feedBanner.getId(), 0L, ext_json);
        BannerEventHelper.mocMarketBannerClick(feedItem);
        TrackUrlUtils.sendBannerTrackUrl(false, feedBanner, context);
        SchemaHelper.openScheme(context, schema, feedBanner.getTitle());
    }

    /**
     * Without lifecycle subjects, isInitialState stays true, so impressions depend only on attach
     * state.
     */
    public MarketViewHolder(View view, FeedDataKey feedDataKey) {
        super(view);
        // Must run before the context read, because ButterKnife assigns mCoverView here.
        ButterKnife.bind(this, view);
        context = mCoverView.getContext();
        this.feedDataKey = feedDataKey;
        this.itemView.setContentDescription(ResourceUtils.getString(R.string.jmb));
        this.itemView.setFocusable(true);
    }

    @Override
    public void bind(FeedItem item, int i) {
        // Items that are null or are not banners leave the holder unchanged, so any previous
        // feedItem is kept.
        if (item == null || !(item.item instanceof FeedBanner)) {
            return;
        }
        feedItem = item;

        FeedBanner feedBanner = (FeedBanner) item.item;

        // Half the screen width minus 0.5 dp; for example, a 1080 px screen where dp2Px(0.5f) is 1
        // gives 539 px.
        int itemWidth = (ResourceUtils.getScreenWidth() / 2 - ResourceUtils.dp2Px(0.5f));
        fitCoverSize(mCoverView, feedBanner, itemWidth);

        if (feedBanner != null) {
            Drawable placeholder = AdStyle.getPlaceholderColor(feedBanner.getAvgColor());
            mCoverView.setBackgroundDrawable(placeholder);
            final long startTime = System.currentTimeMillis();
            ImageLoadUtils.loadImage(mCoverView, feedBanner.cover(), new ImageLoadUtils.ImageLoadListener() {
                @Override
                public void onLoadStarted(ImageModel model) {

                }

                @Override
                public void onLoadFailed(ImageModel model, Exception e) {

                }

                @Override
                public void onLoadSuccess(ImageModel imageModel, int width, int height) {
                    // Reports the time from just before the load request to success to the cover
                    // monitor; failures report nothing.
                    long timeInterval = System.currentTimeMillis() - startTime;
                    CoverLoadMonitor.INSTANCE.monitorFeedCover("feed_cover_market", timeInterval, imageModel);
                }
            });

            // Sends the banner track URL on every bind, with the same flag that openWeb uses.
            TrackUrlUtils.sendBannerTrackUrl(false, feedBanner, context);
        }
    }

    /**
     * Applies the computed size to the view's existing layout params and returns the height, or
     * returns 0 without touching the view when either argument is null.
     */
    private int fitCoverSize(View coverView, FeedBanner feedBanner, int firstBannerItemWidth) {
        if (coverView == null || feedBanner == null) {
            return 0;
        }
        int itemHeight = getHeightFromVideo(firstBannerItemWidth, feedBanner);
        ViewGroup.LayoutParams lp = coverView.getLayoutParams();
        lp.width = firstBannerItemWidth;
        lp.height = itemHeight;
        coverView.setLayoutParams(lp);
        return lp.height;
    }

    private int getHeightFromVideo(int firstBannerItemWidth, FeedBanner feedBanner) {
        int itemHeight;
        final int height = feedBanner.getHeight();
        final int videoWidth = feedBanner.getWidth();
        // Keeps the banner's aspect ratio using integer math and needs a non-zero banner width.
        // Example: a width of 539 with a 600x400 banner gives 215600/600 = 359.
        itemHeight = firstBannerItemWidth * height / videoWidth;
        float normalCoverScale = feedBanner.getNormalCoverScale();
        // A positive cover scale overrides the ratio: 539 at scale 1.25 gives 673 after
        // truncation.
        if (normalCoverScale > 0) {
            itemHeight = (int) (firstBannerItemWidth * normalCoverScale);
        }
        return itemHeight;
    }

    /**
     * Constructor used by the DI factory. It sets up the same views as the short constructor and
     * also subscribes to the three lifecycle subjects.
     */
    public MarketViewHolder(
            View view, FeedDataKey feedDataKey,
            PublishSubject<Object> resumeSignal, PublishSubject<Object> pauseSignal,
            PublishSubject<Boolean> visibilitySignal) {
        super(view);
        ButterKnife.bind(this, view);
        context = mCoverView.getContext();
        this.feedDataKey = feedDataKey;
        this.itemView.setContentDescription(ResourceUtils.getString(R.string.jmb));
        this.itemView.setFocusable(true);
        this.resumeSignal = resumeSignal;
        this.pauseSignal = pauseSignal;
        this.visibilitySignal = visibilitySignal;

        if (this.resumeSignal != null) {
            // Resume and pause subscriptions are handed to register, and the ignored consumers
            // drop their errors.
            this.register(this.resumeSignal.subscribe(o -> MarketViewHolder.this.resumeTracking(),
                    IgnoredResumeConsumer.INSTANCE));
        }
        if (this.pauseSignal != null) {
            this.register(this.pauseSignal.subscribe(o -> MarketViewHolder.this.pauseTracking(),
                    IgnoredPauseConsumer.INSTANCE));
        }

        // The first visibility event ends the initial state. A true event tries to log the
        // impression, and a false one re-arms it for the next visible period.
        this.visibilitySignal.subscribe(visible -> {
            MarketViewHolder.this.isInitialState = false;
            MarketViewHolder.this.isVisible = visible;

            if (visible) {
                MarketViewHolder.this.logBannerShow();
            } else {
                MarketViewHolder.this.impressionLogged = false;
            }
        }, IgnoredToggleConsumer.INSTANCE);
    }
}
