/*
 * Drives inline live-room playback inside a staggered-grid location feed. The inner scroll
 * listener collects the fully visible room cells once scrolling settles, picks the next room to
 * play, and keeps the shared surface container placed over that cell. It also sends cover-show
 * events, keyed by room id in frogCacheLive and frogCacheRoom so that each room is logged at most
 * once until clearFrogCache runs. String SEI data is passed to a guess-draw panel from the live
 * SDK. Through the callback, that panel shrinks and shifts the surface container, and the saved
 * layout is restored when drawing ends. setRoomPlaying pairs a window-show log and panel start
 * with a duration log and panel stop.
 */
package com.ss.android.ugc.live.feed.play.room;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.android.livesdk.feed.log.FeedLogSender;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.android.livesdkapi.depend.guessdraw.ILiveGuessDrawCallback;
import com.bytedance.android.livesdkapi.depend.guessdraw.ILiveGuessDrawPanel;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.live.feed.adapter.LocationVideoViewHolder1;
import com.ss.android.ugc.live.feed.adapter.LiveCoverViewHolder;
import com.ss.android.ugc.live.feed.adapter.VideoCoverViewHolder;
import com.ss.android.ugc.live.feed.adapter.live.LocationLiveViewHolder1;
import com.ss.android.ugc.live.feed.ui.LiveCoverInfoView;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationFeedRoomPlayComponent extends BaseFeedRoomPlayComponent {
    /**
     * Created lazily by createScrollListener. The guess-draw methods call it directly, so they
     * expect that method to have run first.
     */
    private LocationScrollListener playController2;
    public boolean isFromCityFeed;
    private LiveCoverInfoView liveCoverView;
    /**
     * Also read by layoutSurfaceContainer, so the guess-draw offsets survive any re-layout that
     * happens while drawing.
     */
    public boolean isGuessDrawing; // 标记是否在猜画中
    private ILiveGuessDrawPanel guessDrawPanel;
    private ILiveGuessDrawCallback guessDrawCallback;
    /**
     * Surface container params captured when drawing starts. resetGuessPanelAndVideoView puts them
     * back.
     */
    private FrameLayout.LayoutParams surfaceLayoutParams;
    /**
     * Set when playback starts. sendWindowDurationLog sets it to -1 after logging, so a stop with
     * no new start sends nothing.
     */
    private long roomShowStartTime;

    public LocationFeedRoomPlayComponent(BaseFeedRoomPlayComponent.PlayComponentHost host) {
        super(host);
        this.liveCoverView = host.liveCoverView();

        // Forwards the panel's show, hide and parse-failure events to this component's methods.
        this.guessDrawCallback = new ILiveGuessDrawCallback() {

            @Override
            public void showDrawingPanel(View view) {
                showGuessPanelAndVideoView(view);
            }

            @Override
            public void hideDrawingPanel() {

                resetGuessPanelAndVideoView();
            }

            @Override
            public void onParseFail(Throwable e) {
                LocationFeedRoomPlayComponent.this.onSeiDataParseFail(e);
            }
        };
    }

    @Override
    BaseFeedRoomPlayComponent.PlayScrollListener createScrollListener() {

        // Built only once, so every call returns the same listener instance.
        if (playController2 == null) {
            playController2 = new LocationScrollListener(this.layoutManager);
        }
        return playController2;
    }

    /**
     * Parse failures are ignored here. Subclasses may override this hook.
     */
    public void onSeiDataParseFail(Throwable e) {
        // stay empty
    }

    public void clearFrogCache() {
        if (scrollListener != null) {
            scrollListener.clearFrogCache();
        }
    }


    public void stopObserveGuessDrawData() {
        // The panel exists only after onInteractSei has created it. Until then, stopping does
        // nothing.
        if (!AppConfig2.IS_I18N && guessDrawPanel != null) {
            guessDrawPanel.stop();
        }
    }

    /**
     * Despite its name, this starts the guess-draw panel with two dp sizes converted to pixels. It
     * does nothing before the first string SEI has created the panel.
     */
    private void initScrollListener() {
        if (!AppConfig2.IS_I18N && guessDrawPanel != null && activity != null) {
            guessDrawPanel.start(activity, ResourceUtils.dp2Px(138.0F), ResourceUtils.dp2Px(171.0F), guessDrawCallback);
        }
    }

    @Override
    protected void onInteractSei(Object seiData) {
        super.onInteractSei(seiData);
        if (AppConfig2.IS_I18N || this.activity == null) {
            return;
        }
        // The panel is fetched from the live service on the first string SEI and then reused.
        // Non-string SEI data is ignored.
        if (seiData instanceof String && TTLiveSDK.getLiveService() != null) {
            if (guessDrawPanel == null) {
                guessDrawPanel = TTLiveSDK.getLiveService().getLiveGuessDrawPanel();
            }
            guessDrawPanel.parseSeiData((String) seiData);
        }
    }

    public void resetGuessPanelAndVideoView() {
        // Acts only while drawing, so a hide that arrives without a show leaves the layout
        // untouched.
        if (isGuessDrawing) {
            isGuessDrawing = false;

            // The current holder, if it is a LocationLiveViewHolder1, is told to remove the panel.
            RecyclerView.ViewHolder viewHolder = playController2.getCurrentPlayViewHolder();
            if (viewHolder instanceof LocationLiveViewHolder1) {
                ((LocationLiveViewHolder1) viewHolder).hideGuessDrawPanel();
            }

            if (surfaceLayoutParams != null) {
                surfaceContainer.setLayoutParams(surfaceLayoutParams);
            }

            // Called after isGuessDrawing is cleared, so the margins are recomputed from the
            // current cell without the drawing offsets. The saved params reflect where the cell
            // was when drawing began.
            playController2.layoutSurfaceContainer();

            if (liveCoverView != null) {
                liveCoverView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The cover is shown only for the city feed, outside the I18N build, with a non-null room. In
     * every other case a visible cover is made INVISIBLE, which keeps its space in the layout.
     */
    public void initLiveCover(Room room) {
        if (!AppConfig2.IS_I18N && room != null && isCityFeedEnabled()) {
            if (liveCoverView != null) {
                liveCoverView.setVisibility(View.VISIBLE);
                liveCoverView.setRoomInfo(room);
            }
        } else if (liveCoverView != null && liveCoverView.getVisibility() == View.VISIBLE){
            liveCoverView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 猜画时弹起猜画面板，并把视频容器改为固定宽高、按偏移量移动位置，同时隐藏直播封面信息
     */
    public void showGuessPanelAndVideoView(View uiLayer) {
        RecyclerView.ViewHolder viewHolder = playController2.getCurrentPlayViewHolder();
        // The !isGuessDrawing check keeps a repeated show from overwriting the saved params with
        // the already shrunken ones.
        if (viewHolder instanceof LocationLiveViewHolder1 && !isGuessDrawing) {
            isGuessDrawing = true;
            ((LocationLiveViewHolder1) viewHolder).showGuessDrawPanel(uiLayer);

            // The original params are saved before they are replaced. The new box is 63x112 dp and
            // keeps the old gravity. It adds 143 dp to the top margin and 12 dp to the right
            // margin, the same offsets layoutSurfaceContainer adds while drawing, so the two
            // places must stay in step.
            surfaceLayoutParams = (FrameLayout.LayoutParams) surfaceContainer.getLayoutParams();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ResourceUtils.dp2Px(63.0F),
                    ResourceUtils.dp2Px(112.0F));
            params.gravity = surfaceLayoutParams.gravity;
            params.topMargin = surfaceLayoutParams.topMargin + ResourceUtils.dp2Px(143.0F);
            params.rightMargin = surfaceLayoutParams.rightMargin + ResourceUtils.dp2Px(12.0F);
            surfaceContainer.setLayoutParams(params);

            // GONE rather than INVISIBLE, so the cover gives up its space while drawing.
            if (liveCoverView != null) {
                liveCoverView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decides whether initLiveCover shows the cover and whether onVisibleRangeChanged logs
     * anything.
     */
    public void setIsFromCityFeed(boolean isFromCityFeed) {
        this.isFromCityFeed = isFromCityFeed;
    }

    private boolean isCityFeedEnabled() {
        return isFromCityFeed;
    }

    @Override
    void setRoomPlaying(boolean playing) {
        if (playing) {
            initScrollListener();
            sendWindowShowLog();
        } else {
            stopObserveGuessDrawData();
            sendWindowDurationLog();
        }
    }

    @Override boolean canPlay() {

        // A setting value of 1, or any value other than 2, disables inline play. With 2, play is
        // allowed on Wi-Fi, on 4G in the VIGO build, or in any non-I18N build whatever the
        // network. For example, an I18N non-VIGO build on 4G returns false.
        switch (SettingKeys2.CITY_FEED_LIVE_CELL_BEHAVIOR.getValue()) {
            case 1:
                return false;
            case 2:// WiFi、VIGO 的 4G 或非国际化版本时可播放
                boolean isNetConnected = false;
                if (NetworkUtils.isWifi(ResourceUtils.getContext())) {
                    isNetConnected = true;
                } else if (AppConfig2.IS_VIGO && NetworkUtils.getNetworkType(ResourceUtils.getContext()) == NetworkUtils.NetworkType.MOBILE_4G) { // 4G
                    isNetConnected = true;
                } else if (!AppConfig2.IS_I18N) {
                    isNetConnected = true;
                }
                return isNetConnected;
            default:
                return false;
        }
    }

    /**
     * Works with the StaggeredGridLayoutManager that the component was given. getVisibleRange and
     * collectVisiblePositions cast it directly.
     */
    class LocationScrollListener extends PlayScrollListener {

        private RecyclerView.LayoutManager layoutManager;

        /**
         * Cache of fully visible adapter positions that hold a room. It is cleared on every scroll
         * and on reset, so it is rebuilt after the list settles.
         */
        List<Integer> visiblePositions = new ArrayList<>();

        /**
         * Queue of candidate positions that findPlayPosition consumes from the front. It is
         * refilled from visiblePositions only once it is empty.
         */
        List<Integer> pendingPositions = new ArrayList<>();
        @Override
        void onPositionChanged(int oldPosition, int newPosition) {
            // When the positions are equal nothing happens. Otherwise the new position's holder
            // receives false and the old position's holder receives true.
            if (oldPosition != newPosition) {
                setPlayStatus(newPosition, false);
                setPlayStatus(oldPosition, true);
            }
        }

        @Override protected void onBeforePageSwitch() {
            stopObserveGuessDrawData();
        }

        LocationScrollListener(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        private void setPlayStatus(int position, boolean isPlay) {
            // Only holders that are currently bound can be notified. Off-screen positions return
            // null and are skipped.
            if (recyclerView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null && viewHolder instanceof LocationLiveViewHolder1) {
                    ((LocationLiveViewHolder1) viewHolder).onPlayStatusChange(isPlay);
                }
            }
        }

        @Override public void reset() {
            super.reset();
            if (!Lists.isEmpty(visiblePositions)) {
                visiblePositions.clear();
            }

            if (!Lists.isEmpty(pendingPositions)) {
                pendingPositions.clear();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Runs only when the list is idle and resumed. A new room is picked only if the
            // current position has left the fully visible set; scrolling=true lets
            // findPlayPosition keep the current one if it is still a candidate.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && resumed) {
                collectVisiblePositions();
                if (!visiblePositions.contains(currentPosition)) {
                    int newPlayPosition = findPlayPosition(true);
                    switchToPosition(newPlayPosition);
                    onVisibleRangeChanged(getVisibleRange());
                }
            }
        }

        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Both caches are dropped because cell positions have moved. The next idle state
            // rebuilds them.
            super.onScrolled(recyclerView, dx, dy);
            if (!Lists.isEmpty(visiblePositions)) {
                visiblePositions.clear();
            }

            if (!Lists.isEmpty(pendingPositions)) {
                pendingPositions.clear();
            }
        }
        /**
         * 按当前播放位置的条目重新布局视频容器，条目不可见时停止播放
         */
        @Override
        public void layoutSurfaceContainer() {
            // topMargin is the cell top plus the parent's top padding. rightMargin is the parent
            // width minus the cell's left edge and width. For example, a parent 1080 wide with a
            // cell at left 540 and width 540 gives a rightMargin of 0.
            View view = layoutManager.findViewByPosition(currentPosition);
            // Playback stops if the cell is not laid out, has scrolled fully above the list, or
            // the list is detached from its parent.
            if (view == null || view.getBottom() < 0 || recyclerView.getParent() == null) {
                stopPerspective(false);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) surfaceContainer.getLayoutParams();
                int top = view.getTop();
                layoutParams.topMargin = top + ((View) recyclerView.getParent()).getPaddingTop();
                layoutParams.rightMargin = ((View) recyclerView.getParent()).getWidth() - view.getLeft() - view.getWidth();
                /**
                 * 猜画中，视频位置变化，偏移量
                 */
                if (isGuessDrawing) {
                    layoutParams.topMargin += ResourceUtils.dp2Px(143.0F);
                    layoutParams.rightMargin += ResourceUtils.dp2Px(12.0F);
                }
                surfaceContainer.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void refreshCurrentRoomStatus() {
            if (recyclerView == null) {
                return;
            }
            // Only the three cover and video holder types are checked. Any other holder, or a
            // missing one, leaves the surface as it is.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (viewHolder == null || !(viewHolder instanceof LiveCoverViewHolder || viewHolder instanceof VideoCoverViewHolder || viewHolder instanceof LocationVideoViewHolder1)) {
                return;
            }
            Room room = getRoomAt(currentPosition);
            // A room with status 4 hides the surface container without stopping playback here.
            if (room != null && room.status == 4 &&  surfaceContainer != null) {
                surfaceContainer.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void resizeSurfaceContainer(int videoWidth, int videoHeight) {

            // A zero dimension hides the surface and goes through setRoomPlaying(false), which
            // also stops the panel and logs the duration.
            if (videoWidth == 0 || videoHeight == 0) {
                surfaceContainer.setVisibility(View.INVISIBLE);
                setRoomPlaying(false);
                return;
            }

            View view = layoutManager.findViewByPosition(currentPosition);

            if (view == null) {
                return;
            }

            // A square video counts as not vertical and takes the width-fitted branch.
            boolean vertical = videoHeight > videoWidth;
            initLiveCover(getCurrentRoom());

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceContainer.getLayoutParams();
            // The container always takes the cell's full size. The texture view inside it is sized
            // per orientation below.
            layoutParams.height = view.getHeight();
            layoutParams.width = view.getWidth();
            if (textureView instanceof FixedTextureView) {
                if (vertical) {
                    ((FixedTextureView) textureView).resize(4, layoutParams.width, layoutParams.height, videoWidth, videoHeight);
                }
            }
            surfaceContainer.setLayoutParams(layoutParams);

            if (!vertical) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textureView.getLayoutParams();
                params.width = view.getWidth();
                // Height is scaled to keep the aspect ratio at the cell width. For example, a cell
                // width of 540 and a 1280x720 video give 540*720/1280 = 303.75, truncated to 303,
                // centred vertically.
                params.height = (int) (1F * view.getWidth() * videoHeight / videoWidth);
                params.gravity = Gravity.CENTER_VERTICAL;
                textureView.setLayoutParams(params);
                surfaceContainer.setBackgroundColor(ResourceUtils.getColor(R.color.aaf));
            } else {
                textureView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                surfaceContainer.setBackgroundColor(ResourceUtils.getColor(R.color.awy));
            }
        }

        @Override
        protected int[] getVisibleRange() {
            // Index 0 and index 1 both start at -1 and stay -1 when nothing qualifies. Only the
            // first span's entry from the first and last visible positions is used.
            int[] visibleRange = { -1, -1 };
            if (recyclerView == null) {
                return visibleRange;
            }

            int[] firstPositions = ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
            int firstPosition;
            if(firstPositions == null || firstPositions.length == 0) {
                firstPosition = -1;
            } else {
                firstPosition = firstPositions[0];
            }
            int[] lastPositions = ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
            int lastPosition;
            if(lastPositions == null || lastPositions.length == 0) {
                lastPosition = -1;
            } else {
                lastPosition = lastPositions[0];
            }

            if (firstPosition == -1 || lastPosition == -1) {
                return visibleRange;
            }

            int totalHeight = recyclerView.getHeight();
            for (int position = firstPosition; position <= lastPosition; position++) {
                View view = recyclerView.getLayoutManager().findViewByPosition(position);
                int height = view.getBottom() - view.getTop();
                // maxHeight is 70% of the cell height. For example, a cell 400 high gives 280.
                float maxHeight = 0.7F * height;
                // Index 1 gets a type-1 item whose top is below the list top and leaves room for
                // at least 70% of the cell. Because the loop ascends, the last such position wins.
                if (view.getTop() > 0 && view.getTop() <= (int) (totalHeight - height * 0.7F)) {
                    FeedItem feedItem = adapter.getFeedItem(position);
                    if (feedItem != null && feedItem.type == 1) {
                        visibleRange[1] = position;
                    }
                }
                // Index 0 gets a cell that is mostly scrolled off the top: its bottom is still on
                // screen but less than 70% of its height. Again the largest qualifying position
                // wins.
                if (view.getBottom() > 0 && view.getBottom() < maxHeight) {
                    visibleRange[0] = position;
                }
            }
            return visibleRange;
        }

        private void collectVisiblePositions() {
            // Returns early once filled, so the positions are computed once per settled scroll.
            if (!Lists.isEmpty(visiblePositions)) {
                return;
            }
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) this.layoutManager;
            int childCount = layoutManager.getChildCount();
            View view;
            for (int i = 0; i < childCount; i++) {
                view = layoutManager.getChildAt(i);
                // With completelyVisible=true only fully visible children qualify. They are added
                // in child index order, and only if they hold a room.
                if (layoutManager.isViewPartiallyVisible(view, true, true)) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    if (getRoomAt(position) != null) {
                        visiblePositions.add(position);
                    }
                }
            }
        }

        @Override
        protected int findPlayPosition(boolean scrolling) {
            if (recyclerView == null) {
                return -1;
            }
            collectVisiblePositions();
            // The queue is refilled only when empty. Consumed positions therefore come back only
            // after every candidate has been tried.
            if (Lists.isEmpty(pendingPositions)) {
                pendingPositions.addAll(visiblePositions);
            }

            if (pendingPositions.contains(currentPosition)) {
                // The cast makes this List.remove(Object), which removes the value rather than the
                // element at that index.
                pendingPositions.remove((Integer) currentPosition);
                // While scrolling, the current room is kept if it is still a candidate. Otherwise
                // the search moves on to the other positions.
                if (scrolling) {
                    return currentPosition;
                }
            }

            int position;
            Room room;
            // Positions are popped from the front until a room is playable and has status 2.
            // Rejected positions are discarded for this round, and -1 is returned when the queue
            // runs out.
            while (pendingPositions.size() > 0) {
                position = pendingPositions.remove(0);
                room = getRoomAt(position);
                if (room != null) {
                    if (isRoomPlayable(room) && room.status == 2) {
                        return position;
                    }
                }
            }
            return -1;
        }

        @Override
        protected void onVisibleRangeChanged(int[] visiblePositions) {
            super.onVisibleRangeChanged(visiblePositions);
            // Show events are logged only for the city feed outside the I18N build. Only the
            // range's index 1 is looked at.
            if (!isFromCityFeed || AppConfig2.IS_I18N) {
                return;
            }
            FeedItem feedItem = adapter.getFeedItem(visiblePositions[1]);
            if (feedItem != null && feedItem.type == 1) {
                Room room = (Room) feedItem.item;
                // A "stay" show is logged once per room id, with the time stored in frogCacheLive.
                // Only on that first log are the earlier rooms swept as "streak" shows.
                if (frogCacheLive.get(room.getId()) == null) {
                    frogCacheLive.put(room.getId(), System.currentTimeMillis());
                    Map<String, String> event = new HashMap<>();
                    event.put("enter_from_merge", "city");
                    event.put("enter_method", "live_cover");
                    event.put("log_pb", room.logPb);
                    // When the room has no owner, the anchor id is sent as "0".
                    event.put("anchor_id", String.valueOf(room.owner == null ? 0 : room.owner.getId()));
                    event.put("request_id", room.requestId);
                    event.put("room_id", String.valueOf(room.getId()));
                    event.put("show_type", "stay");
                    V3Utils.newEvent().put(event).submit("livesdk_live_cover_show");
                    logPrecedingRoomShows(visiblePositions[1]);
                }
            }
        }

        private void logPrecedingRoomShows(int currentIndex) {
            // Walks backwards from the position before currentIndex down to 0. For example, 5
            // checks 4, 3, 2, 1 and 0.
            if (currentIndex == -1) return;
            int preIndex = currentIndex;

            while (preIndex > 0) {
                preIndex--;
                FeedItem feedItem = adapter.getFeedItem(preIndex);
                if (feedItem != null && feedItem.type == 1) {
                    Room room = (Room) feedItem.item;
                    // A room already logged as "stay" is never also logged as "streak".
                    // frogCacheRoom keeps each earlier room to one streak log.
                    if (frogCacheLive.get(room.getId()) == null) {
                        if (frogCacheRoom.get(room.getId()) == null) {
                            frogCacheRoom.put(room.getId(), System.currentTimeMillis());
                            Map<String, String> event = new HashMap<>();
                            event.put("enter_from_merge", "city");
                            event.put("enter_method", "live_cover");
                            event.put("log_pb", room.logPb);
                            event.put("anchor_id", String.valueOf(room.owner == null ? 0 : room.owner.getId()));
                            event.put("request_id", room.requestId);
                            event.put("room_id", String.valueOf(room.getId()));
                            event.put("show_type", "streak");
                            V3Utils.newEvent().put(event).submit("livesdk_live_cover_show");
                        }
                    }
                }
            }
        }
    }

    private void sendWindowShowLog() {
        // Records the start time that sendWindowDurationLog subtracts from.
        roomShowStartTime = System.currentTimeMillis();
        Map<String, String> event = new HashMap<>();
        event.put("event_belong", "live_view");
        event.put("event_page", "live");
        event.put("enter_from_merge", "city");
        event.put("enter_method", "live_cover");
        event.put("action_type", "click");
        event.put("sdk_version", String.valueOf(1300));

        //log_pb
        if (scrollListener == null || scrollListener.getCurrentRoom() == null) {
            FeedLogSender.inst().sendLog("livesdk_live_window_show", event);
            return;
        }
        Room room = scrollListener.getCurrentRoom();
        event.put("log_pb", room.logPb);
        event.put("anchor_id", String.valueOf(room.owner == null ? 0 : room.owner.getId()));
        event.put("request_id", room.requestId);
        event.put("room_id", String.valueOf(room.getId()));
        FeedLogSender.inst().sendLog("livesdk_live_window_show", event);
    }

    private void sendWindowDurationLog() {
        // Skips when no show time is pending. The time is reset to -1 after each send.
        if (roomShowStartTime < 0) return;
        Map<String, String> event = new HashMap<>();
        event.put("event_belong", "live_view");
        event.put("event_page", "live");
        event.put("enter_from_merge", "city");
        event.put("enter_method", "live_cover");
        event.put("action_type", "click");
        event.put("sdk_version", String.valueOf(1300));

        //log_pb
        if (scrollListener == null || scrollListener.getCurrentRoom() == null) {
            // Duration is the current time minus roomShowStartTime, in milliseconds.
            event.put("duration", String.valueOf(System.currentTimeMillis() - roomShowStartTime));
            FeedLogSender.inst().sendLog("livesdk_live_window_duration", event);
            roomShowStartTime = -1;
            return;
        }
        Room room = scrollListener.getCurrentRoom();
        event.put("log_pb", room.logPb);
        event.put("anchor_id", String.valueOf(room.owner == null ? 0 : room.owner.getId()));
        event.put("request_id", room.requestId);
        event.put("room_id", String.valueOf(room.getId()));
        event.put("duration", String.valueOf(System.currentTimeMillis() - roomShowStartTime));
        FeedLogSender.inst().sendLog("livesdk_live_window_duration", event);
        roomShowStartTime = -1;
    }
}
