/*
 * Shows one ad as a cover-image cell in the feed and handles its exposure tracking, clicks and
 * dislikes. bind accepts only ad items, stores the item and subscribes to the resume, pause and
 * dislike streams. Window attach and resume lead to trackExpose, detach leads to reportShowOver,
 * and pause only halts the view tracker. The shared paused and exposed flags allow one exposure
 * before each show_over and none while paused. A matching dislike event calls the repository, then
 * removes the item and shows a toast on the main thread.
 */
package com.ss.android.ugc.live.ad.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.commerce.ad.track.IAdTrackService;
import com.ss.android.ugc.core.commerce.ad.track.ViewTrackService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdDislikeReason;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.ad.adapter.AdStyle;
import com.ss.android.ugc.live.ad.track.MmaSdkConfig;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Set;

import org.json.JSONObject;

public class FeedSimpleAdViewHolder extends BaseViewHolder2<FeedItem> {
    @BindView(R.layout.htd)
    ImageView mCoverView;
    @BindView(2131498213)
    View coverLayerView;

    @BindView(2131495357)
    TextView mLabelView;
    @BindView(2131498252)
    TextView mTitleView;

    private Context context;
    private PublishSubject<Object> resumeSubject;
    private PublishSubject<Object> pauseSubject;
    private FeedItem feedItem;
    private FeedDataKey feedDataKey;
    private FeedDataManager feedItemDeleter;
    private DislikeRepository dislikeService;
    /**
     * Set by the pause stream and cleared by resume. While it is true, trackExpose does nothing.
     */
    private boolean paused;
    /**
     * True between a reported exposure and its show_over. It stops a second attach or resume from
     * exposing again, and stops a detach from reporting show_over without an exposure.
     */
    private boolean exposed;

    public FeedSimpleAdViewHolder(View itemView, FeedDataKey key,
        PublishSubject<Object> resumeSubject, PublishSubject<Object> pauseSubject,
        FeedDataManager feedItemManager, DislikeRepository dislikeService) {
        super(itemView);
        // Must run before the next line, which reads context from the bound mCoverView.
        ButterKnife.bind(this, itemView);
        context = mCoverView.getContext();
        feedDataKey = key;
        this.resumeSubject = resumeSubject;
        this.pauseSubject = pauseSubject;
        feedItemDeleter = feedItemManager;
        this.dislikeService = dislikeService;
        itemView.setFocusable(true);
    }

    @Override
    public void bind(FeedItem item, int position) {
        // Null or non-ad items are ignored entirely, so feedItem and the views keep their earlier
        // state.
        if (item != null && AdHelper.isAD(item)) {
            feedItem = item;
            // Both subjects are optional. Each emission toggles tracking, and stream errors go to
            // consumers that discard them.
            if (resumeSubject != null) {
                register(resumeSubject.subscribe(o -> resumeTracking(), ResumeErrorConsumer.INSTANCE));
            }
            if (pauseSubject != null) {
                register(pauseSubject.subscribe(o -> pauseTracking(), PauseErrorConsumer.INSTANCE));
            }

            String adLabel = getAdLabel(item);
            itemView.setContentDescription(adLabel);
            mLabelView.setText(adLabel);
            bindTitle(item);
            // The cover is half the screen width minus half a dp, and its height follows the ad's
            // cell ratio.
            adjustCoverSize(mCoverView, item, ResourceUtils.getScreenWidth() / 2 - ResourceUtils.dp2Px(0.5f));
            Drawable placeHolder = AdStyle.getPlaceholderColor("");
            mCoverView.setBackgroundDrawable(placeHolder);

            SSAd ssAd = AdHelper.fromFeed(item);
            if (ssAd != null) {
                // Position 13 is the same one used for dislike, click and event reporting
                // throughout this class.
                ssAd.setShowType(1);
                ssAd.setCurrentDisplayPosition(13);
            }
            ImageModel coverImage = ssAd != null ? ssAd.getImageModel() : null;
            ImageLoadUtils.loadImage(mCoverView, coverImage);

            // Receives dislike events for position 13. handleDislike keeps only the one whose id
            // matches this item, and stream errors are ignored.
            register(GraphProvider.combinationGraph().provideIAdDislikeSubject()
                    .adDislikeSubject(13)
                    .subscribe(this::handleDislike, IgnoringConsumer.INSTANCE));

        }
    }

    private String getAdLabel(FeedItem item) {
        SSAd ssAd = AdHelper.fromFeed(item);
        // Uses the ad's own label when it is non-empty, otherwise a fixed string resource. The
        // same text becomes the accessibility description.
        return ssAd != null && !TextUtils.isEmpty(ssAd.getLabel()) ? ssAd.getLabel()
                : ResourceUtils.getString(R.string.jmc);
    }

    private void bindTitle(FeedItem item) {
        SSAd ssAd = AdHelper.fromFeed(item);
        // The title and its cover layer are shown or hidden together, with the line limit taken
        // from the ad.
        if (ssAd != null && !TextUtils.isEmpty(ssAd.getTitle())) {
            mTitleView.setMaxLines(ssAd.getFeedAdTitleLines());
            mTitleView.setText(ssAd.getTitle());
            coverLayerView.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.VISIBLE);
        } else {
            coverLayerView.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
        }
    }

    @OnClick(2131493837)
    public void onCellClick() {
        if (this.feedItem != null) {
            SSAd ssAd = AdHelper.fromFeed(this.feedItem);
            // A click on an ad without a web URL does nothing and reports nothing.
            if (ssAd != null && !TextUtils.isEmpty(ssAd.getWebUrl())) {
                AdOpenHelper.handleWebItem(itemView.getContext(), ssAd, 13,
                        feedItem.resId);
                reportCellClick(feedItem);
            }
        }
    }


    private static void reportCellClick(FeedItem item) {
        SSAd ad = AdHelper.fromFeed(item);
        if (ad != null) {
            // IS_I18N builds report through AdEventReporter2; others use AdEventReporter with the
            // feed_ad tag and position 13.
            if (AppConfig2.IS_I18N) {
                AdEventReporter2.onFeedCellClick(GraphProvider.combinationGraph().application(), ad, "");
            } else {
                AdEventReporter.reportAdConvertClick(GraphProvider.combinationGraph().application(), ad,
                        "feed_ad", "", 13);
            }

        }
    }

    private void trackExpose(FeedItem item, String extraData) {
        SSAd ssAd = AdHelper.fromFeed(item);
        // Setting exposed before the tracker calls turns repeated attach or resume calls into
        // no-ops until reportShowOver resets it, even when both services are missing.
        if (ssAd != null && !paused && !exposed) {
            exposed = true;
            IAdTrackService adTrackService = GraphProvider.combinationGraph().provideIAdTrackService();
            if (adTrackService != null) {
                adTrackService.onExpose(ssAd.getMmaEffectiveShowTrackUrlList(), itemView);
            }
            ViewTrackService viewTrackService = GraphProvider.combinationGraph().provideIViewTrackService();
            MmaSdkConfig mmaSdkConfig = SettingKeys2.MMA_CONFIG.getValue();
            if (viewTrackService != null && mmaSdkConfig != null) {
                viewTrackService.bind(itemView, mmaSdkConfig.getShowRatios());
            }
        }
    }

    private void reportShowOver(FeedItem item) {
        SSAd ssAd = AdHelper.fromFeed(item);
        // With no prior exposure this does nothing, so a detach without an exposure reports
        // nothing.
        if (ssAd != null && exposed) {
            exposed = false;
            IAdTrackService adTrackService = GraphProvider.combinationGraph().provideIAdTrackService();
            if (adTrackService != null) {
                adTrackService.stop(ssAd.getMmaEffectiveShowTrackUrlList());
            }
            ViewTrackService viewTrackService = GraphProvider.combinationGraph().provideIViewTrackService();
            if (viewTrackService != null) {
                try {
                    // The tracker's data loses its duration, which goes into params with a default
                    // of 0, and the rest goes under ad_extra_data. For example, {duration: 1500,
                    // a: 1} gives duration 1500 and ad_extra_data {a: 1}. Any exception here drops
                    // the event, and exposed stays false.
                    JSONObject unbindData = viewTrackService.unbind(itemView);
                    JSONObject params = ssAd.buildEventCommonParams(13);
                    long duration = unbindData.optLong("duration", 0);
                    unbindData.remove("duration");
                    params.put("duration", duration);
                    params.put("ad_extra_data", unbindData);
                    AdEventReporter3.onEvent(itemView.getContext(), "feed_ad", "show_over", ssAd.getId(), 0,
                            params);
                } catch (Exception exception) {

                }
            }
        }
    }

    private void pauseTracking() {
        // Only the view tracker pauses. exposed is kept, so no show_over is sent on pause.
        this.paused = true;
        ViewTrackService viewTrackService = GraphProvider.combinationGraph().provideIViewTrackService();
        if (viewTrackService != null) {
            viewTrackService.pause(itemView);
        }
    }

    private void resumeTracking() {
        // paused must be cleared before trackExpose runs, because its guard would otherwise block
        // the exposure.
        this.paused = false;
        trackExpose(feedItem, "resume");
        ViewTrackService viewTrackService = GraphProvider.combinationGraph().provideIViewTrackService();
        if (viewTrackService != null) {
            viewTrackService.resume(itemView);
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        trackExpose(feedItem, "attach to window");
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        reportShowOver(feedItem);
    }

    private void handleDislike(AdDislikeEvent event) {
        // Requires a bound item and a repository. Events for other items are skipped by the id
        // check below.
        if (feedItem == null || feedItem.item == null || dislikeService == null) {
            return;
        }
        if (event != null && event.getId() == feedItem.item.getId()) {
            String reasonIds = joinDislikeReasons(event.getReasons());
            // Results are moved to the main thread before deleteItemAndToast shows its toast, and
            // failures go to ApiErrorHelper.
            dislikeService.dislikeAd(event.getId(), "ad", reasonIds, event.getLogExtra())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(v -> deleteItemAndToast(),
                            e -> ApiErrorHelper.handleException(itemView.getContext(), e));
            // The dislike is reported at once, without waiting for the request to succeed.
            reportDislike();
        }
    }

    private void reportDislike() {
        AdEventReporter2.onDislikeEvent(AdHelper.fromFeed(feedItem), 13);
    }

    /**
     * Joins ids in the set's iteration order, skipping null reasons and empty ids. A null or empty
     * set gives an empty string, and reasons with ids 3, a null reason and 7 give "3,7".
     */
    private String joinDislikeReasons(Set<SSAdDislikeReason> reasons) {
        String reasonIds = "";
        if (reasons != null && !reasons.isEmpty()) {
            StringBuilder reasonsBuilder = new StringBuilder();
            boolean first = true;
            for (SSAdDislikeReason reason : reasons) {
                if (reason == null || TextUtils.isEmpty(reason.getId())) {
                    continue;
                }
                // first flips only when an id is actually appended, so skipped entries never leave
                // a leading comma.
                if (first) {
                    first = false;
                } else {
                    reasonsBuilder.append(",");
                }
                reasonsBuilder.append(reason.getId());
            }
            reasonIds = reasonsBuilder.toString();
        }
        return reasonIds;
    }


    private void deleteItemAndToast() {
        // Deletes by mix id under this holder's feed key before showing the toast.
        feedItemDeleter.deleteItem(feedDataKey, feedItem.item.getMixId());
        IESUIUtils.displayToast(itemView.getContext(), R.string.j75);
    }


    private int adjustCoverSize(View coverView, FeedItem item, int coverWidth) {
        if (coverView != null && item != null) {
            SSAd ssAd = AdHelper.fromFeed(item);
            if (ssAd != null) {
                // Missing or non-positive sizes fall back to 18 by 29. With coverWidth 540 and a
                // 600 by 800 cell, the height is 540 * 800 / 600 = 720 at ratio 1.33, which is
                // kept. The fallback ratio of about 1.61 caps 870 down to 864.
                int width = ssAd.getCellWidth() > 0 ? ssAd.getCellWidth() : 18;
                int height = ssAd.getCellHeight() > 0 ? ssAd.getCellHeight() : 29;
                int coverHeight = coverWidth * height / width;
                float ratio = 1.0f * height / width;
                // cap the cover height at 1.6 times its width
                if (ratio > 1.6f) {
                    coverHeight = (int) (coverWidth * 1.6f);
                }

                // Reuses the view's existing layout params, which must already be set. The new
                // height is also returned.
                ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
                coverParams.width = coverWidth;
                coverParams.height = coverHeight;
                coverView.setLayoutParams(coverParams);
                return coverParams.height;
            }
        }
        // A missing view, item or ad leaves the size untouched and gives 0.
        return 0;
    }
}
