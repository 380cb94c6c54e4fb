/*
 * Plays one muted video at a time inside a two-column staggered feed, drawn on a floating texture
 * view that sits over the chosen cell. When scrolling settles on Wi-Fi, it picks the last
 * auto-play media cell that is more than 30% visible, prepares that media on the shared player,
 * and later aligns the overlay with the cell. Playback begins in prepareToPlay, which both the
 * player's prepared callback and the texture's availability callback reach; only the second of the
 * two to arrive gets through. Lifecycle, visibility, pull-to-refresh and new data all go through
 * stopAutoPlay, destroyPlayer and a delayed tryAutoPlay.
 */
package com.ss.android.ugc.live.feed.play;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.live.feed.util.FeedCoverHeightUtils;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.main.MainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 使用播放组件,只需要调用 start 方法,然后转发生命周期方法到此即可
 * 注意! :  方法调用要保证顺序
 */
public class FeedVideoPlayComponent implements LifecycleObserver, ListenableMediaPlayer.PlaybackListener {

    /**
     * Both are read once when the class loads; prepareToPlay derives a column width of
     * (screenWidth - borderWidth) / 2, so a 1080 px screen with a 3 px border gives 538 px.
     */
    private static final int screenWidth = ResourceUtils.getScreenWidth();
    private static final int borderWidth = ResourceUtils.dp2Px(1.0F);
    /**
     * Wraps the texture view's SurfaceTexture; it is created when the texture becomes available,
     * or lazily in prepareToPlay, and cleared when the texture is destroyed.
     */
    public Surface mSurface;
    /**
     * Overlay placed over the playing cell through its margins; it is set INVISIBLE whenever
     * nothing should show.
     */
    public View mSurfaceContainer;
    /**
     * Feed item at playPosition; the scroll listener exposes it so onRender can log its request id
     * and log_pb.
     */
    public FeedItem playItem;
    /**
     * True while a pull-to-refresh is under way; prepareToPlay then destroys the player instead of
     * starting it.
     */
    public boolean isDragging;
    /**
     * Raised by onPrepared for non-ad media; prepareToPlay will not start until it is set.
     */
    private boolean playerPrepared;
    /**
     * True from a prepare call until the next destroyPlayer; it limits release and stop to players
     * this component actually prepared.
     */
    private boolean prepareStarted;
    /**
     * Elapsed-realtime stamp taken at prepare; onRender subtracts it to report the time from
     * prepare to render.
     */
    private long playStartTime = -1L;
    /**
     * -1 means no cell is chosen.
     */
    private int playPosition = -1;
    private FixedTextureView textureView;
    private IUserCenter userCenter;
    private ActivityMonitor activityMonitor;
    private final ListenableMediaPlayer player;
    /**
     * Supplies the list, refresh layout, activity and visibility state, and feed data; null until
     * start.
     */
    private PlaybackHost host;
    private boolean started;
    private ScrollStateListener scrollListener;
    /**
     * Last applied visibility; setUserVisibleHint ignores calls that repeat it.
     */
    private boolean userVisible;
    /**
     * Last media prepared here; the constructor's guard compares its id with the player's playing
     * media.
     */
    private IPlayable currentMedia;
    private ListenableMediaPlayer.PlaybackListener playStateListener;



    public FeedVideoPlayComponent(IUserCenter userCenter, ActivityMonitor activityMonitor, ListenableMediaPlayer player) {
        this.userCenter = userCenter;
        this.activityMonitor = activityMonitor;
        this.player = player;
        // The lambda is true only when both currentMedia and the player's playing media exist and
        // share an id; it is passed with this to the wrapper that gets registered on the player.
        playStateListener = new ListenableMediaPlayer.PlaybackListener.GuardedPlaybackListener( () -> {
            IPlayable playingMedia = player.getPlayingMedia();
            return currentMedia != null && playingMedia != null && currentMedia.getId() == playingMedia.getId();
        }, this);
    }


    /**
     * Does nothing when the host has no refresh layout. A pull that begins stops and destroys
     * playback; a cancelled pull schedules auto-play again.
     */
    private void bindRefreshListener() {
        BannerSwipeRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setStartEndRefreshListener(new I18nSwipeRefreshLayout.LeanRefreshListener() {
                @Override
                public void onCancelRefresh() {
                    // The drag flag is cleared before scheduling, so the delayed tryAutoPlay can
                    // reach prepareToPlay without being refused.
                    isDragging = false;
                    startAutoPlay("cancel refresh");
                }

                @Override
                public void onGoingRefresh() {
                    // The flag is set first, so any prepare callback that arrives during the pull
                    // destroys the player instead of starting it.
                    isDragging = true;
                    stopAutoPlay("going refresh");
                    destroyPlayer("going refresh");
                }
            });
        }
    }

    private RecyclerView.LayoutManager getLayoutManager2() {
        return getRecyclerView().getLayoutManager();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Acts only when the host reports itself visible; setUserVisibleHint(false) then
        // unregisters the listener, stops and destroys.
        if (!(host.userVisibleHint())) {
            return;
        }
        setUserVisibleHint(false);
    }

    private RecyclerView getRecyclerView() {
        return host == null ? null : host.recyclerView();
    }

    private BannerSwipeRefreshLayout getRefreshLayout() {
        return host == null ? null : host.refreshLayout();
    }

    public void onRefreshStart() {
        isDragging = false;
        stopAutoPlay("tab refreshing");
        destroyPlayer("tab refreshing");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Because setUserVisibleHint skips repeats, a resume that follows no pause changes
        // nothing.
        if (!host.userVisibleHint()) {
            return;
        }
        setUserVisibleHint(true);
    }

    private void attachScrollListener() {
        // One listener instance is created and reused; the old selection is cleared before
        // listening starts.
        if (scrollListener == null) {
            scrollListener = new ScrollStateListener();
        }
        resetPlayState();
        getRecyclerView().addOnScrollListener(scrollListener);
    }

    /**
     * Clears only the selection and the overlay; the player is left as it is.
     */
    private void resetPlayState() {
        playPosition = -1;
        playItem = null;
        if (mSurfaceContainer != null) {
            mSurfaceContainer.setVisibility(View.INVISIBLE);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The listener is unregistered first, then the player is stopped and released.
        player.removePlayStateListener(playStateListener);
        stopAutoPlay("on destroy");
        destroyPlayer("on destroy");
    }

    public void onDataGet() {
        // Runs only when the host is active and the list is idle (state 0 is SCROLL_STATE_IDLE).
        // It tears down the current playback and schedules a fresh pick after the delay in
        // startAutoPlay.
        if (!host.isActive() || getRecyclerView() == null || getRecyclerView().getScrollState() != 0) {
            return;
        }
        stopAutoPlay("start result");
        destroyPlayer("start result");
        startAutoPlay("start result");
    }

    public void layoutSurfaceContainer() {
        View focusedView = getLayoutManager2().findViewByPosition(playPosition);
        // The overlay is hidden when the chosen cell is not laid out or the list is detached from
        // a parent.
        if (focusedView == null || getRecyclerView().getParent() == null) {
            mSurfaceContainer.setVisibility(View.INVISIBLE);
            return;
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mSurfaceContainer.getLayoutParams();
        int topMargin = focusedView.getTop();
        // The margins put the overlay at the cell's top-left plus the parent's padding; for
        // example, a cell top of 120 and a paddingTop of 40 give a topMargin of 160.
        lp.topMargin = topMargin + ((View) getRecyclerView().getParent()).getPaddingTop();
        int leftMarginMargin = focusedView.getLeft();
        lp.leftMargin = leftMarginMargin + ((View) getRecyclerView().getParent()).getPaddingLeft();
        mSurfaceContainer.setLayoutParams(lp);
    }

    public void tryAutoPlay() {
        // Auto-play needs an active, visible host and Wi-Fi; a setting chooses between checking
        // Wi-Fi on a background thread or inline.
        if (host == null || !host.isActive() || !host.userVisibleHint()) {
            return;
        }
        if (CoreSettingKeys.ANR_OPTIMIZE_OPTION.getValue().getTryAutoPlay()) {
            // check the network off the main thread, then touch the views on the main thread
            Observable.fromCallable(() -> {
                return NetworkUtils.isWifi(ResourceUtils.getContext());
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isNetWorkConnected -> {
                        if (isNetWorkConnected) {
                            playAtPosition();
                        }
                    }, throwable -> {

                    });
        } else if (NetworkUtils.isWifi(ResourceUtils.getContext())) {
            playAtPosition();
        }
    }

    private void playAtPosition() {
        // range[0] holds the last weakly visible auto-play cell and range[1] the last well visible
        // one.
        int[] range = findVisiblePlayRange();
        // With no auto-play cell in view, the current state is left untouched.
        if (range[0] == -1 && range[1] == -1) {
            return;
        }
        // Only weakly visible candidates remain, so playback is stopped, the selection is cleared
        // and the player destroyed.
        if (range[1] == -1) {
            if (range[0] != -1) {
                player.setSurface(null);
                player.stop();
                resetPlayState();
                destroyPlayer("find stop position");
            }
            return;
        }
        // The same cell is still chosen and the player is playing its media, so playback continues
        // and the overlay is only re-shown and repositioned.
        if (range[1] == playPosition) {
            FeedItem feedItem = getFeedItem(playPosition);
            if (feedItem != null && feedItem.type == 3) {
                Media currMedia = (Media) feedItem.item;
                IPlayable playingMedia = player.getPlayingMedia();
                if (player.isPlaying() && playingMedia != null && currMedia.getId() == playingMedia.getId()) {
                    if (mSurfaceContainer.getVisibility() != View.VISIBLE) {
                        mSurfaceContainer.setVisibility(View.VISIBLE);
                    }
                    layoutSurfaceContainer();
                    return;
                }
            }
        }

        // Otherwise the old playback is torn down and the new cell's media is prepared; starting
        // waits for onPrepared to call prepareToPlay.
        mSurfaceContainer.setVisibility(View.INVISIBLE);
        player.setSurface(null);
        player.stop();
        destroyPlayer("scroll state change");
        playPosition = range[1];
        playItem = getFeedItem(playPosition);

        if (playItem != null && playItem.type == 3) {
            Media media = (Media) playItem.item;
            if (media != null) {
                playStartTime = SystemClock.elapsedRealtime();
                prepareStarted = true;
                player.prepare(media);
                player.setMute(true);
                // currentMedia is updated so the constructor's guard matches this media's
                // callbacks.
                currentMedia = media;
            }
        }
    }

    /**
     * Returns {last auto-play position showing at most 30%, last auto-play position showing more than 30%},
     * -1 where none is found.
     */
    private int[] findVisiblePlayRange() {
        // Span 0 gives the first visible position and span 1 the last. Any exception, such as a
        // layout with a single span, leaves the result at -1,-1.
        int[] range = {-1, -1};
        if ( getRecyclerView() != null && getRecyclerView().getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getRecyclerView().getLayoutManager();
            int startPosition = -1;
            int endPosition = -1;
            try {
                startPosition = layoutManager.findFirstVisibleItemPositions(null)[0];
                endPosition = layoutManager.findLastVisibleItemPositions(null)[1];
            } catch (Exception e) {
                startPosition = -1;
            }

            if (startPosition == -1 || endPosition == -1) {
                return range;
            }
            // Scanning goes top to bottom, so each slot ends with the last qualifying position;
            // cells whose media is null or has autoPlay 0 are skipped.
            for (int i = startPosition; i <= endPosition; i++) {
                FeedItem feedItem = getFeedItem(i);
                if (feedItem != null && feedItem.type == 3) {
                    Media media = (Media) feedItem.item;
                    if (media == null || media.getAutoPlay() == 0) {
                        continue;
                    }
                    View view = getLayoutManager2().findViewByPosition(i);
                    Rect viewRect = new Rect();
                    view.getGlobalVisibleRect(viewRect);
                    int viewShowWidth = viewRect.right - viewRect.left;
                    int viewShowHeight = viewRect.bottom - viewRect.top;
                    // For example, a 500x800 cell with 500x300 on screen gives 150000/400000 =
                    // 0.375, which is above 0.3 and lands in range[1]; exactly 0.3 goes to
                    // range[0].
                    float visibleRate = viewShowHeight * viewShowWidth * 1.0f / (view.getWidth() * view.getHeight());
                    if (visibleRate > 0.3f) {
                        range[1] = i;
                    } else {
                        range[0] = i;
                    }
                }
            }
        }
        return range;
    }

    /**
     * When the list goes idle, it tries auto-play at once, without startAutoPlay's delay; while
     * the overlay is visible, every scroll step moves it with its cell.
     */
    private class ScrollStateListener extends RecyclerView.OnScrollListener {

        public FeedItem getPlayItem() {
            return playItem;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                tryAutoPlay();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mSurfaceContainer.getVisibility() == View.VISIBLE) {
                layoutSurfaceContainer();
            }
        }
    }

    @Override
    public void onPlayStateChanged(int state) {

    }

    @Override
    public void onPrepare(IPlayable media) {

    }

    @Override
    public void onPrepared(IPlayable media, PlayItem playItem) {
        // Ads and playables that are not Media are ignored; otherwise the prepared flag is raised
        // and prepareToPlay tries to start, which also needs the surface.
        if (player == null || isNonAdMedia(player.getPlayingMedia())) {
            playerPrepared = true;
            prepareToPlay("on prepared");
        }
    }

    /**
     * Any exception from the host lookup, such as a position out of range, yields null, and
     * callers treat null as not playable.
     */
    private FeedItem getFeedItem(int position) {
        FeedItem feedItem = null;
        try {
            feedItem = host.getData(position);
        } catch (Exception ignored) {
            return feedItem;
        }
        return feedItem;
    }

    @Override
    public void onRender(long renderTime) {
        if (player == null || isNonAdMedia(player.getPlayingMedia())) {
            // Logs video_play_auto with the media id (-1 when none), the current user, the
            // milliseconds since prepare, and the chosen item's request id and log_pb (empty
            // strings when none).
            long playTime = SystemClock.elapsedRealtime() - playStartTime;
            long mediaId = -1;
            IPlayable media = player.getPlayingMedia();
            if (media != null) {
                mediaId = media.getId();
            }
            long userId = userCenter.currentUserId();
            String requestId = "";
            String logPb = "";
            if (scrollListener != null) {
                FeedItem courrPlayItem = scrollListener.getPlayItem();
                if (courrPlayItem != null) {
                    requestId = courrPlayItem.resId;
                    logPb = courrPlayItem.logPb;
                }
            }
            V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO, host.feedDataKey().getLabel())
                    .putModule("video")
                    .put("video_id", mediaId)
                    .put("user_id", userId)
                    .put("time", playTime)
                    .put("request_id", requestId)
                    .put("log_pb", logPb)
                    .submit("video_play_auto");
        }
    }

    private boolean isNonAdMedia(IPlayable media) {
        // False for null, for non-Media playables and for native ads.
        return media != null && media instanceof Media && !((Media) media).isNativeAd();
    }

    public void destroyPlayer(String from) {
        // Acts once per prepare. Non-i18n builds release the player; i18n builds only hide the
        // overlay and do not release it.
        if (prepareStarted) {
            prepareStarted = false;
            if (!AppConfig2.IS_I18N) {
                player.release();
            } else {
                mSurfaceContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onBuffering(boolean start, long mediaId) {

    }

    @Override
    public void onBufferUpdate(int percent) {

    }

    @Override
    public void onError(int code, int extra, Object message) {
    }

    public void prepareToPlay(String from) {
        // The overlay is shown first. The checks then run in order: list idle, not dragging,
        // texture available, surface present, player prepared.
        if (mSurfaceContainer.getVisibility() != View.VISIBLE) {
            mSurfaceContainer.setVisibility(View.VISIBLE);
        }
        // A scroll or drag in progress cancels the prepared player instead of starting it; the
        // next idle state triggers tryAutoPlay again.
        if (getRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            destroyPlayer("play but not IDLE");
            return;
        }
        if (isDragging) {
            destroyPlayer("play but is dragging");
            return;
        }
        if (textureView == null || !textureView.isAvailable()) {
            return;
        }
        // The surface may not exist yet if the prepared callback came before the texture callback,
        // so it is made here from the texture.
        if (mSurface == null) {
            mSurface = new Surface(textureView.getSurfaceTexture());
        }
        if (!playerPrepared) {
            return;
        }
        LancetHelper.clearSurface(textureView.getSurfaceTexture());

        IPlayable media = player.getPlayingMedia();
        if (media instanceof Media) {
            Media itemMedia = (Media) media;
            // The overlay takes the cover size of one grid column, and the texture view is resized
            // to fit the video's own width and height in that box.
            final int imageContainWidth = (screenWidth - borderWidth) / 2;

            final int imageContainHeight = FeedCoverHeightUtils.getCoverHeightAB(itemMedia, imageContainWidth);

            VideoModel videoModel = itemMedia.getVideoModel();
            textureView.resize(1, imageContainWidth, imageContainHeight,
                    videoModel.getWidth(), videoModel.getHeight());

            // The steps run in order: size the overlay, position it, attach the surface, then
            // start.
            resizeSurfaceContainer(imageContainWidth, imageContainHeight);

            layoutSurfaceContainer();
            player.setSurface(mSurface);
            player.start();
        }
    }

    public void startAutoPlay(String from) {
        if (getRecyclerView() != null) {
            // Each call posts its own runnable with a 1000 ms delay and none is cancelled;
            // tryAutoPlay rechecks the host state when the runnable runs.
            getRecyclerView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryAutoPlay();
                }
            }, 1000);
        }
    }

    /**
     * Hides the overlay and clears the selection, and stops the player only if a prepare was
     * issued; releasing is left to destroyPlayer.
     */
    public void stopAutoPlay(String from) {
        if (mSurfaceContainer != null) {
            mSurfaceContainer.setVisibility(View.INVISIBLE);
        }
        resetPlayState();
        if (prepareStarted) {
            player.setSurface(null);
            player.stop();
        }
    }

    private void bindSurfaceView(View root) {
        mSurfaceContainer = root.findViewById(R.id.gjl);
        textureView = mSurfaceContainer.findViewById(R.id.gjj);
        // A newly available texture gets a fresh Surface and then tries to start playback; a
        // destroyed texture is released and the surface reference is dropped.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                prepareToPlay("on surface available");
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                surface.release();
                mSurface = null;
                // Returning true tells TextureView that nothing more will be rendered into this
                // texture, which was released just above.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }


    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Repeated values are ignored. When visible, it registers the listener only if the current
        // activity is MainActivity, then schedules auto-play; when hidden, it unregisters, stops
        // and destroys.
        if (userVisible == isVisibleToUser) {
            return;
        }
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (activityMonitor.currentActivity() instanceof MainActivity) {
                player.addPlayStateListener(playStateListener);
            }
            startAutoPlay("user visible");
        } else {
            player.removePlayStateListener(playStateListener);
            stopAutoPlay("user not visible ");
            destroyPlayer("user not visible ");
        }
    }


    public void start(View view, PlaybackHost host) {
        // Only the first call has any effect; later calls are ignored even if they pass a
        // different host.
        if (!started) {
            started = true;
        } else {
            return;
        }
        // The host is set before the views are bound, because the refresh and scroll bindings read
        // it; visibility is applied last, once the views exist.
        this.host = host;
        setupViews(view);
        setUserVisibleHint(host.userVisibleHint());
    }

    private void setupViews(View view) {
        bindSurfaceView(view);
        bindRefreshListener();
        attachScrollListener();
    }



    private void resizeSurfaceContainer(final int imageContainWidth, final int imageContainHeight) {
        // A zero width or height hides the overlay. Sizing is skipped when the chosen cell is not
        // laid out, and layout params are reassigned only when they change.
        if (imageContainWidth == 0 || imageContainHeight == 0) {
            mSurfaceContainer.setVisibility(View.INVISIBLE);
            return;
        }
        View focusedView = getLayoutManager2().findViewByPosition(playPosition);
        if (focusedView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = mSurfaceContainer.getLayoutParams();
        if (lp.width != imageContainWidth || lp.height != imageContainHeight) {
            lp.width = imageContainWidth;
            lp.height = imageContainHeight;
            mSurfaceContainer.setLayoutParams(lp);
        }
    }

    /**
     * Implemented by the screen that owns the feed list; the component reads all list, refresh,
     * visibility and data state through it.
     */
    public interface PlaybackHost {
        RecyclerView recyclerView();
        BannerSwipeRefreshLayout refreshLayout();
        boolean isActive();
        boolean userVisibleHint();
        FeedDataKey feedDataKey();
        FeedItem getData(int position);
    }
}
