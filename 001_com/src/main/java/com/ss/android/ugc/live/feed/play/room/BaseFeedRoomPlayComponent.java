/*
 * Runs a muted live-room preview inside a feed RecyclerView. Lifecycle callbacks, visibility
 * hints, adapter data changes and pull-to-refresh all lead either to startPerspective or to
 * stopPerspective. startPerspective posts a delayed task that replays an idle scroll state.
 * stopPerspective hides the surface and stops or destroys the player. A subclass supplies the
 * inner PlayScrollListener, which picks the position to play once scrolling settles, starts the
 * shared play controller on that room's pull URL and records show times. Player messages then
 * reveal, size and lay out the surface container, and the resumed, active and isVisible2User flags
 * gate each of these steps.
 */
package com.ss.android.ugc.live.feed.play.room;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.live.IHSLivePlayController;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.ui.FollowLiveCoverInfoView;
import com.ss.android.ugc.live.feed.ui.LiveCoverInfoView;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.live.model.StreamUrl;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import java.util.LinkedHashMap;

/**
 * 处理直播间的窗口化，进视场，出视场切后台
 */
public abstract class BaseFeedRoomPlayComponent implements LifecycleObserver, IHSLivePlayController.HSPlayerMessageListener {

    /**
     * Feed adapter whose item count and feed items decide what plays; its data changes reach
     * adapterObserver once initScrollListener has registered it.
     */
    protected final FeedAdapter3 adapter;
    /**
     * Sent as event_module in the live window show start and finish events.
     */
    public final String eventType;
    /**
     * State:当前视频是否可见
     */
    public boolean isVisible2User;
    /**
     * 播放监听器
     */
    protected PlayScrollListener scrollListener;
    /**
     * Holds the texture. It stays INVISIBLE until a displayed-frame or size message reveals it,
     * and every stop path hides it again.
     */
    protected final View surfaceContainer;
    protected final TextureView textureView;
    /**
     * One controller shared by all positions: a new start replaces the previous stream, and stop
     * or destroy ends it.
     */
    protected final IHSLivePlayController playController;
    protected final RecyclerView recyclerView;
    protected final RecyclerView.LayoutManager layoutManager;
    protected final BannerSwipeRefreshLayout refreshLayout;
    protected final Activity activity;
    protected final IHSLiveService liveService;
    protected final IHSHostConfig hostConfig;
    /*
     * 页面是否恢复
     */
   protected boolean resumed;
    /**
     * 页面是否被创建
     */
    private boolean created;

    /**
     * 首帧已显示
     */
    private boolean firstFrameShown = false;

    /**
     * 页面是否处于前台（onResume 到 onStop 之间）
     */
    private boolean active;

    /**
     * 列表数据变化时重新检查当前播放
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        // A full data change forces a restart if a room is in preview, because positions may no
        // longer match.
        @Override
        public void onChanged() {
            super.onChanged();
            checkPerspective(true);
        }

        // Stops when a room is playing and the list is empty, starts when nothing plays and items
        // exist, and restarts when playing and forceRefresh is set. Example: with the room at
        // position 3, inserting at 5 gives forceRefresh false and nothing happens, while inserting
        // at 2 shifts the index and restarts.
        private void checkPerspective(boolean forceRefresh) {
            final boolean hasPerspective = scrollListener != null && scrollListener.currentRoomId > 0;
            final boolean isEmpty = adapter.getItemCount() <= 0;
            if (hasPerspective && isEmpty) {
                stopPerspective(false);
            } else if (!hasPerspective && !isEmpty) {
                startPerspective();
            } else if (hasPerspective && forceRefresh) {
                stopPerspective(false);
                startPerspective();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            // scrollListener is not null-checked here, because this observer is registered only
            // after a non-null listener is created in initScrollListener.
            checkPerspective(positionStart <= scrollListener.currentPosition);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            checkPerspective(positionStart <= scrollListener.currentPosition);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // A move matters if either end lies at or before the playing position, since either
            // end can shift its index.
            checkPerspective(fromPosition <= scrollListener.currentPosition || toPosition <= scrollListener.currentPosition);
        }
    };

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        this.created = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.created = false;
    }

    /**
     * Empty hook that every stop path calls; subclasses can end room status polling here.
     */
    public void stopRoomStatusDetect() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Both flags are set before startPerspective, because it checks resumed and
        // onPlayerMessage checks active.
        this.resumed = true;
        active = true;
        startPerspective();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        this.resumed = false;
        // Stops only when this page is visible and allowed to play; a hidden page was stopped when
        // its hint turned false while resumed.
        if (this.canPlay() && isVisible2User) {
            stopPerspective(false);
        }
        // Cleared so that after resuming, a VIDEO_SIZE_CHANGED can reveal the surface again before
        // the first frame.
        firstFrameShown = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // From here on, onPlayerMessage and sendPing ignore input.
        active = false;
        // The player and texture are destroyed only when the activity is finishing; otherwise the
        // player stays as onPause left it.
        if (this.canPlay() && activity.isFinishing()) {
            stopPerspective(true);
        }
        stopRoomStatusDetect();
    }



    /**
     * Debounce: the pending task is removed before posting, so repeated calls within 1000 ms
     * collapse into one run 1 s after the last call.
     */
    public void startPerspective() {
        if (canPlay() && resumed && isVisible2User) {
            recyclerView.removeCallbacks(perspectiveTask);
            recyclerView.postDelayed(perspectiveTask, 1000);
        }
    }

    /**
     * Re-evaluates canPlay. If false, it detaches the scroll listener, resets it and unregisters
     * the observer; if true, it rebuilds the listener and restarts playback.
     */
    public void init() {
        if (!canPlay()) {
            if (recyclerView != null && scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
                scrollListener.reset();
                adapter.unregisterAdapterDataObserver(adapterObserver);
            }
        } else if (initScrollListener()) {
            // Stops any room left from the previous listener, so its stream does not keep running
            // under the new one.
            if (scrollListener.currentRoomId > 0) {
                stopPerspective(false);
            }
            startPerspective();
        }
    }

    /**
     * Returns true only when a fresh listener was created and attached; a null recyclerView or a
     * null result from createScrollListener gives false.
     */
    private boolean initScrollListener() {
        if (recyclerView != null) {
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
                scrollListener.reset();
                // Unregistering first keeps the observer from being registered twice, which the
                // adapter's observable would reject with IllegalStateException.
                adapter.unregisterAdapterDataObserver(adapterObserver);
            }
            scrollListener = createScrollListener();
            if (scrollListener != null) {
                recyclerView.addOnScrollListener(scrollListener);
                adapter.registerAdapterDataObserver(adapterObserver);
                if (refreshLayout != null) {
                    refreshLayout.setStartEndRefreshListener(new I18nSwipeRefreshLayout.LeanRefreshListener() {
                        // Remembers whether the refresh gesture stopped a preview, so cancelling
                        // resumes playback only in that case.
                        boolean wasPlaying;

                        @Override
                        public void onGoingRefresh() {
                            if (scrollListener != null && scrollListener.currentRoomId > 0) {
                                // The preview is stopped while the pull gesture is under way.
                                stopPerspective(false);
                                wasPlaying = true;
                            }
                        }

                        @Override
                        public void onCancelRefresh() {
                            if (wasPlaying) {
                                startPerspective();
                            }
                            wasPlaying = false;
                        }
                    });
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Hook for INTERACT_SEI payloads; onPlayerMessage calls it only when the list is idle.
     */
    protected void onInteractSei(Object info) {

    }

    /**
     * Called after each successful stream start in switchToPosition; does nothing while inactive
     * or for a null room.
     */
    public void sendPing(Room room) {
        if (!active || room == null) {
            return;
        }
    }

    /**
     * The order matters. The pending task is cancelled first so a delayed run cannot restart
     * playback, then the surface is hidden, the item is marked not playing, the player is stopped
     * or destroyed, and the listener is reset to position -1.
     */
    public void stopPerspective(boolean tryDestroyTexture) {
        stopRoomStatusDetect();
        if (recyclerView != null) {
            recyclerView.removeCallbacks(perspectiveTask);
        }
        if (surfaceContainer != null) {
            surfaceContainer.setVisibility(View.INVISIBLE);
        }
        setRoomPlaying(false);
        if (playController != null) {
            if (tryDestroyTexture) {
                playController.destroy(textureView.getContext());
            } else {
                playController.stop(textureView.getContext());
            }
        }
        if (scrollListener != null) {
            // reset also reports onPositionChanged(-1, old) and sets currentRoomId to -1, so
            // checkPerspective sees nothing as playing.
            scrollListener.reset();
        }
    }

    /**
     * Subclasses update the current item's UI for the playing or stopped state.
     */
    abstract void setRoomPlaying(boolean play);

    @Override
    public void onPlayerMessage(IHSLivePlayController.HSPlayerMessage message, Object extra) {
        // Messages that arrive after onStop are dropped.
        if (!active)
            return;
        Room currentRoom = null;
        if (scrollListener != null) {
            currentRoom = scrollListener.getCurrentRoom();
        }
        if (message == IHSLivePlayController.HSPlayerMessage.DISPLAYED_PLAY) {
            // Messages received while the list scrolls are ignored; the next idle switch rechecks
            // the state.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // Audio-only rooms never reveal the surface. For others the container fades from
                // alpha 0 to 1 over 100 ms.
                if (surfaceContainer != null && surfaceContainer.getVisibility() != View.VISIBLE && currentRoom != null && !currentRoom.liveTypeAudio) {
                    surfaceContainer.setVisibility(View.VISIBLE);
                    surfaceContainer.setAlpha(0f);
                    surfaceContainer.animate().alpha(1f).setDuration(100).start();
                }
                setRoomPlaying(true);
                // Passing null makes logWindowEnd use the room at the current position.
                logWindowEnd(null);
                // Width sits in the low 16 bits and height in the bits above. Example: 720x1280
                // packs as 1280<<16 | 720 = 83886800, and the two shifts below recover 720 and
                // 1280.
                int wh = playController.getVideoSize();
                scrollListener.resizeSurfaceContainer(wh & 0xffff, wh >> 16);
                scrollListener.layoutSurfaceContainer();
                scrollListener.onPlayStarted();
                // Once set, VIDEO_SIZE_CHANGED stops revealing the surface and only resizes it.
                firstFrameShown = true;
            }
        } else if (message == IHSLivePlayController.HSPlayerMessage.VIDEO_SIZE_CHANGED) {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                if (surfaceContainer.getVisibility() != View.VISIBLE && !firstFrameShown && currentRoom != null && !currentRoom.liveTypeAudio) {
                    surfaceContainer.setVisibility(View.VISIBLE);
                    surfaceContainer.setAlpha(0f);
                    surfaceContainer.animate().alpha(1f).setDuration(100).start();
                }
                int wh = -1;
                try {
                    // extra is parsed through its string form. A null or non-numeric value fails
                    // to parse, so wh stays -1.
                    wh = Integer.valueOf(String.valueOf(extra));
                } catch (Throwable t) {
                }
                // Negative values skip the resize; this includes -1 from a failed parse and any
                // packed value whose height reaches 32768, which sets the sign bit.
                if (wh >= 0) {
                    scrollListener.resizeSurfaceContainer(wh & 0xffff, wh >> 16);
                    scrollListener.layoutSurfaceContainer();
                }
            }
        } else if (message == IHSLivePlayController.HSPlayerMessage.INTERACT_SEI) {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                onInteractSei(extra);
            }
        }
    }

    /**
     * Subclasses decide whether this feed may play previews. init, startPerspective, the delayed
     * task and the lifecycle stop paths all check it.
     */
    abstract boolean canPlay();

    /**
     * May return null; initScrollListener then reports failure and nothing is attached.
     */
    abstract PlayScrollListener createScrollListener();

    /**
     * Logs the time elapsed since the room's entry in showStartTimes. A null room falls back to
     * the current one, and a room with no entry logs nothing. The entry is not removed, so each
     * call for the same room logs again with a larger time.
     */
    public void logWindowEnd(Room room) {
        if (room == null) {
            room = scrollListener.getCurrentRoom();
        }
        if (room != null) {
            Long start = scrollListener.showStartTimes.get(room.id);
            if (start != null) {
                V3Utils.newEvent(V3Utils.TYPE.OTHER, "live_view", "live")
                        .put("event_module", eventType)
                        .put("anchor_id", room.owner == null ? 0L : room.owner.getId())
                        .put("request_id", String.valueOf(room.requestId))
                        .put("room_id", room.id)
                        .put("is_success", 0)
                        .put("time", SystemClock.currentThreadTimeMillis() - start)
                        .submit("livesdk_live_window_show_finish");
            }
        }
    }

    /**
     * Only mosaicStatus 0 counts as playable; switchToPosition checks the same field again before
     * starting.
     */
    protected boolean isRoomPlayable(Room room) {
        return room != null && room.mosaicStatus == 0;
    }

    /**
     * Repeated calls with the same value do nothing. Becoming visible schedules a start, which
     * checks resumed itself. Becoming hidden stops playback only when canPlay and resumed both
     * hold.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisible2User != isVisibleToUser) {
            isVisible2User = isVisibleToUser;
            if (isVisibleToUser) {
                startPerspective();
            } else if (canPlay() && resumed) {
                stopPerspective(false);
            }
        }
    }

    /**
     * recyclerView must be non-null, since its layout manager is read here. The lifecycle observer
     * is added last, so any lifecycle events replayed on registration see every field assigned.
     */
    BaseFeedRoomPlayComponent(PlayComponentHost host) {
        this.surfaceContainer = host.liveSurfaceContainer();
        this.textureView = host.liveTextureView();
        this.playController = host.livePlayController();
        this.recyclerView = host.recyclerView();
        this.layoutManager = recyclerView.getLayoutManager();
        this.adapter = host.adapter();
        this.refreshLayout = host.swipeRefreshLayout();
        this.activity = host.activity();
        this.liveService = host.liveSDKService();
        this.eventType = host.eventType();
        this.hostConfig = host.liveConfig();
        host.lifecycle().addObserver(this);
    }

    /**
     * currentPosition -1 means no position. currentRoomId is -1 after reset, 0 when the position
     * holds no room or the start failed, and the room id once one was chosen; only values above 0
     * count as playing.
     */
    abstract class PlayScrollListener extends RecyclerView.OnScrollListener {
        int currentPosition = -1;

        long currentRoomId = -1;

        protected LinkedHashMap<Long, Long> frogCacheLive = new LinkedHashMap<Long, Long>();
        protected LinkedHashMap<Long, Long> frogCacheRoom = new LinkedHashMap<Long, Long>();
        /**
         * Maps a room id to the thread-clock milliseconds when its stream was started;
         * logWindowShow and logWindowEnd read it.
         */
        protected LinkedHashMap<Long, Long> showStartTimes = new LinkedHashMap<>();

        protected void onBeforePageSwitch() {

        }

        protected void onPlayStarted() {

        }

        /**
         * 尺寸适配
         *
         * @param texWidth
         * @param texHeight
         */
        public abstract void resizeSurfaceContainer(int texWidth, int texHeight);

        /**
         * 只调整外框宽高
         */
        public abstract void layoutSurfaceContainer();

        /**
         * The default {-1, -1} makes onVisibleRangeChanged return early; subclasses can report a
         * real range.
         */
        protected int[] getVisibleRange() {
            return new int[]{-1, -1};
        }

        public void clearFrogCache() {
            frogCacheLive.clear();
            frogCacheRoom.clear();
            showStartTimes.clear();
        }

        /**
         * Only feed items of type 1 or 201 carry a Room; any other type, or no item, gives null.
         */
        Room getCurrentRoom() {
            FeedItem currentFeedItem = adapter.getFeedItem(currentPosition);
            if (currentFeedItem != null && (currentFeedItem.type == 1 || currentFeedItem.type == 201)) {
                return (Room) currentFeedItem.item;
            }
            return null;
        }

        /**
         * Null unless the current position holds a room; it is also null when the holder is not
         * laid out.
         */
        public RecyclerView.ViewHolder getCurrentPlayViewHolder() {
            RecyclerView.ViewHolder viewHolder = null;
            if (recyclerView != null) {
                viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
                if (getRoomAt(currentPosition) == null) {
                    viewHolder = null;
                }
            }
            return viewHolder;
        }

        public abstract void refreshCurrentRoomStatus();

        /**
         * Subclasses choose the adapter position to play once scrolling settles.
         */
        protected abstract int findPlayPosition(boolean byUserScroll);

        /**
         * onPositionChanged gets the old position before it is cleared, so hooks can undo state
         * for that item.
         */
        public void reset() {
            onPositionChanged(-1, currentPosition);
            currentPosition = -1;
            currentRoomId = -1;
            if (surfaceContainer != null) {
                surfaceContainer.setVisibility(View.INVISIBLE);
            }
            setRoomPlaying(false);
        }

        Room getRoomAt(int position) {
            FeedItem next = adapter.getFeedItem(position);
            return next != null && (next.type == 201 || next.type == 1) ? (Room) next.item : null;
        }

        /**
         * Returns early while paused or hidden, and also for a range end of -1.
         */
        protected void onVisibleRangeChanged(int[] ids) {
            if (!resumed || !isVisible2User) {
                return;
            }
            int[] range = ids;
            if (range[1] <= -1) {
                return;
            }
        }

        /**
         * Reads the start time stored just before this call, so the logged time is close to zero.
         */
        private void logWindowShow(Room room) {
            if (room != null) {
                long start = scrollListener.showStartTimes.get(room.id);
                V3Utils.newEvent(V3Utils.TYPE.OTHER, "live_view", "live")
                        .put("event_module", eventType)
                        .put("anchor_id", room.owner == null ? 0L : room.owner.getId())
                        .put("request_id", String.valueOf(room.requestId))
                        .put("room_id", room.id)
                        .put("is_success", 0)
                        .put("time", SystemClock.currentThreadTimeMillis() - start)
                        .submit("livesdk_live_window_show_start");
            }
        }

        /**
         * 切换到新的位置,列表在动/翻页
         */
        void switchToPosition(int newPosition) {
            // Does nothing while paused or hidden; the same gates are checked again by
            // perspectiveTask before calling in.
            if (!resumed || !isVisible2User) {
                return;
            }
            //切换视频
            if (playController != null) {
                // The preview flag is set before any start or stop on this path.
                playController.setPreviewFlag(true);
            }
            // Same position, three outcomes: an unplayable or audio room is stopped and hidden; a
            // stream already playing the same URL is revealed once its first frame is decoded;
            // anything else falls through to a full restart.
            if (newPosition == currentPosition) {
                FeedItem feedItem = adapter.getFeedItem(currentPosition);
                if (feedItem != null && (feedItem.type == 201 || feedItem.type == 1)) {
                    Room room = (Room) feedItem.item;
                    currentRoomId = room.getId();

                    if (!isRoomPlayable(room) || room.liveTypeAudio) {
                        playController.stop(textureView.getContext());
                        if (surfaceContainer != null) {
                            surfaceContainer.setVisibility(View.INVISIBLE);
                        }
                        stopRoomStatusDetect();
                        setRoomPlaying(false);
                        return;
                    }

                    if (playController.isPlaying()) {
                        if (room.isPullUrlValid() && !room.liveTypeAudio && TextUtils.equals(playController.getUrl(), room.buildPullUrl())) {
                            if (surfaceContainer != null && surfaceContainer.getVisibility() != View.VISIBLE) {
                                if (playController.isFirstFrameDecoded()) {
                                    setRoomPlaying(true);
                                    logWindowEnd(room);
                                    surfaceContainer.setVisibility(View.VISIBLE);
                                    int wh = playController.getVideoSize();
                                    resizeSurfaceContainer(wh & 0xffff, wh >> 16);
                                } else {
                                    // Waits without relayout; the DISPLAYED_PLAY message reveals
                                    // the surface later.
                                    return;
                                }
                            }
                            layoutSurfaceContainer();
                            return;
                        }
                    }
                } else {
                    // A non-room item records 0 and falls through to the common switch path.
                    currentRoomId = 0;
                }
            }
            // The item is marked not playing only if it had been shown.
            if (surfaceContainer.getVisibility() == View.VISIBLE) {
                setRoomPlaying(false);
            }
            surfaceContainer.setVisibility(View.INVISIBLE);
            onBeforePageSwitch();
            // Hooks get the old position before it is replaced.
            onPositionChanged(newPosition, currentPosition);
            this.currentPosition = newPosition;
            stopRoomStatusDetect();
            FeedItem feedItem = adapter.getFeedItem(currentPosition);
            if (feedItem != null && (feedItem.type == 1 || feedItem.type == 201)) {
                Room room = (Room) feedItem.item;
                currentRoomId = room.getId();
                // On mobile data: with IS_VIGO set, only 4G may play; otherwise without IS_I18N,
                // the host config must allow mobile playback. Returning here leaves the room id
                // recorded with no stream started.
                if (NetworkUtils.isMobile(ResourceUtils.getContext())) {
                    if (AppConfig2.IS_VIGO && NetworkUtils.getNetworkType(ResourceUtils.getContext()) != NetworkUtils.NetworkType.MOBILE_4G) {
                        return;
                    } else if (!AppConfig2.IS_I18N && !hostConfig.appConfig().canPlayInMobile()) {
                        return;
                    }
                    if (!AppConfig2.IS_I18N) {
                        long lastTime = PreferenceKeys.LAST_TIME_SHOW_MOBILE_NETWORK_TIP.getValue();
                        // The setting is in days, multiplied by 86,400,000 ms. Example: a value of
                        // 1 shows the tip at most once per 24 hours, and the time of showing is
                        // stored.
                        if (System.currentTimeMillis() - lastTime > SettingKeys2.DEFAULT_DURATION_SHOW_PREVIEW_TIP.getValue() * (24 * 3600 * 1000F)) {
                            ToastUtils.showTopRedToast(activity, R.string.jqe, -1);
                            PreferenceKeys.LAST_TIME_SHOW_MOBILE_NETWORK_TIP.setValue(System.currentTimeMillis());
                        }
                    }
                }
                // Starts only for status other than 4, mosaicStatus 0 and a valid pull URL;
                // otherwise the player is stopped.
                if (room.status != 4 && room.mosaicStatus == 0 && room.isPullUrlValid()) {
                    StreamUrl.SrConfig srConfig = room.getPullSrConfig();
                    try {
                        // With no SR config, default-built options are used.
                        IHSLivePlayController.HSSrOptions options = srConfig == null ? IHSLivePlayController.HSSrOptions.builder().build() :
                                IHSLivePlayController.HSSrOptions.builder().enable(srConfig.enabled).antiAlias(srConfig.antiAlias).strength(srConfig.strength).build();
                        playController.start(room.buildPullUrl(), textureView, room.getStreamType().ordinal(), options, BaseFeedRoomPlayComponent.this);
                        // Previews always start muted.
                        playController.setMute(true, textureView.getContext());
                        sendPing(room);
                        // The start time is stored before logWindowShow, which reads it back.
                        showStartTimes.put(room.getId(), SystemClock.currentThreadTimeMillis());
                        logWindowShow(room);
                    } catch (Exception ignore) {
                        // Any failure to start records 0, so checkPerspective treats the list as
                        // not playing.
                        currentRoomId = 0;
                    }
                } else {
                    playController.stop(textureView.getContext());
                }
            } else {
                currentRoomId = 0;
            }

        }

        /**
         * 当前播放的Position变了
         *
         * @param position
         * @param oldPosition
         */
        void onPositionChanged(int position, int oldPosition) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Acts only when scrolling settles while resumed; perspectiveTask calls this method
            // directly to simulate that settle.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && resumed) {
                int newPosition = findPlayPosition(true);
                switchToPosition(newPosition);
                onVisibleRangeChanged(getVisibleRange());
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Keeps a visible surface aligned with its item while the list moves.
            if (surfaceContainer == null || surfaceContainer.getVisibility() == View.VISIBLE) {
                layoutSurfaceContainer();
            }
        }
    }

    /**
     * Re-checks every gate at run time, since state can change during the 1 s delay; an empty
     * adapter or a missing listener skips the run.
     */
    private final Runnable perspectiveTask = new Runnable() {
        @Override
        public void run() {
            if (resumed && isVisible2User && recyclerView != null
                    && recyclerView.getAdapter() != null
                    && recyclerView.getAdapter().getItemCount() != 0
                    && canPlay() && scrollListener != null) {
                scrollListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    };

    /**
     * Supplies the views, adapter, lifecycle, controller and services the constructor reads.
     */
    public interface PlayComponentHost {
        LiveCoverInfoView liveCoverView();

        FollowLiveCoverInfoView followliveCoverView();

        View liveSurfaceContainer();

        BannerSwipeRefreshLayout swipeRefreshLayout();

        RecyclerView recyclerView();

        Activity activity();

        FeedAdapter3 adapter();

        Lifecycle lifecycle();

        String eventType();

        TextureView liveTextureView();

        IHSLivePlayController livePlayController();

        IHSLiveService liveSDKService();

        IHSHostConfig liveConfig();
    }

}
