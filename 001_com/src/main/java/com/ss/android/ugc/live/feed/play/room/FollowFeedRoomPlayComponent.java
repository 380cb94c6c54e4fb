/*
 * Runs inline live-room playback in a staggered-grid follow feed. It picks which visible live cell
 * plays, lays the shared video surface over that cell, and sends window-show, duration and
 * cover-show events. The inner FollowFeedScrollPlayHelper is created lazily by
 * createScrollListener. It tracks fully visible live positions and a queue of untried candidates,
 * and when scrolling goes idle it switches to the first playable one. setRoomPlaying starts or
 * stops logging and the guess-draw panel, which onInteractSei creates on the first string SEI
 * payload. The panel's listener shrinks and restores surfaceContainer through isGuessDrawing and
 * originalCoverParams, and layoutSurfaceContainer reapplies the same offsets while the panel is
 * open.
 */
package com.ss.android.ugc.live.feed.play.room;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.android.livesdk.feed.log.LiveFeedLogger;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.live.feed.adapter.live.FollowLiveViewHolder;
import com.ss.android.ugc.live.feed.ui.FollowLiveCoverInfoView;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowFeedRoomPlayComponent extends BaseFeedRoomPlayComponent {
    /**
     * Created once in createScrollListener and then reused. showGuessPanelAndVideoView and
     * resetGuessPanelAndVideoView dereference it directly, so they rely on that call having
     * happened first.
     */
    private FollowFeedScrollPlayHelper feedPlayHelper;
    /**
     * Handed to guessDrawPanel.start. It routes the panel's show, hide and parse-failure callbacks
     * back into this component.
     */
    private com.bytedance.android.livesdkapi.depend.guessdraw.LiveGuessDrawPanelListener guessDrawListener;
    /**
     * Stays null until onInteractSei receives a string payload, so start and stop calls made
     * before then are skipped.
     */
    private com.bytedance.android.livesdkapi.depend.guessdraw.LiveGuessDrawPanel guessDrawPanel;
    /**
     * Supplied by the host and possibly null; every use checks it first.
     */
    private FollowLiveCoverInfoView liveCoverView;
    /**
     * Read only in onVisibleRangeChanged, where it gates cover-show logging.
     */
    public boolean isFromMomentFeed;

    //是否正在打开竞猜或你画我猜等互动直播间玩法
    public boolean isGuessDrawing;

    //记录显示竞猜面板前surfaceContainer的布局参数，收起面板时需要还原
    private FrameLayout.LayoutParams originalCoverParams;

    /**
     * Start time of the current window-show. sendWindowDurationLog sets it to -1 afterwards, so
     * each show yields at most one duration event.
     */
    private long windowShowTime;

    public FollowFeedRoomPlayComponent(BaseFeedRoomPlayComponent.PlayComponentHost host) {
        super(host);
        this.liveCoverView = host.followliveCoverView();
        this.guessDrawListener = new com.bytedance.android.livesdkapi.depend.guessdraw.LiveGuessDrawPanelListener() {
            @Override
            public void showDrawingPanel(View panel) {
                showGuessPanelAndVideoView(panel);
            }

            @Override
            public void hideDrawingPanel() {
                resetGuessPanelAndVideoView();
            }

            @Override
            public void onParseFail(Throwable throwable) {
                onSeiDataParseFail(throwable);
            }
        };
    }

    /**
     * Fixed to true, so in initLiveCover only the I18N flag and a null room decide whether the
     * cover shows.
     */
    private boolean shouldShowLiveCover() {
        return true;
    }

    @Override
    void setRoomPlaying(boolean isPlaying) {
        if (isPlaying) {
            sendWindowShowLog();
            initScrollListener();
        } else {
            sendWindowDurationLog();
            stopObserveGuessDrawData();
        }
    }

    /**
     * Room fields are added only when the scroll listener has a current room. A missing owner is
     * reported as anchor_id "0".
     */
    private void sendWindowShowLog(){
        windowShowTime = System.currentTimeMillis();
        Map<String, String> params = new HashMap();
        params.put("event_belong", "live_view");
        params.put("event_page", "live");
        params.put("enter_from_merge", "moment");
        params.put("enter_method", "live_cell_cover");
        if(scrollListener != null && scrollListener.getCurrentRoom() != null) {
            Room room = scrollListener.getCurrentRoom();
            params.put("log_pb", room.logPb);
            params.put("anchor_id", String.valueOf(room.owner == null ? 0 : room.owner.getId()));
            params.put("request_id", room.requestId);
            params.put("room_id", String.valueOf(room.getId()));
        }
        LiveFeedLogger.inst().sendLog("livesdk_live_window_show", params);
    }

    private void sendWindowDurationLog(){
        // Duration is the current time minus the show time. For example, shown at 10000 ms and
        // stopped at 13500 ms gives "3500". After a report the time is -1, so a second false call
        // with no show in between sends nothing.
        if(windowShowTime >= 0) {
            Map<String, String> params = new HashMap();
            params.put("event_belong", "live_view");
            params.put("event_page", "live");
            params.put("enter_from_merge", "moment");
            params.put("enter_method", "live_cell_cover");
            if(scrollListener != null && scrollListener.getCurrentRoom() != null) {
                Room room = scrollListener.getCurrentRoom();
                params.put("log_pb", room.logPb);
                params.put("anchor_id", String.valueOf(room.owner == null ? 0 : room.owner.getId()));
                params.put("request_id", room.requestId);
                params.put("room_id", String.valueOf(room.getId()));
            }
            params.put("duration", String.valueOf(System.currentTimeMillis() - windowShowTime));
            LiveFeedLogger.inst().sendLog("live_window_duration", params);
            windowShowTime = -1;
        }
    }

    @Override
    boolean canPlay() {
        // Inline playback in this feed is switched on or off by this setting value.
        return SettingKeys2.FOLLOW_FEED_LIVE_CELL_BEHAVIOR.getValue();
    }

    @Override
    BaseFeedRoomPlayComponent.ScrollPlayHelper createScrollListener() {
        // Returns the same helper on every call, so its position lists persist. The layout manager
        // it holds is the one present at the first call.
        if (this.feedPlayHelper == null) {
            this.feedPlayHelper = new FollowFeedScrollPlayHelper(this.layoutManager);
        }

        return this.feedPlayHelper;
    }

    /**
     * Does nothing until the scroll listener exists.
     */
    public void clearFrogCache() {
        if (this.scrollListener != null) {
            this.scrollListener.clearFrogCache();
        }
    }

    //开始监听竞猜画板数据
    private void initScrollListener() {
        // The panel is started only after onInteractSei has created it and while an activity is
        // attached; otherwise this call has no effect.
        if (!AppConfig2.IS_I18N && guessDrawPanel != null && activity != null) {
            guessDrawPanel.start(activity, ResourceUtils.dp2Px(138), ResourceUtils.dp2Px(171), guessDrawListener);
        }
    }

    //停止监听竞猜画板数据
    public void stopObserveGuessDrawData() {
        if (!AppConfig2.IS_I18N && guessDrawPanel != null) {
            guessDrawPanel.stop();
        }
    }

    /**
     * Base handling runs first. Only String payloads reach the panel; any other object is ignored
     * here.
     */
    @Override protected void onInteractSei(Object data) {
        super.onInteractSei(data);
        if (!AppConfig2.IS_I18N && activity != null && data instanceof String && TTLiveSDK.getLiveService() != null) {
            if (guessDrawPanel == null) {
                // Fetched once from the live service and reused for all later payloads.
                guessDrawPanel = TTLiveSDK.getLiveService().getLiveGuessDrawPanel();
            }
            guessDrawPanel.parseSeiData((String) data);
        }
    }

    //初始化直播间封面信息，无房间或海外版时隐藏封面
    public void initLiveCover(Room room) {
        // Called from resizeSurfaceContainer each time a video size arrives. The cover gets the
        // room's info and is shown; otherwise it is hidden, but only if it is currently visible.
        if (!AppConfig2.IS_I18N && room != null && shouldShowLiveCover()) {
            if (liveCoverView != null) {
                liveCoverView.setRoomInfo(room);
                liveCoverView.setVisibility(View.VISIBLE);
            }
        } else {
            if (liveCoverView != null && liveCoverView.getVisibility() == View.VISIBLE) {
                liveCoverView.setVisibility(View.GONE);
            }
        }
    }

    //显示竞猜面板时，缩小surfaceContainer并调整其位置，避免覆盖面板
    public void showGuessPanelAndVideoView(View panel) {
        RecyclerView.ViewHolder viewHolder = feedPlayHelper.getCurrentPlayViewHolder();
        // The isGuessDrawing guard matters: a repeated show callback would otherwise save the
        // already-shrunken params as originalCoverParams, and the later reset would never restore
        // the full size.
        if (viewHolder instanceof FollowLiveViewHolder && !isGuessDrawing) {
            isGuessDrawing = true;
            //显示竞猜面板
            ((FollowLiveViewHolder) viewHolder).showGuessDrawPanel(panel);

            //设置视频容器布局
            originalCoverParams = (FrameLayout.LayoutParams) surfaceContainer.getLayoutParams();
            // The small window keeps the original gravity, and its margins are the original ones
            // plus fixed offsets. For example, if dp2Px(143) returns 286 and the saved topMargin
            // is 200, the new topMargin is 486.
            FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(ResourceUtils.dp2Px(63), ResourceUtils.dp2Px(112));
            newParams.gravity = originalCoverParams.gravity;
            newParams.topMargin = originalCoverParams.topMargin + ResourceUtils.dp2Px(143);
            newParams.rightMargin = originalCoverParams.rightMargin + ResourceUtils.dp2Px(12);
            surfaceContainer.setLayoutParams(newParams);
            // Hidden so it does not sit over the shrunken video.
            if (liveCoverView != null) {
                liveCoverView.setVisibility(View.GONE);
            }
        }
    }

    //竞猜面板收回时，还原surfaceContainer位置视图
    public void resetGuessPanelAndVideoView() {
        // Does nothing unless a panel is showing. The flag is cleared before
        // layoutSurfaceContainer runs, so that call recomputes margins without the panel offsets.
        if (isGuessDrawing) {
            isGuessDrawing = false;
            RecyclerView.ViewHolder viewHolder = feedPlayHelper.getCurrentPlayViewHolder();
            if (viewHolder instanceof FollowLiveViewHolder) {
                ((FollowLiveViewHolder) viewHolder).hideGuessDrawPanel();
            }
            // Restores the saved params. The following layout pass then realigns them to the
            // cell's current position, which may have moved by scrolling while the panel was open.
            if (originalCoverParams != null) {
                surfaceContainer.setLayoutParams(originalCoverParams);
            }
            feedPlayHelper.layoutSurfaceContainer();
            if (liveCoverView != null) {
                // Made visible again no matter what initLiveCover last decided.
                liveCoverView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Parse failures forwarded by the panel listener are ignored.
     */
    public void onSeiDataParseFail(Throwable throwable) {
    }

    /**
     * Set by the owner; it enables the moment-feed cover logging in onVisibleRangeChanged.
     */
    public void setIsFromMomentFeed(boolean isFromMomentFeed) {
        this.isFromMomentFeed = isFromMomentFeed;
    }

    /**
     * Scroll-driven player selection for the staggered grid. It matches the shared
     * surfaceContainer to the playing cell and keeps the two position lists that findPlayPosition
     * consumes.
     */
    class FollowFeedScrollPlayHelper extends BaseFeedRoomPlayComponent.ScrollPlayHelper {
        /**
         * visiblePositions holds adapter positions of fully visible live cells, rebuilt only when
         * empty. pendingPositions holds the candidates findPlayPosition has not yet tried,
         * refilled from visiblePositions when empty. Both are cleared on every scroll and by
         * reset.
         */
        List<Integer> visiblePositions = new ArrayList();
        List<Integer> pendingPositions = new ArrayList();
        /**
         * Must be a StaggeredGridLayoutManager, because collectVisiblePositions casts it.
         */
        private RecyclerView.LayoutManager layoutManager;

        FollowFeedScrollPlayHelper(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void refreshCurrentRoomStatus() {
            if (recyclerView != null) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(this.currentPosition);
                if (holder != null && holder instanceof FollowLiveViewHolder) {
                    Room room = getRoomAt(this.currentPosition);
                    if(room != null && room.status == 4){
                        if(surfaceContainer != null){
                            surfaceContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }

        @Override
        public void layoutSurfaceContainer() {
            View player = this.layoutManager.findViewByPosition(this.currentPosition);
            if (player != null && player.getBottom() >= 0 && recyclerView.getParent() != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) surfaceContainer.getLayoutParams();
                params.topMargin = player.getTop() + ((View)recyclerView.getParent()).getPaddingTop();
                params.rightMargin = ((View)recyclerView.getParent()).getWidth() - player.getLeft() - player.getWidth();
                // Adds the same offsets used by showGuessPanelAndVideoView, so the small window
                // stays in place while the list scrolls.
                if(isGuessDrawing) {
                    //设置视频容器布局
                    params.topMargin = params.topMargin + ResourceUtils.dp2Px(143);
                    params.rightMargin = params.rightMargin + ResourceUtils.dp2Px(12);
                }
                surfaceContainer.setLayoutParams(params);
            } else {
                stopPerspective(false);
            }
        }

        @Override
        void onPositionChanged(int old, int now) {
            if (old != now) {
                this.setPlayStatus(now, false);
                this.setPlayStatus(old, true);
            }
        }

        /**
         * Positions without an attached holder, or with a non-live holder, are skipped silently.
         */
        private void setPlayStatus(int position, boolean play) {
            if (recyclerView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null && viewHolder instanceof FollowLiveViewHolder) {
                    ((FollowLiveViewHolder) viewHolder).onPlayStatusChange(play);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Acts only when the scroll state becomes 0 (idle) while the screen is resumed.
            // onScrolled emptied the lists, so they are rebuilt here. If the current cell is still
            // fully visible, playback stays where it is.
            if (newState == 0 && resumed) {
                this.collectVisiblePositions();
                if (!this.visiblePositions.contains(this.currentPosition)) {
                    this.switchToPosition(this.findPlayPosition(true));
                    this.onVisibleRangeChanged(this.getVisibleRange());
                }
            }

        }

        @Override
        public void reset() {
            // Clearing both lists makes the next search start from the current screen.
            super.reset();
            if (!Lists.isEmpty(this.visiblePositions)) {
                this.visiblePositions.clear();
            }

            if (!Lists.isEmpty(this.pendingPositions)) {
                this.pendingPositions.clear();
            }

        }

        @Override
        protected void onVisibleRangeChanged(int[] visibleRange) {
            super.onVisibleRangeChanged(visibleRange);
            if(isFromMomentFeed && !AppConfig2.IS_I18N) {
                FeedItem feedItem = FollowFeedRoomPlayComponent.this.adapter.getFeedItem(visibleRange[1]);
                if (feedItem != null && feedItem.type == 201) {
                    Room room = (Room)feedItem.item;
                    if (this.frogCacheLive.get(room.getId()) == null) {
                        this.frogCacheLive.put(room.getId(), System.currentTimeMillis());

                        Map<String, String> params = new HashMap();
                        params.put("enter_from_merge", "moment");
                        params.put("enter_method", "live_cell_cover");
                        params.put("log_pb", room.logPb);
                        params.put("anchor_id", String.valueOf(room.getOwnerId()));
                        params.put("request_id", room.requestId);
                        params.put("room_id", String.valueOf(room.getId()));
                        params.put("show_type", "stay");

                        V3Utils.newEvent().put(params).submit("livesdk_live_cover_show");
                        logPreviousCoverShows(visibleRange[1]);
                    }
                }
            }
        }

        //为停留位置之前尚未上报过的直播封面补报展示事件
        private void logPreviousCoverShows(int stayPosition){
            if(stayPosition != -1) {
                for (int i = stayPosition; i > 0; i--) {
                    FeedItem feedItem = FollowFeedRoomPlayComponent.this.adapter.getFeedItem(i-1);
                    if (feedItem != null && feedItem.type == 201) {
                        Room room = (Room) feedItem.item;
                        if(this.frogCacheLive.get(room.getId()) == null && this.frogCacheRoom.get(room.getId()) == null) {
                            this.frogCacheRoom.put(room.getId(), System.currentTimeMillis());
                            Map<String, String> params = new HashMap();
                            params.put("enter_from_merge", "moment");
                            params.put("enter_method", "live_cell_cover");
                            params.put("log_pb", room.logPb);
                            params.put("anchor_id", String.valueOf(room.owner == null ? 0 : room.owner.getId()));
                            params.put("request_id", room.requestId);
                            params.put("room_id", String.valueOf(room.getId()));
                            params.put("show_type", "streak");

                            V3Utils.newEvent().put(params).submit("livesdk_live_cover_show");
                        }
                    }
                }
            }
        }

        @Override
        protected int[] getVisibleRange() {
            int[] visibleRange = new int[]{-1, -1};
            if (recyclerView != null) {
                int[] firstPositions = ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPositions((int[])null);
                int firstVisibleItem = firstPositions == null && firstPositions.length == 0 ? -1 : firstPositions[0];
                int[] lastPositions = ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPositions((int[])null);
                int lastVisibleItem = lastPositions != null && lastPositions.length != 0 ? lastPositions[0] : -1;
                if (firstVisibleItem != -1 && lastVisibleItem != -1) {
                    int recyclerViewHeight = recyclerView.getHeight();

                    for(int i = firstVisibleItem; i <= lastVisibleItem; ++i) {
                        View itemView = recyclerView.getLayoutManager().findViewByPosition(i);
                        if (itemView != null) {
                            int itemHeight = itemView.getBottom() - itemView.getTop();
                            float halfHeightOfView = (float)itemHeight * 0.7F;
                            float increasedOffset = 0.7F * (float)itemHeight;
                            if (itemView.getTop() > 0 && itemView.getTop() <= (int)((float)recyclerViewHeight - increasedOffset)) {
                                FeedItem feedItem = FollowFeedRoomPlayComponent.this.adapter.getFeedItem(i);
                                if (feedItem != null && feedItem.type == 201) {
                                    visibleRange[1] = i;
                                }
                            }

                            if (itemView.getBottom() > 0 && (float)itemView.getBottom() < halfHeightOfView) {
                                visibleRange[0] = i;
                            }
                        }
                    }
                }
            }

            return visibleRange;
        }

        @Override
        protected int findPlayPosition(boolean shouldKeepPosition) {
            if (recyclerView == null) {
                return -1;
            } else {
                if (Lists.isEmpty(this.visiblePositions)) {
                    this.collectVisiblePositions();
                }

                if (Lists.isEmpty(this.pendingPositions)) {
                    this.pendingPositions.addAll(this.visiblePositions);
                }

                if (this.pendingPositions.contains(this.currentPosition)) {
                    // Integer.valueOf makes this call remove(Object) by value rather than
                    // remove(int) by index.
                    this.pendingPositions.remove(Integer.valueOf(this.currentPosition));
                    if (shouldKeepPosition) {
                        return this.currentPosition;
                    }
                }

                while(this.pendingPositions.size() > 0) {
                    int position = (Integer)this.pendingPositions.remove(0);
                    Room room = this.getRoomAt(position);
                    if (room != null && isRoomPlayable(room) && room.status == 2) {
                        return position;
                    }
                }

                return -1;
            }
        }

        @Override
        protected void onBeforePageSwitch() {
            stopObserveGuessDrawData();
        }

        //收集当前完全可见且为直播间的条目位置
        private void collectVisiblePositions() {
            if (Lists.isEmpty(this.visiblePositions)) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)this.layoutManager;
                if (layoutManager != null) {
                    int visibleCount = layoutManager.getChildCount();

                    for(int i = 0; i < visibleCount; ++i) {
                        View view = layoutManager.getChildAt(i);
                        if (layoutManager.isViewPartiallyVisible(view, true, true)) {
                            int position = recyclerView.getChildAdapterPosition(view);
                            if (this.getRoomAt(position) != null) {
                                this.visiblePositions.add(position);
                            }
                        }
                    }
                }
            }

        }

        @Override
        public void resizeSurfaceContainer(int videoWidth, int videoHeight) {
            if (videoWidth != 0 && videoHeight != 0) {
                View player = this.layoutManager.findViewByPosition(this.currentPosition);
                if (player != null) {
                    boolean isPortrait = videoHeight > videoWidth;
                    FollowFeedRoomPlayComponent.this.initLiveCover(getCurrentRoom());

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceContainer.getLayoutParams();
                    params.height = player.getHeight();
                    params.width = player.getWidth();
                    if (textureView instanceof FixedTextureView && isPortrait) {
                        ((FixedTextureView)textureView).resize(4, params.width, params.height, videoWidth, videoHeight);
                    }
                    surfaceContainer.setLayoutParams(params);
                    if(!isPortrait) {
                        //横屏的情况下，中间小窗口
                        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) textureView.getLayoutParams();
                        videoParams.width = player.getWidth();
                        // Casting to float before multiplying avoids integer-division loss, and
                        // the int cast then truncates. For example, width 540 with 1280x720 video
                        // gives 303.
                        videoParams.height = (int) ((float) player.getWidth() * videoHeight / videoWidth);
                        videoParams.gravity = Gravity.CENTER_VERTICAL;
                        textureView.setLayoutParams(videoParams);
                        surfaceContainer.setBackgroundColor(ResourceUtils.getColor(R.color.aaf));
                    } else {
                        //竖屏的情况下，铺满容器
                        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        textureView.setLayoutParams(videoParams);
                        surfaceContainer.setBackgroundColor(ResourceUtils.getColor(R.color.awy));
                    }
                }
            } else {
                this.surfaceContainer.setVisibility(View.INVISIBLE);
                FollowFeedRoomPlayComponent.this.setRoomPlaying(false);
            }

        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            if (!Lists.isEmpty(this.visiblePositions)) {
                this.visiblePositions.clear();
            }
            if (!Lists.isEmpty(this.pendingPositions)) {
                this.pendingPositions.clear();
            }
        }
    }
}
