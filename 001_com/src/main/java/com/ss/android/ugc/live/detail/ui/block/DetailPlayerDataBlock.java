/*
 * Collects playback statistics for the media on a detail page and sends them to monitoring and
 * analytics. It registers as a playback listener of the shared player and subscribes to block
 * data: prepare, pause and resume signals drive the timing fields, render and buffering callbacks
 * find the first frame and stalls, and pager slide, player release or item delete events trigger
 * the play-end report when their media id matches. The timing fields use Long.MIN_VALUE or -1 to
 * mean unset and are cleared after each end report. Player callbacks do nothing unless the block
 * is resumed and the visible-hint flag is true.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.ICommentable;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.core.utils.TimeUtils;
import com.ss.android.ugc.live.detail.DetailDrawViewModel;
import com.ss.android.ugc.live.detail.click.PlayerUtils;
import com.ss.android.ugc.live.detail.click.VideoInfoHelper;
import com.ss.android.ugc.live.detail.moc.MocVideoPlayTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.player.PlayerSettingKeys;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailPlayerDataBlock extends NoLayoutBlock implements ListenableMediaPlayer.PlaybackListener {
    @Inject
    MocVideoPlayTracker mocEventLogger;
    @Inject
    ActivityMonitor activityMonitor;
    @Inject
    FeedVideoMonitor feedMonitor;
    @Inject
    ListenableMediaPlayer playerManager;
    @Inject
    IPreloadService preloadService;
    DetailDrawViewModel drawViewModel;
    @Inject
    MocVideoTracker adMoc;

    /**
     * Wall-clock time when the play session began, set by the first resume or render;
     * Long.MIN_VALUE means no session is open, and then reportVideoPlayEnd does nothing.
     */
    private long startTime = Long.MIN_VALUE;
    /**
     * Time of the pause still in progress, or Long.MIN_VALUE when not paused; a resume folds it
     * into pausedDuration and clears it.
     */
    private long pauseTime = Long.MIN_VALUE;
    /**
     * Paused time summed over the session; stays Long.MIN_VALUE until the first resume that
     * follows a pause.
     */
    private long pausedDuration = Long.MIN_VALUE;
    /**
     * Wall-clock start of the open stall, or -1 when none is open.
     */
    private long bufferStartTime = -1;
    private long prepareStartTime = -1;
    /**
     * Sum of closed stall lengths in ms for the session; set back to 0 after each end report.
     */
    private long blockDuration;
    /**
     * Player timestamp of the first rendered frame; buffering positions at or before it are not
     * counted as stalls.
     */
    private long renderTime = Long.MIN_VALUE;
    private boolean hasRendered;
    private IPlayable currentPlayable;
    private boolean prepareReported;
    private DetailAndProfileViewModel detailViewModel;
    private boolean isPrimary;
    /**
     * Position of a buffering start seen before or at the first frame; Long.MAX_VALUE means none
     * is pending.
     */
    private long lastBufferTime = Long.MAX_VALUE;

    @Override
    protected BlockType getBlockType() {
        return BlockType.AdBottomBlockType.INSTANCE;
    }

    @Override
    protected boolean isRetainedOnDetach() {
        return false;
    }

    @Override
    protected String getBlockTag() {
        return "DetailPlayerDataBlock";
    }

    /**
     * 记录暂停调用时间戳
     */
    private void recordPauseTime() {
        pauseTime = TimeUtils.currentTimeMillis();
    }

    private boolean isNotVisibleToUser() {
        return !isVisibleToUser();
    }

    /**
     * 用于判定视频播放相关动作是否需要执行的布尔条件
     */
    private boolean isVisibleToUser() {
        // Both conditions must hold; every player callback below returns early otherwise.
        return isResumed && getBoolean("FRAGMENT_USE_VISIBLE_HINT");
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        playerManager.removePlayStateListener(this);
    }

    private String getSourceTag() {
        // Example: with v1_source "feed" on a draw detail the tag is "feed_draw"; otherwise the
        // source value is returned unchanged.
        boolean isDrawDetail = detailViewModel.isDraw();
        String videoList = getString("v1_source");
        return isDrawDetail ? videoList + "_draw" : videoList;
    }

    /**
     * Checks run in this order: still visible gives "stay"; resumed but hidden, or no activity,
     * gives "draw"; a finishing activity gives "skip"; otherwise the activity monitor's app state
     * picks "leave_app" or "other".
     */
    private String getLeaveReason() {
        if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")) return "stay";
        if (isResumed) return "draw";

        Activity activity = getActivity();
        if (activity == null) return "draw";
        if (activity.isFinishing()) return "skip";

        return activityMonitor.currentAppState() == 4 ? "leave_app" : "other";
    }

    /**
     * 记录恢复调用时间戳，并累计暂停时长
     *
     * @see #reportVideoPlayEnd
     * @see #pauseTime
     */
    private void recordResumeTime() {
        if (startTime == Long.MIN_VALUE) {
            // 从首次开始播放起的时间
            startTime = TimeUtils.currentTimeMillis();
        }
        // Example: pause at 1000, resume at 1300, pause at 2000, resume at 2100 leaves
        // pausedDuration at 400.
        if (pauseTime != Long.MIN_VALUE) {
            if (pausedDuration == Long.MIN_VALUE) {
                // 首次暂停的时长
                pausedDuration = TimeUtils.currentTimeMillis() - pauseTime;
            } else {
                // 累计多次暂停的时长
                pausedDuration += TimeUtils.currentTimeMillis() - pauseTime;
            }
            pauseTime = Long.MIN_VALUE;
        }
    }

    /**
     * 上报视频离开，并延迟上报卡顿结束
     */
    @Override
    protected void reportVideoBlockEnd() {
        // Only the primary block reports, and the leave reason depends on whether the screen is
        // on.
        if (isPrimary) {
            String leave = feedMonitor.screenOn() ? "skip" : "leave_app";
            reportVideoPlayOrLeave(
                2,
                500,
                leave
            );
            if (currentPlayable != null) {
                // The block-end report runs 1000 ms later, and getLeaveReason is evaluated then,
                // not at this moment.
                getHandler().postDelayed(
                    () -> feedMonitor.onVideoBlockEnd(
                        getSourceTag(),
                        currentPlayable,
                        500,
                        getString("enter_from"),
                        getLeaveReason()
                    ),
                    1000
                );
            }
        }
    }

    /**
     * Starts a new prepare and clears the render and prepare-reported flags, so the next onRender
     * counts as a first frame and logs the prepare time.
     */
    private void onVideoPrepare() {
        hasRendered = false;
        prepareReported = false;
        prepareStartTime = TimeUtils.currentTimeMillis();
        if(this.currentPlayable instanceof Media){
            adMoc.beforeVideoPrepare((Media) this.currentPlayable, this);
        }
        if (adMoc != null) {
            adMoc.mocVideoCheck(getContext(), getData(FeedItem.class), this, 4);
            adMoc.mocVideoCheck(getContext(), getData(FeedItem.class), this, 3);
        }
    }

    @Override
    public void onBufferUpdate(int percent) {
    }

    @Override
    protected void doOnViewCreated() {
        playerManager.addPlayStateListener(this);
        // Needs an attached activity; getSourceTag and the end report use detailViewModel, so
        // later callbacks rely on this having run.
        detailViewModel = ViewModelProviders.of(getActivity()).get(DetailAndProfileViewModel.class);
        drawViewModel = getViewModelActivity(DetailDrawViewModel.class);

        // currentPlayable follows the latest IPlayable in block data, and the end, leave and error
        // reports all read it.
        getObservable(IPlayable.class)
            .subscribe(playable -> currentPlayable = playable);

        getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class)
            .subscribe(primary -> isPrimary = primary, PrimaryFlagErrorConsumer.INSTANCE);

        // These three events carry a media id, and the end report runs only when it equals the
        // current playable's id; only a player release passes paused as true.
        getObservableNotNull("event_pager_slide", Long.class)
            .subscribe(mediaId -> reportVideoPlayEndById(mediaId, false), PagerSlideErrorConsumer.INSTANCE);

        getObservableNotNull("event_player_release", Long.class)
            .subscribe(mediaId -> reportVideoPlayEndById(mediaId, true), PlayerReleaseErrorConsumer.INSTANCE);
        register(getObservableNotNull("event_item_delete", Long.class)
            .subscribe(mediaId -> reportVideoPlayEndById(mediaId, false), ItemDeleteErrorConsumer.INSTANCE));

        // Pause and resume timestamps feed the duration arithmetic in reportVideoPlayEnd.
        getObservable("DETAIL_PLAYER_PAUSE").subscribe(ignored -> recordPauseTime());
        getObservable("DETAIL_PLAYER_RESUME").subscribe(ignored -> recordResumeTime());
        getObservable("DETAIL_PLAYER_PREPARE").subscribe(ignored -> onVideoPrepare());
        getObservableNotNull("DETAIL_TAB_TO_PAUSE", Boolean.class)
            .subscribe(visible -> adMoc.mocMediaVideoPlayOrPause(getContext(), getData(FeedItem.class), this, visible, drawViewModel.isDraw()));
        getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(visible -> {
            if (visible) {
                // On becoming visible, the preload size is read once on an IO thread, and only if
                // no DETAIL_CACHE_SIZE is stored yet and a playable exists.
                Schedulers.io().scheduleDirect(() -> {
                    if (getData("DETAIL_CACHE_SIZE") == null && getData(IPlayable.class) != null) {
                        long preloadSize = preloadService.getPreloadSize(getData(IPlayable.class));
                        putData("DETAIL_CACHE_SIZE", preloadSize);
                    }
                });
            } else {
                // On becoming hidden, a leave report with reason "draw" and zero watch time goes
                // out now, and the block-end report follows 1000 ms later.
                reportVideoPlayOrLeave(2, 0, "draw");
                if (currentPlayable != null) {
                    getHandler().postDelayed(
                        () -> feedMonitor.onVideoBlockEnd(
                            getSourceTag(),
                            currentPlayable,
                            0,
                            getString("enter_from"),
                            getLeaveReason()
                        ),
                        1000
                    );
                }
            }
        });

        // Losing primary status clears event_play_success, so the next first frame can store the
        // id again.
        register(getObservable("FRAGMENT_PRIMARY", Boolean.class).subscribe(primary -> {
            if (!primary) {
                removeData("event_play_success");
            }
        }, PrimaryResetErrorConsumer.INSTANCE));
    }

    @Override
    public void onPlayStateChanged(int state) {
    }

    /**
     * Play time is wall time since startTime minus closed stalls, summed pauses, any pause still
     * open and any stall still open; example: start 0, end 10000, blockDuration 1000,
     * pausedDuration 2000 gives 7000 ms.
     */
    private void reportVideoPlayEnd(boolean paused) {
        if (startTime != Long.MIN_VALUE) {
            putData("event_video_fps", playerManager.getCurrentVideoOutputFps());
            long duration = TimeUtils.currentTimeMillis() - startTime - blockDuration;
            if (pausedDuration != Long.MIN_VALUE) {
                duration -= pausedDuration;
            }
            if (pauseTime != Long.MIN_VALUE) {
                duration -= TimeUtils.currentTimeMillis() - pauseTime;
            }

            // An open stall is closed here, and duration is clamped at zero only in this branch.
            if (bufferStartTime != -1) {
                duration -= TimeUtils.currentTimeMillis() - bufferStartTime;
                if (duration < 0) {
                    duration = 0;
                }
                bufferStartTime = -1;
            }

            // Clearing startTime ends the session, so a second end event does nothing until a
            // resume or render opens a new one.
            pausedDuration = Long.MIN_VALUE;
            startTime = Long.MIN_VALUE;
            pauseTime = Long.MIN_VALUE;

            // resolvePlayDuration chooses between this computed time and the player's own play
            // time.
            mocEventLogger.mocVideoDuration(getActivity(), getData(FeedItem.class), this, resolvePlayDuration(duration, playerManager.getPlayTime(currentPlayable)), paused);
            JSONObject extra = new JSONObject();
            try {
                long blockTimes = detailViewModel.getVideoBufferCount();
                VideoInfoHelper.commonVideoInfo(currentPlayable)
                    .put("block_times", blockTimes)//num
                    .put("block_duration", blockDuration)//ms
                    .put("play_time", duration)
                    .putif(currentPlayable instanceof ICommentable, json -> json
                        .put("comment_open", getBoolean("DETAIL_COMMENT_LIST_HAS_SHOWN") ? 1 : 0)
                        .put("comment_prefetch", ((ICommentable) currentPlayable).prefetchComment() ? 1 : 0)
                    )
                    .submit("rd_video_play_end");
                PlayerUtils.addPlayerTypeAndH265Info(playerManager, extra);

                // Example: 2 stalls totalling 500 ms over 10000 ms of play give count_rate 0.2 per
                // second and duration_rate 0.05.
                extra.put("count_rate", blockTimes * 1000f / duration);
                extra.put("block_count", blockTimes);
                extra.put("duration_rate", blockDuration * 1f / duration); // 卡顿率
                extra.put("block_duration", blockDuration);
                if (getData(IPlayable.class) != null) {
                    extra.put("is_bitrate", getData(IPlayable.class).isBitRate() ? "1" : "0");
                }

            } catch (JSONException ignore) {
            }

            MonitorManager.monitorCommonLog("hotsoon_media_sample_log", "video_block", extra);
            MonitorManager.monitorEvent("video_play_block", null, extra, null);

            // 上报播放卡顿耗时
            if (blockDuration > 0) {
                UserStat.reportTimeCost(
                    HotsoonUserScene.Detail.PlayerBlock,
                    (int) blockDuration,
                    QualityStatReporter.actionInfo("player_buffer")
                );
            }

            // Stall totals and the shared buffer count are reset only when a session was open.
            blockDuration = 0;
            detailViewModel.videoBufferCount().setValue(0L);
            bufferStartTime = -1;
        }
    }

    private void reportVideoPlayOrLeave(int type, long watchDuration, String visiable) {
        // Only Media items are reported; callers in this class pass type 1 on the first frame, 0
        // on error and 2 on leave.
        if (this.currentPlayable == null || !(this.currentPlayable instanceof Media)) {
            return;
        }
        Media media = (Media) currentPlayable;
        feedMonitor.onVideoPlayOrLeave(
            getSourceTag(),
            currentPlayable,
            type,
            visiable,
            watchDuration,
            PlayerUtils.getMediaSharePkgName(media)
        );
        // Every report that gets past the Media check also marks the detail view model as drawn.
        detailViewModel.setHasDrawn();
    }

    private void reportVideoPlayEndById(long mediaId, boolean paused) {
        if (this.currentPlayable != null && mediaId == this.currentPlayable.getId()) {
            reportVideoPlayEnd(paused);
        }
    }

    @Override
    public void onRender(long renderTimestampMs) {
        if (isNotVisibleToUser()) {
            return;
        }

        // Only the first frame after a prepare is handled; startTime is set here as well, so a
        // session opens even without a resume event.
        if (!hasRendered) {
            hasRendered = true;
            renderTime = renderTimestampMs;
            if (startTime == Long.MIN_VALUE) {
                startTime = TimeUtils.currentTimeMillis();
            }
            long curTime = TimeUtils.currentTimeMillis();
            if (!prepareReported) {
                // prepareStartTime stays -1 until onVideoPrepare runs, so a frame seen before any
                // prepare event logs no prepare time.
                if (prepareStartTime > 0) {
                    long duration = curTime - prepareStartTime;
                    mocEventLogger.monitorVideoPrepared(getContext(), currentPlayable, this, duration);
                }

                JSONObject extra = new JSONObject();
                PlayerUtils.addPlayerTypeAndH265Info(playerManager, extra);
                // Sends a success sample (0) for the error rate, matched by the 1 sent from
                // onError.
                MonitorManager.monitorStatusRate("hotsoon_media_error_rate", 0, extra);

                prepareReported = true;

                // The first successful id is stored once and kept until FRAGMENT_PRIMARY turns
                // false.
                if (getData("event_play_success", Long.class) == null && this.currentPlayable != null) {
                    putData("event_play_success", this.currentPlayable.getId());
                }
                reportVideoPlayOrLeave(1, 0, null);
            }
            if (adMoc != null) {
                putData("play_monitor_status", true);
                adMoc.mocVideoCheck(getContext(), getData(FeedItem.class), this, 1);
            }
            putData("has_left_current_page", false);
        }
    }

    @Override
    public void onPrepared(IPlayable playable, PlayItem playItem) {
    }

    @Override
    public void onPrepare(IPlayable playable) {
    }

    /**
     * A negative value means unknown: if either side is negative the other is used, floored at 0;
     * if both are valid, VIDEO_DURATION_CAL_TYPE picks: 0 gives the computed time, any other value
     * the player's. Examples: (-5, 3000) gives 3000; (4000, -1) gives 4000.
     */
    private long resolvePlayDuration(long extraPlayDuration, long sdkPlayDuration) {
        if (extraPlayDuration < 0) {
            return sdkPlayDuration <= 0 ? 0 : sdkPlayDuration;
        }
        if (sdkPlayDuration < 0) {
            return extraPlayDuration <= 0 ? 0 : extraPlayDuration;
        }
        int calTypeValue = PlayerSettingKeys.VIDEO_DURATION_CAL_TYPE.getValue();
        if (calTypeValue == 0) {
            return extraPlayDuration;
        }
        return sdkPlayDuration;
    }

    @Override
    public void onBuffering(boolean isBuffering, long position) {
        if (isNotVisibleToUser()) {
            return;
        }

        // lastTime keeps the value from before this call, because the next lines may reset the
        // field.
        long lastTime = lastBufferTime;
        // 在卡顿结束时重置
        if (!isBuffering) {
            lastBufferTime = Long.MAX_VALUE;
        }

        // 在播出前
        if (!hasRendered) {
            // Before the first frame only the buffering start position is remembered.
            if (isBuffering) {
                lastBufferTime = position;
            }
            return;
        }

        // 渲染时刻及之前的卡顿不统计
        if (renderTime >= position) {
            if (isBuffering) {
                lastBufferTime = position;
            }
            return;
        }

        if (currentPlayable != null) {
            // A stall that began at or before the first frame and ends after it opens at
            // renderTime here, and the branch below closes it in the same call.
            if (!isBuffering && lastTime < renderTime) {
                bufferStartTime = renderTime;
                feedMonitor.onVideoBlockStart(getSourceTag(), currentPlayable, getString("enter_from"), renderTime);
                lastBufferTime = Long.MAX_VALUE;
            }
            // A new stall opens at the current wall time only if none is open; when it ends, its
            // length is added to blockDuration and a block-end report with zero duration is sent.
            if (isBuffering && bufferStartTime == -1) {
                bufferStartTime = TimeUtils.currentTimeMillis();
                feedMonitor.onVideoBlockStart(getSourceTag(), currentPlayable, getString("enter_from"));
            } else if (!isBuffering && bufferStartTime != -1) {
                blockDuration += TimeUtils.currentTimeMillis() - bufferStartTime;
                bufferStartTime = -1;

                feedMonitor.onVideoBlockEnd(getSourceTag() , currentPlayable, 0, getString("enter_from"), getLeaveReason());
            }
        }
        // Other blocks see the buffering flag only on calls that get past the first-frame checks
        // above.
        putData("DETAIL_PLAYER_BUFFER", isBuffering);
    }

    @Override
    public void onError(int what, int extra, Object detail) {
        if (isNotVisibleToUser()) {
            return;
        }

        if (currentPlayable != null) {
            try {
                JSONObject extraJson = new JSONObject();
                PlayerUtils.addPlayerTypeAndH265Info(playerManager, extraJson);
                extraJson.put("errorCode", what);
                extraJson.put("errorExtra", extra);
                if (detail != null) {
                    extraJson.put("errorExtraInfo", detail.toString());
                }
                extraJson.put("mediaId", currentPlayable.getId());

                String playUrl = playerManager.getPlayUrl();
                if (playUrl != null) {
                    extraJson.put("playUrl", playUrl);
                }
                // If the player has no URL, the first non-empty URL from the video model's list is
                // logged instead.
                if (currentPlayable.getVideoModel() != null && currentPlayable.getVideoModel().getUrlList() != null) {
                    extraJson.put("videoUri", currentPlayable.getVideoModel().getUri());
                    if (playUrl == null) {
                        for (String url : currentPlayable.getVideoModel().getUrlList()) {
                            if (!TextUtils.isEmpty(url)) {
                                extraJson.put("playUrl", url);
                                break;
                            }
                        }
                    }
                }

                MonitorManager.monitorCommonLog("hotsoon_media_play_log", "play_error", extraJson);

                // A failure counts toward the error rate only when the network is up and the item
                // is not deleted.
                if (NetworkUtils.isNetworkAvailable(mContext) && !currentPlayable.isDeleted()) {
                    MonitorManager.monitorStatusRate("hotsoon_media_error_rate", 1, extraJson);
                }
                // The message is the detail text when present, otherwise the extra code as a
                // string.
                String msg = detail != null ? detail.toString() : String.valueOf(extra);
                Pair<Integer, String> errorInfo = new Pair<>(what, msg);
                putData("event_play_failed", new Pair<>(currentPlayable.getId(), errorInfo));
                reportVideoPlayOrLeave(0, 0, null);
                if (adMoc != null) {
                    putData("play_monitor_status", false);
                    adMoc.mocVideoCheck(getContext(), getData(FeedItem.class), this, 1);
                }
                boolean isNetworkError = !NetworkUtils.isNetworkAvailable(getContext());
                UserStat.reportError(HotsoonUserScene.Detail.Player, "Reaction", isNetworkError, msg);
            } catch (JSONException ignore) {
            }
        }
    }
}
