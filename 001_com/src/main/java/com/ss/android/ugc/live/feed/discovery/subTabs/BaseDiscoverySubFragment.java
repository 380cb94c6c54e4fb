/*
 * Hosts one discovery sub-tab feed and connects it to the tab host, several view models, a
 * floating pendant and quality statistics. Tab arguments are read in onCreate, the feed view model
 * is built in createViewModel, the other view models are built in onViewCreated, and scroll
 * listeners are attached in onCreateView. Visibility changes from lifecycle callbacks,
 * setUserVisibleHint and primary-fragment callbacks all go through leaveTab and returnToTab. These
 * hide or show the pendant and pause or resume the timeout refresh. Refresh and load-more status
 * streams drive the swipe spinner and start or end timed statistic events keyed by the feed label.
 */
package com.ss.android.ugc.live.feed.discovery.subTabs;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.core.feed.monitor.RefreshType;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.core.utils.StringMapCreator;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.widget.ColoredClickableSpan;
import com.ss.android.ugc.live.account.bind.BindHelpUtil;
import com.ss.android.ugc.live.detail.moc.MediaTypeUtils;
import com.ss.android.ugc.live.detail.stat.CoverLoadMonitor;
import com.ss.android.ugc.live.detail.stat.FeedStatReporter;
import com.ss.android.ugc.live.feed.BaseFeedFragment;
import com.ss.android.ugc.live.feed.adapter.FeedOwnerAdapter;
import com.ss.android.ugc.live.feed.DetailEntrance;
import com.ss.android.ugc.live.feed.dislike.DislikeTipViewModel;
import com.ss.android.ugc.live.feed.pendant.PendantService;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;
import com.ss.android.ugc.live.feed.synccontent.SyncContentViewModel;
import com.ss.android.ugc.live.feed.ui.FeedItemDecoration;
import com.ss.android.ugc.live.feed.util.VibrationHelper;
import com.ss.android.ugc.live.feed.viewmodel.FeedRelateSearchViewModel;
import com.ss.android.ugc.live.feed.viewmodel.FragmentFeedViewModel;
import com.ss.android.ugc.live.feed.viewmodel.TabFeedViewModel;
import com.ss.android.ugc.live.feed.viewmodel.TimeOutRefreshViewModel;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.main.fragment.TabTopClickListener;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

import javax.inject.Inject;

public abstract class BaseDiscoverySubFragment extends BaseFeedFragment implements TabBottomClickListener, PrimaryFragmentListener, TabTopClickListener {

    /**
     * Defaults to true and is replaced by the has_parent argument when arguments exist.
     */
    protected boolean hasParent = true;
    @Inject TabViewModelFactory mainTabViewModel;
    @BindView(R.id.gjx) protected BannerSwipeRefreshLayout swipeRefresh;
    @Inject ViewModelProvider.Factory viewModelFactory4;
    protected View rootView;
    public DislikeTipViewModel dislikeModel;
    private TimeOutRefreshViewModel timeOutRefreshModel;
    private FeedRelateSearchViewModel relateSearchModel;
    private SyncContentViewModel syncContentModel;
    /**
     * Set in createViewModel. Callbacks check it for null because tab clicks and the timeout
     * refresh can arrive before it exists.
     */
    protected TabFeedViewModel feedViewModel;
    /**
     * Set only by the primary-fragment callbacks. returnToTab shows the pendant and handles
     * returning from search only while this is true.
     */
    private boolean isPrimaryFragment;
    @Inject ILaunchMonitor launchMonitor;
    /**
     * Recomputed on every scroll state change from the footer's visibility. Load-more statistics
     * are started and ended only while it is true.
     */
    public boolean isLoadMoreVisibleToUser;
    /**
     * Hook for subclasses. When it returns false, onViewCreated skips watching the load-more
     * count.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Lets subclasses choose which TabFeedViewModel subclass createViewModel requests from the
     * provider.
     */
    protected Class<? extends TabFeedViewModel> getViewModelClass() {
        return TabFeedViewModel.class;
    }

    @Inject
    PendantService pendantManager;

    protected TabItem tabItem;

    @Inject FeedRefreshListener feedRefreshMonitor;

    @Override
    public final long getExtraId() {
        return getTabId();
    }

    @Override
    public void onResume() {
        // Resuming counts as coming back to the tab, so the timeout refresh resumes and a primary
        // tab shows its pendant again.
        super.onResume();
        returnToTab();
    }

    @Override
    public void onStop() {
        super.onStop();
        leaveTab();
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        // Also hides the tab through setUserVisibleHint(false), which runs leaveTab.
        isPrimaryFragment = false;
        setUserVisibleHint(false);
    }

    public long getTabId() {
        // Gives -1 when the arguments carried no tab item, so every tab-keyed call still gets a
        // value.
        return tabItem != null ? tabItem.getId() : -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides only the pendant; the rest of leaveTab runs in onStop.
        this.updatePendantVisibility(View.GONE);
    }

    @Override
    public void onTabTopClick() {
        if (feedViewModel != null) {
            feedViewModel.refresh("click_top_tab");
        }
    }

    @Override
    public int prefetchSize() {
        return SettingKeys2.FEED_PRELOAD.getValue();
    }

    private String getCurrentRefreshTypeName() {
        // Asks the shared data-load monitor which refresh type is running for this feed's key. The
        // result is null when none is recorded.
        RefreshType type  = GraphProvider.combinationGraph().provideFeedDataLoadMonitor().getCurrentRefreshType(model.feedDataKey());
        return type != null ? type.getType() : null;
    }

    /**
     * Can run from setUserVisibleHint in onCreate, before onViewCreated has built the view models,
     * so each model is null-checked.
     */
    protected void leaveTab() {
        if(dislikeModel != null) {
            dislikeModel.onLeave();
        }
        if (timeOutRefreshModel != null) {
            timeOutRefreshModel.onLeave();
        }

        this.updatePendantVisibility(View.GONE);
    }

    private View createSyncDialogView() {
        View view  = LayoutInflater.from(getActivity()).inflate(R.layout.hl1,null);
        TextView textView = (TextView) view.findViewById(com.ss.android.ugc.live.R.id.text);
        // Without LinkMovementMethod the clickable span set by buildAgreementText would not
        // receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannable = buildAgreementText();
        textView.setText(spannable);
        return view;
    }

    @Override protected RecyclerView.ItemDecoration createItemDecoration() {
        // Sets a left padding of minus 2 dp and keeps the other three paddings as they were.
        this.recyclerView.setPadding(ResourceUtils.dp2Px(-2), this.recyclerView.getPaddingTop(), this.recyclerView.getPaddingRight(), this.recyclerView.getPaddingBottom());
        return new FeedItemDecoration();
    }

    /**
     * Always resumes the timeout refresh, but only a primary tab shows its pendant. A primary tab
     * also flags the related-search word for refreshing when the user came back from search.
     */
    protected void returnToTab() {
        if (timeOutRefreshModel != null) {
            timeOutRefreshModel.onReturn();
        }
        if (isPrimaryFragment) {
            this.updatePendantVisibility(View.VISIBLE);
            if (relateSearchModel != null && relateSearchModel.backFromSearch()) {
                relateSearchModel.setNeedRefreshWord();
            }
        }
    }

    @Override
    public void onSetAsPrimaryFragment() {
        // Runs before setUserVisibleHint so that the returnToTab it triggers sees the tab as
        // primary and shows the pendant.
        isPrimaryFragment = true;
        setUserVisibleHint(true);
        // Tab-enter events are sent only when a tab item exists, one through each event system.
        if (tabItem != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "tab_click", tabItem.getEvent())
                    .submit("second_tab_enter");
            EventFactory.newEvent(tabItem.getEvent(), "enter", 0).submit();
        }
    }

    @Override
    public void onTabBottomClick() {
        if (feedViewModel != null) {
            feedViewModel.refresh("click_bottom_tab");

            EventFactory.newEvent("home_refresh", feedViewModel.pageKey(), 0).submit();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_view", feedViewModel.pageKey())
                    .put("event_module", "bottom_tab")
                    .submit("home_refresh");
        }
    }

    /**
     * When the tab item has no URL of its own, builds the feed path with type find and passes the
     * tab id as both tab_id and sub_channel_id. Otherwise the empty string is returned.
     */
    @Override
    public String url() {
        String url = "";
        if (TextUtils.isEmpty(tabItem.getUrl())) {
            UrlBuilder urlBuilder = new UrlBuilder("/hotsoon/feed/");
            urlBuilder.addParam("type", "find");
            urlBuilder.addParam("tab_id", getTabId());
            urlBuilder.addParam("sub_channel_id", getTabId());
            url = urlBuilder.build();
        }
        return url;
    }

    protected void handleScroll(int direction) {
        handleActivityEntry(direction);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Visibility defaults to hidden when the argument is missing, and applying it here
            // already runs leaveTab or returnToTab.
            boolean isUserVisible = bundle.getBoolean("user_visible", false);
            hasParent = bundle.getBoolean("has_parent", true);
            tabItem = TabItem.getItem(bundle);
            setUserVisibleHint(isUserVisible);
        }

        // Replays the primary-fragment entry when the host marked this fragment primary before it
        // was created.
        if (isPrimaryFragment) {
            onSetAsPrimaryFragment();
        }
    }

    private void showSyncDialog() {
        // Not cancelable, so the dialog closes only through accept or reject. Both report the feed
        // label to the sync view model.
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.kq0))
                .setView(createSyncDialogView())
                .setPositiveButton(R.string.jjy, (dialog, which) -> syncContentModel.onAccept(model.feedDataKey().getLabel()))
                .setNegativeButton(R.string.jk0, (dialog, which) -> syncContentModel.onReject(model.feedDataKey().getLabel()))
                .setCancelable(false)
                .create()
                .show();
    }

    private SpannableString buildAgreementText() {
        // The server-configured text is used when present, and the local string resource is the
        // fallback when it is empty.
        String content = SettingKeys2.SYNC_TO_OTHER_PLATFORM_CONTENT.getValue();
        if (TextUtils.isEmpty(content)) {
            content = ResourceUtils.getString(R.string.ksw);
        }

        SpannableString str = new SpannableString(content);

        int agreement1Index = content.indexOf(ResourceUtils.getString(R.string.k9a));
        // end index of the span, one past the closing marker
        int agreement2Index = content.indexOf(ResourceUtils.getString(R.string.k9c)) + 1;
        // A missing opening marker gives -1, and a missing closing marker gives 0 because of the
        // +1. A closing marker before the opening one fails the order check. In each of these
        // cases the text is returned with no link.
        if (agreement1Index == -1 || agreement2Index == 0 || agreement1Index >= agreement2Index) {
            return str;
        }

        // The title passed when the link is opened excludes both markers. With the opening marker
        // at 5 and the closing one at 11, the span covers 5 up to 12 and the title is the
        // substring from 6 to 11.
        String agreement = content.substring(agreement1Index + 1, agreement2Index - 1);
        String scheme = "https://www.video-app.example/inapp/agreement_and_privacy/";

        int color = ResourceUtils.getColor(R.color.ahq);
        // The span carries the fixed agreement scheme, and its click handler opens whatever URL
        // the span passes back, titled with the agreement text.
        ColoredClickableSpan clickableSpan = new ColoredClickableSpan(getActivity(), scheme, (view, url) ->
                SchemaHelper.openScheme(getActivity(), url, agreement));

        clickableSpan.setSpanColor(color);
        str.setSpan(clickableSpan, agreement1Index, agreement2Index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    @Override
    protected FragmentFeedViewModel createViewModel() {
        // The factory is given the tab id and this fragment as feed parameters before the provider
        // creates the model, so the model is built for this tab.
        feedViewModel =
                ViewModelProviders.of(this, viewModelFactory.setTabId(getTabId())
                        .setFeedDataParams(this)).get(getViewModelClass());

        // Created not started, so loading waits for a later start call.
        feedViewModel.setStarted(false);
        feedViewModel.refreshStat().observe(this, status -> {
            // The spinner shows only while the status is non-null and loading. The same status is
            // then passed on for statistics.
            swipeRefresh.setRefreshing(status != null && status.isLoading());
            onRefreshStateChange(status);
        });
        feedViewModel.loadMoreStatus().observe(this, this::onLoadMoreStateChange);
        // A pull refresh also records the pull for related search and flags the search word when
        // that check asks for a refresh.
        swipeRefresh.setOnRefreshListener(() -> {
            feedViewModel.refresh("feed_refresh");
            if (relateSearchModel != null && relateSearchModel.recordAndCheckNeedRefreshWord()) {
                relateSearchModel.setNeedRefreshWord();
            }
        });

        return feedViewModel;
    }

    private void updatePendantVisibility(int visibility) {
        if (pendantManager != null) {
            pendantManager.refreshPendantVisibility(getTabId(), visibility);
        }
    }

    /**
     * The scroll direction from handleScroll is passed through unchanged as the pendant's entry
     * animation argument.
     */
    private void handleActivityEntry(int dy) {
        if (pendantManager != null) {
            pendantManager.handleActivityEntryAnimation(getTabId(), dy);
        }
    }


    @Override
    protected FeedOwnerAdapter.Builder configureBuilder(FeedOwnerAdapter.Builder builder) {
        // Gives the swipe layout the feed's pager and adapter so it can coordinate with them.
        return builder.bindListener(
                (pager, adapter) -> swipeRefresh.setViewPager(pager, adapter));
    }



    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding runs leaveTab and showing runs returnToTab, so lifecycle and visibility changes
        // share one path.
        if (!isVisibleToUser) {
            leaveTab();
        } else {
            returnToTab();
        }
    }

    private void addScrollListeners(View rootView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state begins dislike-tip tracking. Coming to rest lets the dislike
                // model supply the toast text.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    dislikeModel.onScrollStart(recyclerView);
                } else {
                    IESUIUtils.displayToast(getActivity(), dislikeModel.onScrollStop(recyclerView));
                }
                isLoadMoreVisibleToUser = FeedStatReporter.isLoadMoreFooterVisible(recyclerView);
                if (isLoadMoreVisibleToUser) {
                    UserStatHelper.INSTANCE.onEventStart(BaseDiscoverySubFragment.this, HotsoonUserScene.Feed.LoadMore, model.feedDataKey().getLabel());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Movements within 20 pixels either way are ignored. For example, dy of 25 calls
                // handleScroll(0), dy of -25 calls handleScroll(1), and dy of 10 does nothing.
                if (dy > 20) {
                    handleScroll(0);
                } else if (dy < -20) {
                    handleScroll(1);
                }
            }
        });
        // Records a pull-type refresh touch-up for this feed's key once the feed view model
        // exists.
        swipeRefresh.setOnTouchUpToRefreshListener(() -> {
            if (feedViewModel != null) {
                feedRefreshMonitor.onRefreshTouchUp(feedViewModel.feedDataKey(), RefreshType.PULL, true);
            }
        });
        // Vibrates when the pull crosses the point where a refresh becomes possible.
        swipeRefresh.setOnPullEnableRefreshListener(() -> VibrationHelper.vibrateWhenRefresh(getContext()));
    }

    private void inflatePendant(View view) {
        if (pendantManager != null) {
            pendantManager.inflatePendantView(getTabId(), view);
        }
    }

    public void onLoadMoreStateChange(BaseFeedRepository.ApiDataStatus status) {
        // A load-more result is reported only if the footer was visible, matching the start event
        // sent from the scroll listener.
        if (isLoadMoreVisibleToUser) {
            if (status == BaseFeedRepository.ApiDataStatus.SUCCESS) {
                UserStatHelper.INSTANCE.onEventEnd(HotsoonUserScene.Feed.LoadMore, model.feedDataKey().getLabel());
            } else if (status == BaseFeedRepository.ApiDataStatus.FAIL) {
                // The flag passed to the error report is true when the device has no network at
                // the moment of failure.
                boolean success = !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext());
                UserStatHelper.INSTANCE.onEventEndWithErrorKey(HotsoonUserScene.Feed.LoadMore, "Reaction", success, null, model.feedDataKey().getLabel());
            }
        }
    }

    public void onRefreshStateChange(NetworkStat stat) {
        // Null statuses are skipped. Otherwise loading, success and failure each start or end the
        // API timing event for this feed's label.
        if (stat == null) {
            return;
        }
        if (stat.isLoading()) {
            UserStatHelper.INSTANCE.onEventStart(BaseDiscoverySubFragment.this, HotsoonUserScene.Feed.API, model.feedDataKey().getLabel());
            // Cover load records are cleared when a new request starts, so later cover stats cover
            // only the new page.
            CoverLoadMonitor.INSTANCE.clear();
        } else if (stat.isSuccess()) {
            // Success is tagged with the current refresh type name, which may be null.
            UserStatHelper.INSTANCE.onEventEnd(HotsoonUserScene.Feed.API, model.feedDataKey().getLabel(), StringMapCreator.with("action", getCurrentRefreshTypeName()));
        } else if (stat.isFailed()) {
            // Failure reports whether the error counts as a network error.
            boolean success = QualityStatReporter.isNetWorkError(stat.throwable);
            UserStatHelper.INSTANCE.onEventEndWithErrorKey(HotsoonUserScene.Feed.API, "Reaction", success, null, model.feedDataKey().getLabel());
        }

    }

    @Override
    protected void onEnterDetail(FeedItem item) {
        super.onEnterDetail(item);
        if (timeOutRefreshModel != null) {
            // Informs the timeout refresh model which item was opened. The parent fragment is told
            // too when it acts as a DetailEntrance.
            timeOutRefreshModel.onEnterDetail(feedViewModel.feedDataKey(), item);
        }
        DetailEntrance entrance = getParentFragment() instanceof DetailEntrance?(DetailEntrance) getParentFragment():null;
        if (entrance != null) {
            entrance.enterDetail();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Related search and sync content use the separately injected factory, while dislike tips
        // and timeout refresh use the tab-aware one.
        relateSearchModel = ViewModelProviders.of(this, viewModelFactory4).get(FeedRelateSearchViewModel.class);
        dislikeModel = ViewModelProviders.of(this, viewModelFactory.setTabId(getTabId())).get(DislikeTipViewModel.class);
        timeOutRefreshModel = ViewModelProviders.of(this, viewModelFactory).get(TimeOutRefreshViewModel.class);
        // The empty error handler absorbs stream errors, so the subscription only ever triggers an
        // enter_auto refresh.
        timeOutRefreshModel.timeOutRefresh().subscribe(windowFocusChangeEvent -> {
            if (feedViewModel != null) {
                feedViewModel.refresh("enter_auto");
            }
        }, throwable -> {});
        syncContentModel = ViewModelProviders.of(this, viewModelFactory4).get(SyncContentViewModel.class);

        model.refreshNum().observe(this, num -> syncContentModel.autoRefreshNum(num));

        // Reports to the launch monitor whether loading succeeded or failed; other statuses are
        // ignored.
        model.refreshApiStatus().observe(this,status -> {
            if (status == BaseFeedRepository.ApiDataStatus.SUCCESS) {
                launchMonitor.monitorFirstFeedShow(true, model.feedDataKey().getLabel(), ILaunchMonitor.FeedShowScene.FEED_DOUBLE);
            } else if (status == BaseFeedRepository.ApiDataStatus.FAIL) {
                launchMonitor.monitorFirstFeedShow(false, model.feedDataKey().getLabel(), ILaunchMonitor.FeedShowScene.FEED_DOUBLE);
            }
        });

        // The subscription is registered, and the dialog shows only while the view is still valid.
        register(syncContentModel.callSyncContentDialog().subscribe(syncToOtherPlatform -> {
            if (isViewValid()) {
                showSyncDialog();
            }
        }, throwable -> {}));


        if (isLoadMoreEnabled()) {
            // Reads feedViewModel directly, so createViewModel must have run before this point.
            // The bind-help check fires only when the load-more count equals 1.
            feedViewModel.loadMoreNum().observe(this, num -> {
                if (num == 1) {
                    BindHelpUtil.checkBindHelpShow(getActivity(), "feed");
                }
            });
        }
        inflatePendant(view);
    }

    @Override
    public void onItemShow(FeedItem item,long showTime){
        // Only Media items are logged. A missing author gives user id 0.
        if(item != null && item.item instanceof Media){
            Media media = (Media) item.item;
            long userId = media.getAuthor() != null ? media.getAuthor().getId() : 0L;
            // load_success is 1 only when the cover image has finished loading. Any missing model
            // or cover along the chain counts as not loaded.
            boolean isSuccess = media.getVideoModel() != null && media.getVideoModel().getCoverModel() != null && media.getVideoModel().getCoverModel().isImageLoaded();

            V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view", feedViewModel.pageKey())
                    .put("user_id", userId)
                    .put("event_module", "video")
                    .put("time", showTime)
                    .put("load_success", isSuccess ? 1 : 0)
                    .put("request_id", item.resId)
                    .put("log_pb", item.logPb)
                    .put("_staging_flag", 1)
                    .put("ad_status", media.getAdStatus())
                    .put("video_type", MediaTypeUtils.getMediaType(media))
                    .put("video_id", media.getId());
            if (media.getMusic() != null) {
                event.put("music", media.getMusic().getMusicName());
                event.put("music_id", media.getMusic().getId());
            }
            if (media.getHashTag() != null) {
                event.put("hashtag_content", media.getHashTag().getTitle());
                event.put("hashtag_id", media.getHashTag().getId());
            }
            if (tabItem != null) {
                event.put("event_page", tabItem.getEvent());
            }
            if (media.getVideoChatTopicInfo() != null) {
                event.put("chat_topic_id", media.getVideoChatTopicInfo().getId());
            }
            event.submit("video_show");
            // The same show is sent to the older event system as well, with load_success as the
            // string "1" or "0" instead of a number.
            EventFactory.newEvent("video_show", feedViewModel.pageKey(), media.getId())
                     .extraValue(showTime)
                    .put("request_id", item.resId)
                     .put("video_type", MediaTypeUtils.getMediaType(media))
                    .put("log_pb", item.logPb)
                    .put("load_success", isSuccess ? "1" : "0")
                    .submit();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Listeners are attached only after the base class has created the view, because they use
        // recyclerView and swipeRefresh.
        addScrollListeners(rootView);

        return this.rootView;
    }
}
