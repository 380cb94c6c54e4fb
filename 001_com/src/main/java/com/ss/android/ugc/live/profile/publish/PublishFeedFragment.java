/*
 * Profile tab fragment that shows a user's published videos in a three-span feed, using the base
 * profile feed logic with an injected adapter. It watches the feed view model's network, refresh
 * and load-more states to report success and failure rates, prefetch use, list-done timing and
 * footer text. On another user's profile, and only on Wi-Fi, it queries the live room and shows a
 * live header when a stream exists. Visibility follows the parent fragment: a hint set before
 * there is a parent is kept in pendingVisibleHint and replayed in onAttach, and items inserted at
 * the top trigger a one-shot scroll to the top.
 */
package com.ss.android.ugc.live.profile.publish;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.agilelogger.ALog;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.detail.preprofile.PreProfileMonitor;
import com.ss.android.ugc.live.detail.preprofile.PreProfileRepository;
import com.ss.android.ugc.live.detail.stat.FeedStatReporter;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.adapter.FeedOwnerAdapter;
import com.ss.android.ugc.live.feed.ui.FeedItemDecoration;
import com.ss.android.ugc.live.feed.viewmodel.FragmentFeedViewModel;
import com.ss.android.ugc.live.profile.feed.ui.BaseProfileFeedFragment;
import com.ss.android.ugc.live.profile.publish.adapter.PublishVideoAdapter;
import com.ss.android.ugc.live.profile.publish.live.LiveStatus;
import com.ss.android.ugc.live.profile.publish.livepreview.LivePreviewViewModel;
import com.ss.android.ugc.live.profile.publish.viewmodel.PublishViewModel;
import com.ss.android.ugc.live.profile.userprofile.data.ProfileDurationTracker;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.tools.utils.ErrorRateMonitor;

import javax.inject.Inject;

public class PublishFeedFragment extends BaseProfileFeedFragment {
    @Inject
    PublishVideoAdapter publishFeedAdapter;

    @Inject
    IUserCenter userCenter;

    /**
     * Not injected; it is created in onViewCreated, so it is null before the view exists.
     */
    PublishViewModel publishViewModel;

    @Inject
    PreProfileMonitor preProfileMonitor;

    @Inject
    IHSLiveService liveService;

    @Inject
    LiveStatus profileLiveMonitor;

    /**
     * Set from outside through setBlock and may stay null; every read checks for that.
     */
    private LightBlock block;

    /**
     * Records visible time and list-done time for profile duration tracking.
     */
    ProfileDurationTracker userProfileTimer = new ProfileDurationTracker();

    @Override
    protected FeedAdapter3 createAdapter() {
        return publishFeedAdapter;
    }

    @Override
    protected int getSpanSize2() {
        return 3;
    }

    @Override public View getScrollableView() {
        return recyclerView;
    }

    @Override protected String getEventModule() {
        return "video";
    }

    /**
     * createAdapter returns the injected adapter, so the same instance is checked and then
     * stopped.
     */
    public void doOnBackPressed() {
        if (createAdapter() != null) {
            createAdapter().onStop();
        }
    }

    @Override public String event() {
        return isInSelf() ? "my_profile" : "other_profile";
    }

    @Override protected String getEventPage() {
        return isInSelf() ? "my_profile" : "other_profile";
    }

    @Override
    public String url() {
        return PreProfileRepository.getProfileUrl(getUserId(), getEncryptedId());
    }

    @Override
    public void onDestroy() {
        // The observer added in onCreate is removed here, and the shared live flag is cleared so
        // no live state is left behind after the fragment goes away.
        if (publishFeedAdapter != null) {
            publishFeedAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        if (profileLiveMonitor != null) {
            profileLiveMonitor.setLive(false);
        }
        super.onDestroy();
    }

    private boolean isCurrentUserProfile() {
        // Missing arguments give -1, and an id of 0 or less never matches, so an absent id is
        // always treated as someone else's profile.
        long id = getArguments() != null ? getArguments().getLong("key_id") : -1;
        return id > 0 && id == userCenter.currentUserId();
    }

    @Override
    protected FragmentFeedViewModel createViewModel() {
        final FragmentFeedViewModel model = super.createViewModel();
        // Each observer uses this fragment as its lifecycle owner, so callbacks stop when the
        // fragment is destroyed.
        model.networkStat().observe(this, networkStat -> {
            if (networkStat != null) {
                ALog.d("PublishFeedFragment", "networkStat: " + networkStat.mStatus + " : " + getUserId());
                if (networkStat.isSuccess()) {
                    // Only logs the current page list; the long chain guards each step that could
                    // be null.
                    if (model != null && model.listing() != null && model.listing().getPageList() != null && model.listing().getPageList().getValue() != null) {
                        Object data = model.listing().getPageList().getValue();
                        ALog.d("PublishFeedFragment", "data: " + String.valueOf(data) + " : " + getUserId());
                    }
                    ErrorRateMonitor.monitorSuccess(isCurrentUserProfile(), "video");
                    // Prefetch use is reported only when the response extras set the prefetch
                    // flag.
                    if (model.extra() != null && model.extra().isPrefetchFlag()) {
                        preProfileMonitor.usePrefetchList(getUserId());
                    }
                    // List-done time is recorded only when the block says the profile was entered
                    // from detail; the prefetch flag is passed along with it.
                    if (block != null && block.getBoolean("extra_detail_enter_profile")) {
                        userProfileTimer.onListDoneTime(block.getBoolean("extra_detail_enter_profile_prefetch"));
                    }
                    // The footer is recomputed after each successful load, because the extras can
                    // change from page to page.
                    updateFooterState();
                } else if (networkStat.isFailed()) {
                    // A Throwable that is not an Exception, such as an Error, is wrapped in a
                    // RuntimeException so the monitor always receives an Exception.
                    Exception ex = networkStat.throwable instanceof Exception ? (Exception) networkStat.throwable : new RuntimeException(networkStat.throwable);
                    ErrorRateMonitor.monitorFail(isCurrentUserProfile(), "video", ex);
                }
            }
        });
        model.refreshStat().observe(this, it -> {
            FeedStatReporter.onRefreshStatChange(this, it, HotsoonUserScene.Profile.API, "publish_feed");
        });

        model.loadMoreStatus().observe(this, it -> {
            // isLoadMoreFooterVisible is the value last set by the scroll listener added in
            // onViewCreated.
            FeedStatReporter.onLoadMoreStatChange(this, it, HotsoonUserScene.Profile.LoadMore, isLoadMoreFooterVisible, "publish_feed");
        });

        return model;
    }

    @Override protected RecyclerView.ItemDecoration createItemDecoration() {
        // For other users the left padding is set to -2dp and a FeedItemDecoration is used; the
        // user's own profile keeps the base decoration.
        if (!isCurrentUserProfile()) {
            recyclerView.setPadding(ResourceUtils.dp2Px(-2.0F), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            return new FeedItemDecoration();
        }
        return super.createItemDecoration();
    }

    private void updateFooterState() {
        // International builds never show a footer.
        if (AppConfig2.IS_I18N) {
            publishFeedAdapter.setHasFooter(false);
        } else {
            // hasMore is true when the extras report no further pages, so the footer is turned on
            // only once the end of the list is reached; with no extras it stays off.
            boolean hasMore = model.extra() != null && !model.extra().hasMore;
            publishFeedAdapter.setSupportFooter(hasMore);
            if (hasMore) {
                // A hasAwemeItems value of 1 picks one footer string; any other value picks the
                // other.
                if (model.extra().hasAwemeItems == 1) {
                    publishFeedAdapter.updateFooter(R.string.csr);
                } else {
                    publishFeedAdapter.updateFooter(R.string.k1r);
                }
            }
        }
    }

    private void loadLivePreview() {
        // The preview is skipped in international builds, while a live player is already playing,
        // or when not on Wi-Fi.
        if (AppConfig2.IS_I18N || (liveService.getLivePlayController() != null && liveService.getLivePlayController().isPlaying()) || !NetworkUtils.isWifi(ResourceUtils.getContext())) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // key_id holds the user id set by inst; that id is what is passed to queryLiveRoom.
            long roomId = bundle.getLong("key_id", -1);
            String encryptedId = bundle.getString("key_encrypted_id", "");
            // Both a positive id and a non-empty encrypted id are needed; otherwise no query is
            // made.
            if (roomId > 0 && !TextUtils.isEmpty(encryptedId)) {
                LivePreviewViewModel liveViewModel = getViewModel(LivePreviewViewModel.class);
                if (liveViewModel != null) {
                    liveViewModel.getLiveRoomData().observe(this, room -> {
                        // A room counts as live only if it has a positive id and a stream URL.
                        // When it is not live, the header is hidden but the adapter's room is not
                        // replaced.
                        boolean isLiving = room != null && room.getId() > 0 && room.streamUrl != null;
                        if (isLiving) {
                            publishFeedAdapter.setLivingRoom(room);
                        }
                        publishFeedAdapter.setHasHeader(isLiving);
                        if (profileLiveMonitor != null) {
                            profileLiveMonitor.setLive(isLiving);
                        }
                    });
                    liveViewModel.queryLiveRoom(roomId, encryptedId, "hotsoon_profile_live");
                }
            }
        }
    }

    public void setBlock(LightBlock block) {
        this.block = block;
    }

    @Override
    protected FeedOwnerAdapter.Builder configureBuilder(FeedOwnerAdapter.Builder builder) {
        // Hands the fragment's arguments to the builder as its event bundle.
        builder.eventBundle(getArguments());
        return builder;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Replays a stored hint: 0 means hidden, while 1 or -1 (nothing stored) both call with
        // true. If there is still no parent, setUserVisibleHint stores the value again and forces
        // false. The field is then reset to -1.
        if (pendingVisibleHint == 0) {
            setUserVisibleHint(false);
        } else {
            setUserVisibleHint(true);
        }
        pendingVisibleHint = -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ALogWrapper.d("PublishFeedFragment", "onCreate() : " + getUserId());
        // Registered here and removed in onDestroy; this relies on the adapter being injected
        // before onCreate.
        publishFeedAdapter.registerAdapterDataObserver(adapterDataObserver);
        // Ownership is decided once, from the arguments.
        publishFeedAdapter.setMySelf(isCurrentUserProfile());
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        // With no parent the requested hint is stored for onAttach and the fragment is kept
        // invisible. With a parent, the fragment is visible only if the parent is; for example,
        // true with a hidden parent becomes false.
        Fragment parent = getParentFragment();
        if (parent == null) {
            pendingVisibleHint = isVisibleToUser ? 1 : 0;
            isVisibleToUser = false;
        } else {
            if (!parent.getUserVisibleHint()) {
                isVisibleToUser = false;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Visible time is recorded only when the final, adjusted value is true.
        if (isVisibleToUser) {
            userProfileTimer.onVisibleTime();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        publishViewModel = ViewModelProviders.of(this, viewModelFactory).get(PublishViewModel.class);
        // The live preview is loaded only on other users' profiles.
        if (!isCurrentUserProfile()) {
            loadLivePreview();
        }
        publishViewModel.startDraftDetect(getContext(), isCurrentUserProfile());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Refreshed on every scroll state change and read by the load-more observer; when
                // the footer is visible, a load-more timing event is started.
                isLoadMoreFooterVisible = FeedStatReporter.isLoadMoreFooterVisible(recyclerView);
                if (isLoadMoreFooterVisible) {
                    UserStatHelper.INSTANCE.onEventStart(PublishFeedFragment.this, HotsoonUserScene.Profile.LoadMore, "publish_feed");
                }
            }
        });
    }

    public boolean isLoadMoreFooterVisible = false;
    /**
     * -1 means no stored hint; 0 and 1 hold a hidden or visible hint set while there was no
     * parent.
     */
    private int pendingVisibleHint = -1;

    /**
     * Runs once: it removes itself first, so it acts on the single layout pass after a top
     * insertion.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            // The removal method was renamed in API 16; older devices use the deprecated name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Clears the staggered grid's cached span assignments so items inserted at the top are
            // laid out again before the scroll to position 0.
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
            }
            recyclerView.scrollToPosition(0);
        }
    };

    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);

            // Only insertions at position 0 while the fragment is visible schedule the scroll to
            // the top.
            if (getUserVisibleHint() && positionStart == 0 && recyclerView != null) {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }
        }
    };

    public static PublishFeedFragment inst(long userId, String encryptedId, String enterFrom, boolean fromMediaFeedLiveRoom, long videoId, String logPb, String requestId) {
        PublishFeedFragment fragment = new PublishFeedFragment();
        Bundle bundle = new Bundle();
        // key_id and key_encrypted_id are read back by isCurrentUserProfile and loadLivePreview.
        bundle.putLong("key_id", userId);
        bundle.putString("key_encrypted_id", encryptedId);
        bundle.putString("enter_from", enterFrom);
        bundle.putBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FROM_MEDIA_FEED_LIVE_ROOM", fromMediaFeedLiveRoom);
        bundle.putLong("video_id", videoId);
        bundle.putString("log_pb", logPb);
        bundle.putString("request_id", requestId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PublishFeedFragment inst(long userId, String encryptedId, String enterFrom, long videoId, String logPb, String requestId) {
        // Same as the full factory, with fromMediaFeedLiveRoom set to false.
        return inst(userId, encryptedId, enterFrom, false, videoId, logPb, requestId);
    }
}
