/*
 * Turns ad playback signals on a detail page into tracking calls and report events.
 * doOnViewCreated subscribes to play success, failure, pause, resume, primary-fragment and
 * play-end streams. Each stream is forwarded to the view-track service, the ad-track service,
 * event reporters or play-rate monitors. Pause and resume reports are paired through
 * isPauseReported, so a pause is reported at most once until a resume clears it. Events are
 * matched to the current item by comparing ids with the IPlayable in block data, and services come
 * from the graph on each call and are skipped when null.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.util.Pair;
import android.view.View;

import com.ss.android.ugc.core.analytics.MonitorEvents;
import com.ss.android.ugc.core.commerce.ad.track.IAdTrackService;
import com.ss.android.ugc.core.commerce.ad.track.IViewTrackService;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.track.MmaSdkConfig;
import com.ss.android.ugc.live.detail.ui.block.NoLayoutBlock;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;

import org.json.JSONObject;

public class AdPlayTrackBlock extends NoLayoutBlock {
    /**
     * Multiplier that turns a progress fraction into a whole percent; it is a boxed Long and is
     * unboxed in the arithmetic of getPlayPercent.
     */
    private static final Long PERCENT_BASE = 100L;
    private boolean isInitialized = true;
    /**
     * Set by handlePause and cleared by handleResume, so pause and continue reports alternate.
     */
    private boolean isPauseReported;

    @Override
    protected BlockType getBlockType() {
        return BlockType.AdBottomBlockType.INSTANCE;
    }

    @Override
    protected String getBlockTag() {
        return "AdHelperBlock";
    }

    /**
     * Position 8 counts as the feed draw position, where stopEffectiveShowTrack does nothing.
     */
    private boolean isFeedDrawPosition() {
        return getInt("ad_position") == 8;
    }

    @Override protected void onResume() {
        super.onResume();
        IViewTrackService trackService =
                GraphProvider.combinationGraph().provideIViewTrackService();
        if (trackService != null) {
            trackService.resume(getData("ad_view", View.class));
        }
    }

    @Override protected void onPause() {
        super.onPause();
        IViewTrackService trackService =
                GraphProvider.combinationGraph().provideIViewTrackService();
        if (trackService != null) {
            trackService.pause(getData("ad_view", View.class));
        }
    }

    /**
     * Stops the current ad's effective-show tracking URLs when the fragment stops being primary.
     * Nothing happens at the feed draw position or when the ad or the service is missing.
     */
    private void stopEffectiveShowTrack() {
        if (!isFeedDrawPosition()) {
            SSAd mAd = AdHelper.fromFeed(getData(FeedItem.class));
            IAdTrackService trackService =
                    GraphProvider.combinationGraph().provideIAdTrackService();
            if (mAd != null && null != trackService) {
                trackService.stop(mAd.getMmaEffectiveShowTrackUrlList());
            }
        }
    }

    /**
     * Pauses view tracking in every case. It reports play_pause only when the activity is not
     * finishing, pause/resume is not intercepted, no pause is pending and the visible-hint flag is
     * set.
     */
    private void handlePause() {
        IViewTrackService trackService =
                GraphProvider.combinationGraph().provideIViewTrackService();
        if (trackService != null) {
            trackService.pausePlay(getData("ad_view", View.class));
        }
        // A finishing activity means the page is going away, so no pause event is sent.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (getBoolean("intercept_pause_resume_action")) {
            return;
        }
        if (isPauseReported) {
            return;
        }
        if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            // The flag is set before the ad lookup, so a pause without an ad still blocks further
            // pauses until the next resume.
            isPauseReported = true;
            SSAd mAd = AdHelper.fromFeed(getData(FeedItem.class));
            if (mAd != null) {
                sendPlayPauseEvent(mAd);
            }
        }
    }

    /**
     * Restarts view tracking in every case. It reports play_continue only after a reported pause,
     * mirroring handlePause but without the activity-finishing check.
     */
    private void handleResume() {
        IViewTrackService trackService =
                GraphProvider.combinationGraph().provideIViewTrackService();
        if (trackService != null) {
            trackService.startPlay(getData("ad_view", View.class));
        }
        if (getBoolean("intercept_pause_resume_action")) {
            return;
        }
        if (!isPauseReported) {
            return;
        }
        if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            isPauseReported = false;
            SSAd mAd = AdHelper.fromFeed(getData(FeedItem.class));
            if (mAd != null) {
                sendPlayContinueEvent(mAd);
            }
        }
    }

    @Override
    public void doOnViewCreated() {
        // Each subscription is passed to register and given a no-op error consumer, so errors in a
        // stream are ignored rather than raised.
        register(getObservableNotNull("event_play_success", Long.class)
                .subscribe(aLong -> {
                    IPlayable playable = getData(IPlayable.class);
                    // The event carries a video id, and only the id of the item this block shows
                    // counts as a play success.
                    if (null != playable && aLong == playable.getId()) {
                        monitorPlayRate(true, 0, "");
                    }
                }, PlaySuccessIgnoreConsumer.INSTANCE));
        register(getObservableNotNull("event_play_failed", Pair.class)
                .subscribe(this::onPlayFailed, PlayFailedIgnoreConsumer.INSTANCE));
        register(getObservable("DETAIL_PLAYER_PAUSE", Long.class)
                .subscribe(aLong -> handlePause(), PausePlayIgnoreConsumer.INSTANCE));
        register(getObservable("DETAIL_PLAYER_RESUME", Long.class)
                .subscribe(aLong -> handleResume(), ResumePlayIgnoreConsumer.INSTANCE));
        register(getObservable("FRAGMENT_PRIMARY", Boolean.class)
                .subscribe(this::onFragmentPrimaryChanged, PrimaryIgnoreConsumer.INSTANCE));
        // zip pairs the n-th play success with the n-th primary=true value, so view tracking
        // restarts only once both have arrived; an extra event of either kind waits for its
        // partner.
        register(Observable.zip(getObservable("event_play_success", Long.class),
                getObservable("FRAGMENT_PRIMARY", Boolean.class).filter(b -> b), Pair::create)
                .subscribe(aLongBooleanPair -> {
                        IViewTrackService trackService =
                                GraphProvider.combinationGraph().provideIViewTrackService();
                        if (trackService != null) {
                            trackService.startPlay(getData("ad_view", View.class));
                        }
                    }, ZipPairIgnoreConsumer.INSTANCE));
        register(getObservable("event_each_play_end", Long.class).subscribe(aLong -> {
            SSAd ssAd = AdHelper.fromFeed(getData(FeedItem.class));
            // Only pure-show ads report play-over and replay at each play end, using the current
            // ad position.
            if (ssAd != null && ssAd.isPureshow()) {
                AdEventReporter.sendAdPlayOverStats(mContext, ssAd, getInt("ad_position"));
                AdEventReporter.sendAdReplayStats(mContext, ssAd, getInt("ad_position"), true,
                        getData("ad_view", View.class));
            }
        }, PlayEndIgnoreConsumer.INSTANCE));
    }

    /**
     * Losing primary status stops effective-show tracking. Gaining it binds the ad view to the
     * view-track service with the show ratios from the MMA setting, and the bind is skipped when
     * that setting is absent.
     */
    private void onFragmentPrimaryChanged(boolean isPrimary) {
        if (!isPrimary) {
            stopEffectiveShowTrack();
        } else {
            IViewTrackService trackService =
                    GraphProvider.combinationGraph().provideIViewTrackService();
            MmaSdkConfig config = SettingKeys2.MMA_CONFIG.getValue();
            if (trackService != null && config != null) {
                trackService.bind(getData("ad_view", View.class), config.getShowRatios());
            }
        }
    }

    /**
     * International builds send a generic ad event. Other builds build the common params with 6
     * and the current progress, add a percent and report play_pause. Any exception, JSON errors
     * included, drops the event.
     */
    protected void sendPlayPauseEvent(SSAd ssAd) {
        if (AppConfig2.IS_I18N) {
            AdEventReporter.mocAdCommonEvent(getContext(), ssAd, "draw_ad", "play_pause",
                    6, false);
        } else {
            try {
                JSONObject extraJson = ssAd.buildEventCommonParams(6,
                        getCurrentPlayProgress(ssAd));
                extraJson.put("percent", getPlayPercent(ssAd));
                AdEventReporter3.onEvent(getContext(), "draw_ad", "play_pause", ssAd.getId(), 0L,
                        extraJson);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Folds the player's current time into one loop of the ad video; the duration is scaled from
     * seconds by 1000 to match it. Example: a 15 s video gives 15000, and a play time of 32000
     * yields 2000. With no ad or video info the result is 0.
     */
    protected long getCurrentPlayProgress(SSAd ad) {
        long currentProgress = 0;
        if (null != ad && null != ad.getVideoInfo()) {
            long duration = (long) ad.getVideoInfo().getVideoDuration() * 1000L;//s
            currentProgress = GraphProvider.combinationGraph().providePlayerManager().getCurPlayTime() % duration;
        }
        return currentProgress;
    }

    /**
     * Truncated integer percent of the current loop, computed as progress × 100 / duration.
     * Example: a progress of 2000 in a 15000 duration gives 200000 / 15000 = 13.
     */
    protected long getPlayPercent(SSAd ad) {
        long playPercent = 0;
        if (null != ad && null != ad.getVideoInfo()) {
            long duration = (long) ad.getVideoInfo().getVideoDuration() * 1000L;//s
            playPercent = getCurrentPlayProgress(ad) * PERCENT_BASE / duration;
        }
        return playPercent;
    }

    /**
     * The event carries a video id and an optional (code, message) pair; when the pair is missing,
     * the report uses -1 and "Unknown error". Only ads with VAST info also send show_fail.
     */
    private void onPlayFailed(Pair<Long, Pair<Integer, String>> pair) {
        IPlayable playable = getData(IPlayable.class);
        if (null != pair && null != playable && playable.getId() == pair.first) {
            monitorPlayRate(false, pair.second != null ? pair.second.first : -1,
                    pair.second != null ? pair.second.second : "Unknown error");
            SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
            if (ad != null && ad.getVastInfo() != null) {
                sendShowFailEvent(ad);
            }
        }
    }

    /**
     * Builds a show_fail payload with fixed error text and the log extra for the current position.
     * If building throws, the event is still sent with the fields added so far.
     */
    private void sendShowFailEvent(SSAd ad) {
        if (ad != null) {
            JSONObject extraJson = new JSONObject();
            try {
                JSONObject extraObj = new JSONObject();
                extraObj.put("error_message", "vast_mediafile_bad_response");
                extraObj.put("error_detail", "network unavaliable");
                extraJson.put("is_ad_event", 1);
                extraJson.put("log_extra", ad.getLogExtraByShowPosition(getInt("ad_position")));
                extraJson.put("ad_extra_data", extraObj);
            } catch (Exception ignored) {
            }
            AdEventReporter3.onEvent(getContext(), "draw_ad", "show_fail", ad.getId(), 0L,
                    extraJson);
        }
    }

    /**
     * Counterpart of sendPlayPauseEvent for play_continue, with the same split between
     * international and other builds and the same way of dropping the event on exceptions.
     */
    protected void sendPlayContinueEvent(SSAd ssAd) {
        if (AppConfig2.IS_I18N) {
            AdEventReporter.mocAdCommonEvent(getContext(), ssAd, "draw_ad",
                    "play_continue", 6, false);
        } else {
            try {
                JSONObject extraJson = ssAd.buildEventCommonParams(6,
                        getCurrentPlayProgress(ssAd));
                extraJson.put("percent", getPlayPercent(ssAd));
                AdEventReporter3.onEvent(getContext(), "draw_ad", "play_continue",
                        ssAd.getId(), 0L, extraJson);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reports play success or failure, and returns early without a video model. It takes the first
     * URL when the list is non-empty and labels position 6 "draw", any other "compound". Origin or
     * promotion ads go to the native-ad monitor.
     */
    private void monitorPlayRate(boolean isSuccess, int errorCode, String errorDesc) {
        IPlayable playable = getData(IPlayable.class);
        if (playable == null || playable.getVideoModel() == null) {
            return;
        }
        SSAd mAd = AdHelper.fromFeed(getData(FeedItem.class));
        if (mAd != null) {
            String ext = mAd.getLogExtraByShowPosition(getInt("ad_position"));
            String key = playable.getVideoModel().getUri();
            String url = "";
            if (playable.getVideoModel().getUrlList() != null
                    && playable.getVideoModel().getUrlList().size() > 0) {
                url = playable.getVideoModel().getUrlList().get(0);
            }
            String from = getInt("ad_position") == 6 ? "draw" : "compound";
            boolean isV3Ad = mAd.isOrigin() || mAd.isPromotionAd();
            if (isV3Ad) {
                MonitorEvents.monitorNativeAdPlayRate(isSuccess, mAd.getId(),
                        mAd.isRealAuthor(), from, key, url, ext, errorCode, errorDesc);
            } else {
                MonitorEvents.monitorAdPlayRate(isSuccess, mAd.getId(), false,
                        mAd.isRealAuthor(), from, key, url, ext, errorCode, errorDesc);
            }
        }
    }
}
