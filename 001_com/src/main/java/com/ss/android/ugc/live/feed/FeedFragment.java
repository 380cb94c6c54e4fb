/*
 * Shows the "video" tab feed, giving the base class an injected FeedAdapter and reacting to its
 * view model's data. onCreateView looks up the top entry views and, when AppConfig2.IS_I18N is
 * set, may ask once for fine location permission. onViewCreated then wires the adapter observer,
 * the paged-list callback that starts the playback component once data arrives, top-entrance
 * binding, detail jumps, clear-cache prompts, forced refresh and the scroll listener. Video-scene
 * popups live in a single Disposable that subscribePopups creates and disposePopups clears, driven
 * by primary-fragment changes, start/stop, entering detail and the resume that follows.
 */
package com.ss.android.ugc.live.feed;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.PermissionUtils;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragment;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.play.FeedVideoPlayComponent;
import com.ss.android.ugc.live.feed.viewmodel.FragmentFeedViewModel;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.feed.widget.FeedTopEntriesView;
import com.ss.android.ugc.live.feed.widget.FeedTopEntryView;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.clearcache.ClearCacheDialog;
import com.ss.android.ugc.live.main.clearcache.ClearCacheViewModel;
import com.ss.android.ugc.live.main.godetail.JumpToDetailViewModel;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;
import com.ss.android.ugc.live.main.guide.SlideGideViewModel;
import com.ss.android.ugc.live.main.redpoint.discovery.DisRedDotShowStrategyViewModel;
import com.ss.android.ugc.live.main.utils.MinMaxFinder;
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeToastCompanion;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.properties.FeedProperties;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.splash.SplashHelper;
import com.ss.android.ugc.thermometer.annotation.MeasureFunction;
import com.ss.android.ugc.thermometer.annotation.MeasureLapBefore;

import dagger.Lazy;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FeedFragment extends BaseTabFeedFragment implements RealtimeToastCompanion {
    /**
     * Handed to the base class by createAdapter, and also read by the playback host's getData and
     * by the detail jumps.
     */
    @Inject FeedAdapter feedAdapter;
    /**
     * Started at most once, by startPlayComponent, which is guarded by playComponentStarted.
     */
    @Inject Lazy<FeedVideoPlayComponent> playComponent;
    @Inject Lazy<ViewModelFactory> viewModelFactory3;
    @Inject Lazy<ActivityMonitor> activityMonitor;
    @Inject Lazy<SplashService> splashService;
    @Inject DetailIntentFactory detailJumper;
    @Inject DetailLaunchState detailJumpChecker;
    /**
     * Assigned in onViewCreated before setupScrollListener runs, so the scroll listener and
     * onEnterDetail read a set value.
     */
    public DisRedDotShowStrategyViewModel disRedDotShowStrategyViewModel;
    private JumpToDetailViewModel jumpToDetailViewModel;
    private ClearCacheViewModel clearCacheViewModel;
    private ClearCacheDialog clearCacheDialog;
    /**
     * The view passed to onViewCreated, kept so startPlayComponent can hand it to the playback
     * component.
     */
    private View rootView2;
    /**
     * Set to true at the end of startPlayComponent; setUserVisibleHint forwards visibility to the
     * component only after that.
     */
    private boolean playComponentStarted;
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(final int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            // Reacts only to a single item inserted at the head of the list, such as one item
            // prepended to the feed; bulk loads are ignored.
            if (positionStart == 0 && itemCount == 1) {
                // Posting defers the scroll until the recycler view has processed the insert.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        // Passing null makes the layout manager allocate an array with one
                        // first-visible position per span; index 0 is the first span.
                        int[] ints = layoutManager.findFirstVisibleItemPositions(null);
                        // A value of -1 (no visible item) fails the >= 0 check. Span assignments
                        // are cleared only when the first span shows one of positions 0 to 2, so
                        // items near the top are reassigned to spans after the insert.
                        if (ints[0] >= 0 && ints[0] < 3) {
                            layoutManager.invalidateSpanAssignments();
                        }
                    }
                });
            }
        }
    };
    /**
     * Set by onEnterDetail and consumed once by onResume to resubscribe popups after returning
     * from detail.
     */
    private boolean pendingResumePopup;
    /**
     * A null value means no popup subscription is active; subscribePopups relies on this so that
     * it never stacks two subscriptions.
     */
    private Disposable popupDisposable = null;

    @Override
    protected FeedAdapter3 createAdapter() {
        return feedAdapter;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.hod;
    }

    @Override
    protected String getPageTab() {
        // This tab name is also used as the tag for the scroll frame-rate trace.
        return "video";
    }

    @Override
    protected FragmentFeedViewModel createViewModel() {
        return super.createViewModel();
    }

    @Override
    public void onSetAsPrimaryFragment() {
        super.onSetAsPrimaryFragment();
        // Popups follow primary status: subscribed when this fragment becomes primary and disposed
        // when it stops being primary.
        subscribePopups();
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        super.onUnsetAsPrimaryFragment();
        disposePopups();
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any exception from the layout-manager queries is caught and dropped, so a scroll
                // event cannot fail the listener.
                try {
                    final RecyclerView.LayoutManager layoutManager = recyclerView
                            .getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // The array is sized to the span count so that
                        // findLastVisibleItemPositions fills one last-visible position per column;
                        // for example, 2 spans give 2 entries.
                        final int[] into = new int[((StaggeredGridLayoutManager) layoutManager)
                                .getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager)
                                .findLastVisibleItemPositions(into);
                        // MinMaxFinder reduces the per-span positions to the single value reported
                        // to the red-dot view model.
                        final int currentMaxVisiblePos = MinMaxFinder.INSTANCE
                                .findMaxOne(into);
                        disRedDotShowStrategyViewModel.setCurrentVisiblePos(
                                currentMaxVisiblePos);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void disposePopups() {
        // The null check makes repeated calls harmless, and resetting to null lets a later
        // subscribePopups subscribe again.
        if (popupDisposable != null) {
            popupDisposable.dispose();
            popupDisposable = null;
        }
    }

    @Override
    protected void traceScrollFps() {
        FpsReporter.traceRecyclerView(FpsSceneDef.MAIN_SCROLL.toString(), recyclerView,
                "video");
    }

    @Override
    @MeasureFunction(message = "FeedFragment-onResume-Annotation", tag = "launch-profile")
    @MeasureLapBefore(lapKey = "app-launch", message = "FeedFragment-onResume-Annotation", tag = "launch-profile")
    public void onResume() {
        super.onResume();
        // Restores the popup subscription that onEnterDetail disposed, then clears the flag so
        // later resumes do nothing.
        if (pendingResumePopup) {
            subscribePopups();
            pendingResumePopup = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start and stop act only while the fragment is user-visible; a duplicate subscribe
        // alongside onSetAsPrimaryFragment is absorbed by the null check in subscribePopups.
        if (getUserVisibleHint()) {
            subscribePopups();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getUserVisibleHint()) {
            disposePopups();
        }
    }

    @Override
    public void onDestroyView() {
        // The injected adapter outlives the view, so the observer added in onViewCreated is
        // removed here. Otherwise the next onViewCreated would register it a second time, which
        // the adapter's observable rejects with IllegalStateException.
        disposePopups();
        if (feedAdapter != null) {
            feedAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.onDestroyView();
    }

    /**
     * Reached from the paged-list callbacks. A null or empty list leaves the callback attached to
     * wait for the next change; the first non-empty list starts playback and detaches the
     * callback.
     */
    public void unLockPlayComponentOnListChange() {
        PagedList<FeedItem> currentList = dataModel.liveData().getValue();
        if (currentList != null && !currentList.isEmpty()) {
            startPlayComponent();
            currentList.removeWeakCallback(pagedListCallback);
        }
    }

    /**
     * Change, insert and remove events all route to the same unlock check.
     */
    private PagedList.Callback pagedListCallback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            unLockPlayComponentOnListChange();
        }

        @Override
        public void onInserted(int position, int count) {
            unLockPlayComponentOnListChange();
        }

        @Override
        public void onRemoved(int position, int count) {
            unLockPlayComponentOnListChange();
        }
    };

    private void subscribePopups() {
        if (popupDisposable == null) {
            popupDisposable = PopupCenter.inst().getPopupModel(PopupScene.VIDEO)
                    .filter(popupModel -> {
                        Activity currentActivity = GraphProvider
                                .combinationGraph().activityMonitor().currentActivity();
                        return currentActivity instanceof MainActivity;
                    })
                    .subscribe(
                            popupModel -> PopupCenter.inst().showWebviewPopup(
                                    getFragmentManager(), popupModel),
                            PopupErrorConsumer.instance
                    );
        }
    }

    private void startPlayComponent() {
        if (!playComponentStarted) {
            // The host gives the component live access to this fragment's recycler view, refresh
            // layout, visibility and adapter data, not copies taken at start time.
            playComponent.get().start(rootView2, new FeedVideoPlayComponent.PlaybackHost() {
                @Override
                public boolean isActive() {
                    return FeedFragment.this.isActive();
                }

                @Override
                public RecyclerView recyclerView() {
                    return recyclerView;
                }

                @Override
                public BannerSwipeRefreshLayout refreshLayout() {
                    return swipeRefresh;
                }

                @Override
                public boolean userVisibleHint() {
                    return getUserVisibleHint();
                }

                @Override
                public FeedDataKey feedDataKey() {
                    return dataModel.feedDataKey();
                }

                @Override
                public FeedItem getData(int position) {
                    // Returns null while the adapter is empty instead of indexing into it; a
                    // non-empty adapter still receives the position unchecked.
                    return feedAdapter.getDataItemCount() > 0 ? (FeedItem) feedAdapter.getData(position) : null;
                }
            });
            // Registering the component as a lifecycle observer lets it receive this fragment's
            // lifecycle events.
            getLifecycle().addObserver(playComponent.get());
            // LOADED and LOADING drive the component's data and refresh hooks; any other network
            // state is ignored.
            dataModel.networkStat().observe(this, networkStat -> {
                if (networkStat == NetworkStat.LOADED) {
                    playComponent.get().onDataGet();
                } else if (networkStat == NetworkStat.LOADING) {
                    playComponent.get().onRefreshStart();
                }
            });
            playComponentStarted = true;
        }
    }

    @Override
    protected void onTabReturn() {
        super.onTabReturn();
        // Auto-refresh on tab return happens only for the primary fragment, and only when a
        // related-search model exists and requests it.
        if (isPrimaryFragment && relateSearchModel != null && relateSearchModel
                .needAutoRefresh()) {
            dataModel.refresh("search_related_auto_refresh");
        }
        // Runs on every tab return, whether or not a refresh was triggered.
        GraphProvider.combinationGraph().provideIPostponeDialogService()
                .showPostponeDialog(getActivity(), 1);
    }

    @Override
    protected void handleScroll(int dy) {
        super.handleScroll(dy);
        // The scroll delta is forwarded so the tab model can track scroll direction.
        feedTabModel.setScrollDirect(dy);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // newInst calls setUserVisibleHint right after construction, before injection, so
        // playComponent can still be null here.
        if (playComponent != null && playComponentStarted) {
            playComponent.get().setUserVisibleHint(isVisibleToUser);
        }
    }

    private void checkLocationPermission(Context context) {
        // The counter is bumped on every call, which happens on each onCreateView when IS_I18N is
        // set.
        FeedProperties.ENTER_FEED_TIMES.setValue(FeedProperties.ENTER_FEED_TIMES.getValue() + 1);
        Boolean hasShownLocation = FeedProperties.HAS_SHOWN_LOCATION.getValue();
        Integer locationControlTimes = SettingKeys2.LOCATION_PERMISSION_CONTROL_TIMES.getValue();
        Integer enterFeedTimes = FeedProperties.ENTER_FEED_TIMES.getValue();
        boolean permissionGranted = PermissionUtils.hasPermissions(context,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The request is made only on the entry whose count equals the configured control times,
        // and only if it has never been shown and the permission is not yet granted.
        if (enterFeedTimes == locationControlTimes && !hasShownLocation && !permissionGranted) {
            PermissionCallback permissionCallback = new PermissionCallback() {
                @Override
                public void onPermissionsGrant(String... permissions) {
                    // Both callbacks report the user's choice under the same event name, with
                    // "always" or "refuse" as the value.
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, "always")
                            .submit("pm_system_lbs_popup_open");
                }

                @Override
                public void onPermissionDenied(String... permissions) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, "refuse")
                            .submit("pm_system_lbs_popup_open");
                }
            };
            PermissionRequest.with(getActivity()).request(permissionCallback, Manifest
                    .permission.ACCESS_FINE_LOCATION);
            // The prompt is marked as shown as soon as it is requested, whatever the user answers,
            // so it is not asked again.
            FeedProperties.HAS_SHOWN_LOCATION.setValue(true);
        }
    }

    @Override
    protected void onEnterDetail(FeedItem item) {
        super.onEnterDetail(item);
        // Popups stop while the detail page is open; pendingResumePopup makes onResume subscribe
        // again on return.
        disposePopups();
        pendingResumePopup = true;
        disRedDotShowStrategyViewModel.enterDetailFragment();
    }

    /**
     * Arguments come from createTabArguments. The visibility hint is set before the fragment is
     * attached, which is why setUserVisibleHint null-checks playComponent.
     */
    public static BaseTabFeedFragment newInst(long categoryId, boolean isVisible) {
        BaseTabFeedFragment fragment = new FeedFragment();
        fragment.setArguments(createTabArguments(categoryId));
        fragment.setUserVisibleHint(isVisible);
        return fragment;
    }

    @Override
    @MeasureFunction(message = "FeedFragment-onViewCreated-Annotation", tag = "launch-profile")
    @MeasureLapBefore(lapKey = "app-launch", message = "FeedFragment-onViewCreated-Annotation", tag = "launch-profile")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView2 = view;
        // Paired with the unregister in onDestroyView.
        feedAdapter.registerAdapterDataObserver(adapterDataObserver);
        SlideGideViewModel slideGideViewModel = null;
        // The guide view model is activity-scoped and obtained only when IS_I18N is set; otherwise
        // the load-more observer below does nothing.
        if (AppConfig2.IS_I18N) {
            slideGideViewModel = ViewModelProviders.of(getActivity(),
                    viewModelFactory3.get()).get(SlideGideViewModel.class);
        }
        final SlideGideViewModel finalGideViewModel = slideGideViewModel;
        dataModel.loadMoreNum().observe(this,
                integer -> {
                    if (finalGideViewModel != null) {
                        finalGideViewModel.feedLoadMoreTimes(integer, getClass());
                    }
                }
        );
        dataModel.liveData().observe(this, feedItems -> {
            if (feedItems != null) {
                // Removing before adding keeps a re-emitted list from holding the callback twice.
                // A null snapshot means no earlier changes are replayed.
                feedItems.removeWeakCallback(pagedListCallback);
                feedItems.addWeakCallback(null, pagedListCallback);
            }
        });
        if (dataModel.getTopEntrance() != null) {
            dataModel.getTopEntrance()
                    .subscribe(feedTopEntranceStructs -> {
                                // A valid entrance shows and expands the app bar and gives the
                                // refresh layout a scrolling behavior so it lays out below the
                                // bar. It picks the single-entry view when the entrance model is
                                // valid, else the mixed entries view.
                                if (feedTopEntranceStructs != null && feedTopEntranceStructs.isValid()) {
                                    appBarLayout.setVisibility(View.VISIBLE);
                                    appBarLayout.setExpanded(true);
                                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) swipeRefresh.getLayoutParams();
                                    if (layoutParams.getBehavior() == null) {
                                        layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                                    }
                                    if (feedTopEntranceStructs.getEntranceModel() != null && feedTopEntranceStructs.getEntranceModel().isValid()) {
                                        topEntryView.setVisibility(View.VISIBLE);
                                        topEntriesView.setVisibility(View.GONE);
                                        topEntryView.bind(feedTopEntranceStructs.getEntranceModel());
                                    } else {
                                        topEntryView.setVisibility(View.GONE);
                                        topEntriesView.setVisibility(View.VISIBLE);
                                        topEntriesView.bind(feedTopEntranceStructs.getMixedEntranceModel());
                                    }
                                } else {
                                    // A null or invalid entrance hides the bar and removes the
                                    // behavior, then requests layout so the refresh layout takes
                                    // back the space.
                                    appBarLayout.setVisibility(View.GONE);
                                    ((CoordinatorLayout.LayoutParams) swipeRefresh.getLayoutParams()).setBehavior(null);
                                    swipeRefresh.requestLayout();
                                }
                                Log.w("FeedTopEntryView", " MainFragment getTopEntrance " + (feedTopEntranceStructs == null ? "null" : feedTopEntranceStructs.toString()));
                            },
                            TopEntranceErrorConsumer.instance
                    );
        }
        // Scoped to the activity, so the same instance is shared with other fragments of that
        // activity.
        disRedDotShowStrategyViewModel = ViewModelProviders.of(getActivity(), viewModelFactory3.get()).get(
                DisRedDotShowStrategyViewModel.class);
        // Scoped to this fragment; each goDetail emission opens detail using the current feed key,
        // adapter and jumper.
        jumpToDetailViewModel = ViewModelProviders.of(this, viewModelFactory3.get()).get(
                JumpToDetailViewModel.class);
        register(jumpToDetailViewModel.getGoDetail().subscribe(
                aBoolean -> jumpToDetailViewModel.goToDetail(getContext(),
                        dataModel.feedDataKey(), feedAdapter, detailJumper)));
        clearCacheViewModel = ViewModelProviders.of(getActivity()).get(ClearCacheViewModel.class);
        // Clear-cache checking starts when the splash lifecycle emits 2, or on any activity resume
        // while the splash status is below 1.
        register(splashService.get().splashLifeCycleEvent().filter(integer -> integer == 2)
                .subscribe(
                        o -> clearCacheViewModel.start(),
                        SplashErrorConsumer.instance
                ));
        register(activityMonitor.get().activityStatus().filter(ActivityEvent::isResume).subscribe(
                event -> {
                    if (splashService.get().currentSplashStatus() < 1) {
                        clearCacheViewModel.start();
                    }
                },
                ActivityStatusErrorConsumer.instance
        ));
        clearCacheViewModel.getShowClearCacheResult().observe(this, result -> {
            // The dialog is shown at most once per fragment instance because clearCacheDialog is
            // never reset; a null result is ignored.
            if (result != null && result && clearCacheDialog == null) {
                clearCacheDialog = new ClearCacheDialog();
                clearCacheDialog.show(getFragmentManager(), "clear_cache");
            }
        });
        // The first video jumps straight to detail only when detailJumpChecker.goDetailOnFeedEnd()
        // allows it, with the feed label as source.
        register(dataModel.firstVideoGet()
                .filter(feedItem-> detailJumpChecker.goDetailOnFeedEnd())
                .subscribe(
                        feedItem -> detailJumper.with(getActivity(),
                                dataModel.feedDataKey(), feedItem, "video")
                                .v1Source(dataModel.feedDataKey().getLabel())
                                .jump(),
                        FirstVideoErrorConsumer.instance
                ));
        SplashHelper.getForceRefresh().observe(this, isForce -> {
            if (isForce != null && isForce) {
                // The flag is cleared right after refreshing, so one forced request triggers a
                // single refresh.
                dataModel.refresh("enter_auto");
                SplashHelper.setForceRefresh(false);
            }
        });
        // Called last, once disRedDotShowStrategyViewModel has been assigned above.
        setupScrollListener();
    }

    /**
     * Looked up in onCreateView; the top-entrance subscriber toggles and binds whichever entry
     * view applies.
     */
    private FeedTopEntryView topEntryView;
    private FeedTopEntriesView topEntriesView;

    @MeasureFunction(message = "FeedFragment-onCreateView-Annotation", tag = "launch-profile")
    @MeasureLapBefore(lapKey = "app-launch", message = "FeedFragment-onCreateView-Annotation", tag = "launch-profile")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AppConfig2.IS_I18N) {
            // The permission check runs before the base class builds the view.
            checkLocationPermission(getContext());
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both views are found through the base class's rootView after the super call, not through
        // the returned view.
        topEntryView = rootView.findViewById(R.id.esm);
        topEntriesView = rootView.findViewById(R.id.alm);
        return view;
    }
}
