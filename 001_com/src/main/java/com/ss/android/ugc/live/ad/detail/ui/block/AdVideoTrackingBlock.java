/*
 * Reports video-ad playback milestones for the ad in this block. These are quartile and viewable
 * events from a 500 ms polling ticker, pause and resume events, progress-tracking URLs fired on
 * timers, and a mapped VAST error code when playback fails. doOnViewCreated wires the feed-item,
 * primary-fragment, play-success and play-failed streams; the zipped play-success path computes
 * quartile times and schedules tracking URLs, then onPlayReady starts the ticker. The ticker lives
 * in progressDisposable: initBlock starts it and handleResume stops it. viewableReported makes the
 * 2-second viewable impression fire at most once until the fragment stops being primary.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.ad.symphony.ad.nativead.INativeAd;
import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSVast;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 处理视频广告进度条打点上报
 */
public class AdVideoTrackingBlock extends AdPlayTrackBlock {
    /**
     * Both fields are set by AdVideoTrackingInjector after construction and are null until then;
     * the ticker, onPlayReady and onPlayError read the player.
     */
    @Inject
    ListenableMediaPlayer playerManager;

    @Inject
    FeedDataManager feedDataManager;


    /**
     * 进度条检测时间间隔
     */
    private static final int TRACKING_TICK_STEP = 500;
    /**
     * Half-width of the match window around each quartile time: the window [t-250, t+250) is 500
     * ms wide, equal to the tick step, so steady playback usually lands in it on one tick.
     */
    private static final int TIME_ERROR = 250;
    /**
     * Play position in ms at which the viewable impression is sent, and below which a playback
     * failure reports a non-viewable impression instead.
     */
    private static final int PLAY_VIEWABLE_TIME = 2000;
    /**
     * vast的ad标准事件时间
     */
    private long midpointMs;

    /**
     * Set together with midpointMs and thirdQuartileMs in the play-success zip; all three stay 0
     * until then.
     */
    private long firstQuartileMs;

    private long thirdQuartileMs;

    /**
     * Subscription of the progress ticker; null or disposed means no ticker is running, which
     * initBlock checks before starting one.
     */
    private Disposable progressDisposable;

    /**
     * 是否已上报viewable曝光
     */
    private boolean viewableReported;

    /**
     * The ticker subscription is not passed to register(), so it is disposed here explicitly when
     * the view goes away.
     */
    @Override protected void onDestroyView() {
        super.onDestroyView();
        handleResume();
    }

    private void handleResume() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    /**
     * Starts a ticker only when none is active, so repeated calls from play success and resume
     * never stack two tickers; each tick reads the player's current play time.
     */
    private void initBlock() {
        if (progressDisposable == null || progressDisposable.isDisposed()) {
            progressDisposable = Observable.interval(TRACKING_TICK_STEP, TimeUnit.MILLISECONDS)
                    .subscribe(t -> onProgressTick(playerManager.getCurPlayTime()), NoOpIntervalConsumer.INSTANCE);
        }
    }

    @Override
    public void doOnViewCreated() {
        super.doOnViewCreated();

        // For SDK ads (symphony type 2) the native metadata is tagged draw_ad again on every
        // FeedItem emission.
        register(getObservable(FeedItem.class).subscribe(feedItem -> {
            SSAd ad = AdHelper.fromFeed(feedItem);
            if (ad != null && ad.getSymphonyType() == 2
                    && ad.getSdkAdInfo() != null) {
                INativeAd nativeAd = (INativeAd) ad.getSdkAdInfo();
                if (nativeAd != null) {
                    // 给SDK MetaData设置tag
                    nativeAd.getMetaData().setTag("draw_ad");
                }
            }
        }));

        register(getObservable("FRAGMENT_PRIMARY", Boolean.class).subscribe(this::onPrimaryChanged, NoOpPrimaryConsumer.INSTANCE));

        // zip pairs the n-th play success with the n-th FeedItem emission, so a second play
        // success waits for a second FeedItem before producing a result.
        Observable.zip(
                getObservable("event_play_success", Long.class),
                getObservable(FeedItem.class),
                (aLong, feedItem) -> {
                    SSAd ssAd = AdHelper.fromFeed(feedItem);
                    if (ssAd != null && ssAd.getVideoModel() != null) {
                        // getDuration() is scaled by 1000 to ms; a value of 15.0 gives quartiles
                        // at 3750, 7500 and 11250 ms.
                        double duration = ssAd.getVideoModel().getDuration() * 1000.0;
                        firstQuartileMs = (long) (0.25 * duration);
                        midpointMs = (long) (0.5 * duration);
                        thirdQuartileMs = (long) (0.75 * duration);

                        // Scheduled here, so the tracking timers count elapsed time from play
                        // success, not player position.
                        sendShowFailEvent(ssAd);
                        return true;
                    }
                    return false;
                }
        )
                .subscribe(this::onPlayReady, NoOpPlayReadyConsumer.INSTANCE);

        register(
                getObservable("event_play_failed", Pair.class)
                        .subscribe(this::onPlayError, NoOpPlayFailConsumer.INSTANCE)
        );
    }


    /**
     * Losing primary status stops the ticker and re-arms the viewable impression. Gaining it
     * refreshes the ad's feed context, which needs a FeedItem with a non-null item in the block
     * data.
     */
    private void onPrimaryChanged(boolean isPrimaryFrgment) {
        if (!isPrimaryFrgment) {
            // 隐藏时停止进度上报
            viewableReported = false;
            handleResume();
        } else {
            // 可见时更新广告的feed上下文
            FeedDataKey key = getData(FeedDataKey.class);
            FeedItem feedItem = getData(FeedItem.class);
            FeedItem[] feedItemContext = feedDataManager.getFeedItemContext(key, feedItem.item.getMixId());
            AdEventReporter2.updateSSAdContext(getData(FeedItem.class), feedItemContext);
        }
    }

    /**
     * Records the player's current URL on the ad for every play-success result, but starts the
     * ticker only when the zip found an ad with a video model.
     */
    private void onPlayReady(boolean isSuccess) {

        SSAd ssAd = AdHelper.fromFeed(getData(FeedItem.class));
        if (ssAd != null && playerManager != null) {
            ssAd.setPlayingUrl(playerManager.getPlayUrl());
        }

        if (isSuccess) {
            initBlock();
        }
    }

    @Override
    protected void sendPlayContinueEvent(SSAd ssAd) {
        if (getContext() == null || ssAd == null) {
            return;
        }
        // Resume restarts the ticker that pause stopped.
        initBlock();
        int position = getInt("ad_position");
        // Position 6 is reported under the draw_ad tag, any other position under landing_ad.
        String eventType = position == 6 ? "draw_ad" : "landing_ad";
        List<String> trackTypes = Arrays.asList("resume");
        AdEventReporter2.onPlayEvent(getContext(), ssAd, eventType, "play_continue", "video", trackTypes, position);
    }

    private void onPlayError(Pair<Long, Pair<Integer, String>> error) {
        // VAST code used when the player error is missing or unmapped; for example -10000 becomes
        // 402, -9994 becomes 401 and -9995 stays 400.
        int vastError = 400;

        // 播放器错误码映射为vast错误码
        if (error != null && error.second != null) {
            switch (error.second.first) {
                case -9999:
                case -9998:
                case -9996:
                case -9993:
                case -9992:
                case -9991:
                    vastError = 405;
                    break;
                case -10000:
                    vastError = 402;
                    break;
                case -9994:
                case -9997:
                    vastError = 401;
                    break;
                default:
            }
        }
        String playingUrl = playerManager.getPlayUrl();
        SSAd ssAd = AdHelper.fromFeed(getData(FeedItem.class));
        AdEventReporter2.onVastError(getContext(), ssAd, vastError, playingUrl);
        // 播放不足2s失败，上报viewable为false的播放曝光
        if (playerManager != null && playerManager.getCurPlayTime() < PLAY_VIEWABLE_TIME) {
            AdEventReporter2.onViewableImpressionEvent(getContext(), ssAd, false);
        }
    }


    /**
     * duration holds the player's current play time in ms (see initBlock); the else-if chain
     * reports at most one quartile per tick.
     */
    private void onProgressTick(long duration) {
        boolean track = false;
        List<String> trackTypes = new ArrayList<>();
        String eventType = "";
        // With quartiles at 3750, 7500 and 11250, a tick at 3600 matches the first check (3500 <=
        // 3600 < 4000), while a tick at 4000 matches none.
        if (isNearTime(duration, firstQuartileMs)) {
            track = true;
            eventType = "firstquartile";
            trackTypes.add("firstQuartile");
        } else if (isNearTime(duration, midpointMs)) {
            track = true;
            eventType = "midpoint";
            trackTypes.add("midpoint");
        } else if (isNearTime(duration, thirdQuartileMs)) {
            track = true;
            eventType = "thirdquartile";
            trackTypes.add("thirdQuartile");
        }

        SSAd ssAd = AdHelper.fromFeed(getData(FeedItem.class));
        if (track) {
            int position = getInt("ad_position");
            String eventTag = position == 6 ? "draw_ad" : "landing_ad";
            AdEventReporter2.onPlayEvent(getContext(), ssAd, eventTag, eventType, "video", trackTypes, position);
        }

        // 播放时长达到2s，上报viewable播放曝光
        if (duration >= PLAY_VIEWABLE_TIME && !viewableReported) {
            viewableReported = true;
            if (ssAd != null) {
                JSONObject params = ssAd.buildEventCommonParams(getInt("ad_position"));
                AdEventReporter3.onEvent(getContext(), "draw_ad", "play_viewable", ssAd.getId(), 0, params);
            }
            // Sent even when ssAd is null, while the play_viewable event above needs an ad.
            AdEventReporter2.onViewableImpressionEvent(getContext(), ssAd, true);
        }
    }

    /**
     * 按vast中配置的progress tracking，在对应的播放时间点上报tracking url
     */
    private void sendShowFailEvent(SSAd ssAd) {
        // Only the first creative's progress-tracking list is used; any missing piece returns
        // without scheduling anything.
        if (ssAd == null || ssAd.getVideoModel() == null || ssAd.getVastInfo() == null || Lists.isEmpty(ssAd.getVastInfo().getCreatives())) {
            return;
        }
        SSVast.VastCreative vastCreative = (SSVast.VastCreative) ssAd.getVastInfo().getCreatives().get(0);
        if (vastCreative == null || Lists.isEmpty(vastCreative.getProgressTracking())) {
            return;
        }
        long durationMills = (long) (ssAd.getVideoModel().getDuration() * 1000.0);
        for (SSVast.VastProcess process : vastCreative.getProgressTracking()) {
            if (TextUtils.isEmpty(process.getProgress()) || TextUtils.isEmpty(process.getTrackingUrl())) {
                continue;
            }
            // Unparseable offsets come back as -1 and are skipped; an offset of 0 fires right
            // away.
            long offsetMills = parseOffsetMs(process.getProgress(), durationMills);
            if (offsetMills >= 0) {
                // Each URL is delayed by its offset from now and then sent once through the
                // tracker service; the subscription goes through register().
                register(Observable.just(process.getTrackingUrl())
                        .delay(offsetMills, TimeUnit.MILLISECONDS)
                        .subscribe(s -> {
                            GraphProvider.combinationGraph().provideIC2STrackerService()
                                    .sendAdsStats(Arrays.asList(s), getContext(), false, null);
                        }, NoOpTrackingConsumer.INSTANCE));
            }
        }
    }

    @Override
    protected void sendPlayPauseEvent(SSAd ssAd) {
        if (getContext() == null || ssAd == null) {
            return;
        }
        // Pause stops the ticker, so quartile and viewable checks do not run while paused.
        handleResume();
        int position = getInt("ad_position");
        String eventType = position == 6 ? "draw_ad" : "landing_ad";
        List<String> trackTypes = Arrays.asList("pause");
        AdEventReporter2.onPlayEvent(getContext(), ssAd, eventType, "play_pause", "video", trackTypes, position);
    }


    /**
     * Half-open window: with eventTime 2500, play times 2250 through 2749 match.
     */
    private boolean isNearTime(long curTime, long eventTime) {
        return curTime >= eventTime - TIME_ERROR && curTime < eventTime + TIME_ERROR;
    }

    /**
     * Returns -1 for a non-positive duration or any parse failure. The percent form uses the
     * integer before %: "25%" of 10000 ms gives 25 * 10000 / 100 = 2500, while "12.5%" throws in
     * parseInt and yields -1.
     */
    private long parseOffsetMs(String progress, long durationMills) {
        long offsetMills = -1;
        if (durationMills <= 0) {
            return offsetMills;
        }
        try {
            if (progress.contains("%")) {
                int offset = Integer.parseInt(progress.split("%")[0]);
                offsetMills = offset * durationMills / 100;
            } else {
                // Strings without % go to TimeFormatUtils.formatDuration with -1 as its second
                // argument, and the result is cast to long.
                offsetMills = (long) TimeFormatUtils.formatDuration(progress, -1, TimeUnit.MILLISECONDS);
            }
        } catch (Exception ex) {

        }

        return offsetMills;
    }

}
