/*
 * Shows a live-room feed as a grid and lets the user switch between the sub-tabs of that feed.
 * Each sub-tab click builds or reuses a FeedDataKey in feedKeysByTab. It then points the shared
 * TabFeedViewModel and its repository at that key and restarts loading. While the list scrolls
 * back toward the top, a floating copy of the inline tab row appears. A live-scene popup
 * subscription opens when the fragment becomes primary or starts while visible, and closes when it
 * stops, loses primary status or its view is destroyed. onCreate must run before onViewCreated,
 * because the latter reads the tab from liveFeedViewModel.
 */
package com.ss.android.ugc.live.feed;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;

import butterknife.BindView;

import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.base.SSActivity;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.fresco.ImageTypeRecorder;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragment;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter2;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.adapter.live.BaseLiveViewHolder;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.viewmodel.FragmentFeedViewModel;
import com.ss.android.ugc.live.feed.viewmodel.LiveFeedViewModel;
import com.ss.android.ugc.live.feed.viewmodel.TabFeedViewModel;
import com.ss.android.ugc.live.feed.widget.LiveFeedFloatTabView;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.viewmodel.SplashViewModel;
import com.ss.android.ugc.live.popup.model.PopupCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FeedLiveFragment extends BaseTabFeedFragment implements SubTabSwitcher {

    private static final String TAG = FeedLiveFragment.class.getCanonicalName();

    /**
     * Shows or hides the floating tab row while scrolling. Moves under 10 pixels are ignored, and
     * nothing happens until tabItemPos has been observed or when it is negative.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (tabItemPos == null || Math.abs(dy) < 10) {
                return;
            }
            // When scrolling back toward the top, the float tab shows only once the inline tab row
            // is off screen. For example, with tabItemPos 3, a first visible position of 5 shows
            // it and a position of 1 hides it at once.
            if (dy < 0) { // 向上
                if (tabItemPos >= 0) {
                    if (layoutManager.findFirstVisibleItemPosition() >= tabItemPos) {
                        floatTabView.show();
                    } else {
                        floatTabView.hideWithoutAnimation();
                    }
                }
            } else if (dy > 0) { // 向下
                if (tabItemPos >= 0) {
                    floatTabView.hide();
                }
            }
        }
    };

    @BindView(2131497171)
    protected View surfaceContainer;

    @BindView(2131497168)
    protected TextureView textureView;

    @BindView(R.layout.c2n)
    LiveFeedFloatTabView floatTabView;

    /**
     * Maps each sub-tab id to its FeedDataKey. onDestroy unregisters and clears the cache for
     * every key listed here.
     */
    private final Map<Long, FeedDataKey> feedKeysByTab = new HashMap<>();

    /**
     * Empty until a sub-tab is clicked, so url() and event() fall back to the base class values.
     */
    private String tabUrl = "";
    private String tabEvent = "";

    /**
     * Adapter position of the inline tab row, pushed from liveFeedViewModel. It stays null until
     * the first emission.
     */
    public Integer tabItemPos;
    /**
     * Set to false elsewhere to keep the refresh spinner hidden. It is set back to true after each
     * sub-tab refresh finishes.
     */
    public boolean showLoading = true;
    public GridLayoutManager layoutManager;
    private LiveFeedViewModel liveFeedViewModel;
    private SplashViewModel splashViewModel;
    private TabItem currentTab = null;


    private boolean firstPrimary = true;
    private boolean popupStarted = false;
    /**
     * Null means no popup subscription is open. createSyncDialogView and buildSyncContentText keep
     * to this rule, so at most one subscription exists at a time.
     */
    private Disposable popupSubscription = null;
    private Disposable splashSubscription = null;

    @Inject
    FeedAdapter2 feedAdapter;
    @Inject
    FeedDataManager repositoryManager;
    @Inject
    IHSLiveService liveService;
    @Inject
    FeedItemCache<FeedDataKey, FeedItem> feedDataCache;
    @Inject
    IHSHostConfig hostConfig;


    /**
     * A clicked sub-tab decides the column mode first, then the feed's own tab; style value 2
     * means double column. The second branch also writes the static sTab.
     */
    public boolean isDoubleColumn() {
        if (currentTab != null) {
            return currentTab.getStyle() == 2;
        }
        if (liveFeedViewModel != null && liveFeedViewModel.getTab() != null) {
            sTab = liveFeedViewModel.getTab();
            return liveFeedViewModel.getTab().getStyle() == 2;
        }
        return false;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.hn0;
    }

    @Override
    protected FeedAdapter3 createAdapter() {
        return feedAdapter;
    }

    @Override
    public long getTabId() {
        return super.getTabId();
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        super.onUnsetAsPrimaryFragment();
        buildSyncContentText();
    }

    /**
     * Disposes and nulls the popup subscription so that the next createSyncDialogView call
     * subscribes again.
     */
    private void buildSyncContentText() {
        if (popupSubscription != null) {
            popupSubscription.dispose();
            popupSubscription = null;
        }

    }

    @Override
    protected void onTabLeave() {
        super.onTabLeave();
        if (splashSubscription != null) {
            splashSubscription.dispose();
        }
    }

    @Override
    protected int getSpanSize2() {
        // Gives 2 in double-column mode and 1 otherwise.
        return isDoubleColumn() ? 2 : 1;
    }

    @Override
    public String event() {
        // A non-empty sub-tab event overrides the base event name.
        return !StringUtils.isEmpty(tabEvent) ? tabEvent : super.event();
    }

    @Override
    protected void traceScrollFps() {
        FpsReporter.traceRecyclerView(FpsSceneDef.MAIN_SCROLL.toString(), recyclerView, "live");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        buildSyncContentText();
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a visible fragment opens the popup subscription. Hidden pages wait for
        // onSetAsPrimaryFragment.
        if (getUserVisibleHint()) {
            createSyncDialogView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getUserVisibleHint()) {
            buildSyncContentText();
        }
    }

    @Override
    public String url() {
        return !StringUtils.isEmpty(tabUrl) ? tabUrl : super.url();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Uses a two-span grid. Items of view type R.layout.hpi take one span, so two of them sit
        // side by side, and every other type fills the full row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (FeedLiveFragment.this.feedAdapter.getItemViewType(position) == R.layout.hpi) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        return layoutManager;
    }

    @Override
    public void onSetAsPrimaryFragment() {
        super.onSetAsPrimaryFragment();
        if (firstPrimary && liveService != null) {
            firstPrimary = false;
        }
        createSyncDialogView();
    }

    private void createSyncDialogView() {
        // Listens for live-scene popups only while MainActivity is the current activity and shows
        // each one as a webview popup. Errors are swallowed by the no-op consumer.
        if (popupSubscription == null) {
            popupSubscription = PopupCenter.inst().getPopupModel(PopupScene.LIVE).filter($ -> {
                return GraphProvider.combinationGraph().activityMonitor().currentActivity() instanceof MainActivity;
            }).subscribe($ -> {
                PopupCenter.inst().showWebviewPopup(getFragmentManager(), $);
            }, NoOpConsumer.INSTANCE);
        }
    }

    @Override
    protected FragmentFeedViewModel createViewModel() {
        // The view model is keyed through the factory by this tab's id and gets this fragment as
        // its feed parameter source.
        dataModel = ViewModelProviders.of(this, viewModelFactory.setTabId(getTabId())
                .setFeedDataParams(this)).get(TabFeedViewModel.class);
        dataModel.refreshStat().observe(this, stat -> {
            // The spinner needs a loading state and showLoading to both be true. A null state
            // turns it off.
            swipeRefresh.setRefreshing(stat != null && showLoading && stat.isLoading());
            if (floatTabView != null && floatTabView.isShowing()) {
                floatTabView.hide();
            }
        });
        // A pull to refresh reloads with the "feed_refresh" label, clears the image type record in
        // I18N builds and may flag the related search word for a refresh.
        swipeRefresh.setOnRefreshListener(() -> {
            dataModel.refresh("feed_refresh");
            if (AppConfig2.IS_I18N) {
                ImageTypeRecorder.getInstance().clear();
            }

            if (relateSearchModel != null) {
                if (relateSearchModel.recordAndCheckNeedRefreshWord()) {
                    relateSearchModel.setNeedRefreshWord();
                }
            }
        });

        return dataModel;
    }

    @Override
    protected void onTabReturn() {
        super.onTabReturn();
        if (getActivity() != null
                && getActivity() instanceof SSActivity
                && splashViewModel != null) {
            // Waits for the splash status stream to complete after a false value, then removes
            // "show_type" from the activity intent so that a later return does not read it again.
            // Errors are logged.
            splashSubscription = splashViewModel.getSplashStatus()
                    .filter($ -> !$)
                    .lastElement()
                    .subscribe(showSplash -> {
                        if (showSplash == false) {
                            Map<String, String> labelExtra = new HashMap<>();
                            if (getActivity() != null && getActivity().getIntent() != null) {
                                labelExtra.put("show_type", getActivity().getIntent().getStringExtra("show_type"));
                                getActivity().getIntent().removeExtra("show_type");
                            }
                        }
                    }, e -> ALogWrapper.e(TAG, e));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases every sub-tab key. This includes the main tab's original key once any sub-tab
        // has been clicked.
        for (FeedDataKey key : feedKeysByTab.values()) {
            IFeedRepository repository = repositoryManager.getFeedRepository(key);
            if (repository != null) {
                repositoryManager.unregisterRepository(key, repository);
            }
            feedDataCache.clear(key);
        }
    }

    @Override
    protected void updateActivityEntry(int navItemCount) {
        super.updateActivityEntry(navItemCount);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates and sets up the live feed view model here, because switchToSubTab and
        // onViewCreated read its tab.
        liveFeedViewModel = ViewModelProviders.of(this, viewModelFactory.setTabId(getTabId())).get(LiveFeedViewModel.class);
        liveFeedViewModel.setup();
        splashViewModel = ViewModelProviders.of(this, commonFactory).get(SplashViewModel.class);

    }

    @Override
    public void switchToSubTab(long tabId) {
        // Returns without action when there is no view or the tab has no sub-tabs. An id with no
        // matching sub-tab also does nothing.
        if (getView() == null || liveFeedViewModel.getTab() == null || Lists.isEmpty(liveFeedViewModel.getTab().getSubTabs())) {
            return;
        }

        for (final TabItem tab : liveFeedViewModel.getTab().getSubTabs()) {
            if (tab != null && tab.getId() == tabId) {
                // The click is posted to the view's queue, and isViewValid is checked again
                // because the view may be gone by the time it runs.
                getView().post(() -> {
                    if (isViewValid()) {
                        onTabClick(tab);
                    }
                });
                return;
            }
        }
    }

    /**
     * Static, so every instance shares the most recently clicked or resolved tab.
     */
    public static TabItem sTab = null;

    /**
     * Points the feed at the clicked sub-tab. The current repository is registered again under the
     * sub-tab's key, so all sub-tabs share one repository object.
     */
    public void onTabClick(TabItem tab) {
        sTab = tab;

        currentTab = tab;
        tabUrl = tab.getUrl();
        tabEvent = tab.getEvent();

        TabFeedViewModel model = (TabFeedViewModel) feedPresenter.getModel();

        // On the first click, the main tab's original key is saved before the new key is built.
        // For example, clicking sub-tab 7 on main tab 1 gives {1: original, 7: buildKey(event,
        // url, 1)}, and later clicks on 7 reuse that key.
        if (!feedKeysByTab.containsKey(tab.getId())) {
            if (feedKeysByTab.isEmpty()) {
                // 给主tab填入原有的dataKey
                feedKeysByTab.put(getTabId(), model.feedDataKey());
            }
            FeedDataKey dataKey = FeedDataKey.buildKey(tab.getEvent(), tab.getUrl(), getTabId());
            feedKeysByTab.put(tab.getId(), dataKey);
        }

        // Must be read before updateFeedDataKey, while the model still points at the previous key.
        IFeedRepository repository = repositoryManager.getFeedRepository(model.feedDataKey());

        // The model is marked not started before the key changes, so start() and update() below
        // reload it under the new key.
        model.setStarted(false);
        model.updateFeedDataKey(feedKeysByTab.get(tab.getId()));
        repositoryManager.registerRepository(feedKeysByTab.get(tab.getId()), repository);

        model.updateUrlAndEvent(tab.getUrl(), tab.getEvent());
        model.setUrl(tabUrl);
        model.start();
        model.update();

        // 刷新结束之后恢复Loading显示并隐藏悬浮TAB
        register(repositoryManager.getFeedRepository(model.feedDataKey())
                .waitRefresh()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // After the refresh, the spinner is allowed again and the float tab is hidden.
                    // Refresh errors are ignored.
                    setShowLoading(true);
                    floatTabView.hideWithoutAnimation();
                }, error -> {
                }));

        floatTabView.onTabSelected(tab);
    }

    /**
     * The visibility hint is set before the fragment is attached, so onStart can decide whether to
     * open the popup subscription.
     */
    public static BaseTabFeedFragment newInst(long tabId, boolean userVisibleHint) {
        FeedLiveFragment feedLiveFragment = new FeedLiveFragment();
        feedLiveFragment.setArguments(createTabArguments(tabId));
        feedLiveFragment.setUserVisibleHint(userVisibleHint);
        return feedLiveFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the model emits a position, the dislike tips show after 500 ms, and only if the
        // fragment is still visible and resumed. A row that is not laid out yields no holder and
        // is skipped.
        feedPresenter.getModel().pos().observe(this, pos -> {
            if (pos != null) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(pos);
                if (holder instanceof BaseLiveViewHolder) {
                    recyclerView.postDelayed(() -> {
                        if (getUserVisibleHint() && isResumed()) {
                            ((BaseLiveViewHolder) holder).tryShowDislikeTips();
                        }
                    }, 500);
                }
            }
        });

        // The cast relies on the layout manager built by createLayoutManager.
        layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

        // 只有支持子 TAB 的 feed 的才显示该悬浮 TAB
        if (liveFeedViewModel.getTab() != null && !Lists.isEmpty(liveFeedViewModel.getTab().getSubTabs())) {
            // The scroll listener and float tab are wired up only for a tab that has sub-tabs.
            // onDestroyView removes the listener.
            recyclerView.addOnScrollListener(scrollListener);
            floatTabView.setTabList(liveFeedViewModel.getTab().getSubTabs());
            // The adapter item at tabItemPos is refreshed before the sub-tab switch, so the inline
            // tab row can redraw its selection.
            floatTabView.setOnTabClickListener(tabItem -> {
                dataModel.listing().updateAdapterItem(tabItemPos);
                onTabClick(tabItem);
            });

            liveFeedViewModel.getTabItemPos().observe(this, integer -> tabItemPos = integer);
        }
    }

    @Override
    public void onItemShow(FeedItem feedItem, long categoryId) {
        // Only Room items are reported. Any other item or a null item is skipped.
        if (feedItem == null || feedItem.item == null || !(feedItem.item instanceof Room)) {
            return;
        }
        Room room = (Room) feedItem.item;
        // Uses 0 as the anchor id when the room has no owner. When event() is empty, the event
        // module falls back to "live".
        long anchorId = room.owner == null ? 0L : room.owner.getId();
        V3Utils.EventBuilder event = V3Utils.newEvent(V3Utils.TYPE.CORE, "live_view", "live")
                .put("event_module", StringUtils.isEmpty(event()) ? "live" : event())
                .put("anchor_id", anchorId)
                .put("request_id", feedItem.resId)
                .put("room_id", room.getId())
                .put("log_pb", feedItem.logPb)
                .put("sdk_version", 1300)
                .put("action_type", "click");
        // The live SDK maps host data into the event arguments only when its live service is
        // present.
        if (TTLiveSDK.getLiveService() != null) {
            TTLiveSDK.getLiveService().liveLogger().hostDataMapping(event.getArgs());
        }
        // The event is sent as "livesdk_live_show" whether or not that mapping ran.
        event.submit("livesdk_live_show");
    }

}
