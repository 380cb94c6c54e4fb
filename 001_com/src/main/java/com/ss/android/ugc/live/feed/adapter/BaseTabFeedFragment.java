/*
 * Base class for a tab that shows a paged staggered-grid feed inside a pull-to-refresh layout. It
 * ties that feed to several view models and to analytics. createViewModel builds the tab's data
 * model and turns its refresh and load-more states into spinner changes and user-stat events.
 * onCreateView then attaches the scroll listener, and onViewCreated wires the dislike, consume,
 * timeout-refresh, sync-content and activity-wide tab models. Visibility changes from
 * setUserVisibleHint, the primary-fragment callbacks and the resume/stop lifecycle all funnel into
 * onTabLeave and onTabReturn, which pause or resume the view models and hide or show the pendant.
 * onViewCreated relies on dataModel already having been built by createViewModel.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.core.feed.monitor.RefreshType;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter3;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StringMapCreator;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.ColoredClickableSpan;
import com.ss.android.ugc.live.account.bind.BindHelpUtil;
import com.ss.android.ugc.live.detail.moc.MediaTypeUtils;
import com.ss.android.ugc.live.detail.stat.CoverLoadMonitor;
import com.ss.android.ugc.live.feed.BaseFeedFragment;
import com.ss.android.ugc.live.feed.ItemTabIdProvider;
import com.ss.android.ugc.live.feed.consume.ConsumeViewModel;
import com.ss.android.ugc.live.feed.dislike.DislikeTipViewModel;
import com.ss.android.ugc.live.feed.moc.TabTimeMocService;
import com.ss.android.ugc.live.feed.pendant.PendantService;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;
import com.ss.android.ugc.live.feed.synccontent.SyncContentViewModel;
import com.ss.android.ugc.live.feed.ui.FeedItemDecoration;
import com.ss.android.ugc.live.feed.ui.GpsFloatingFragment;
import com.ss.android.ugc.live.feed.ui.LocationPermissionHelper;
import com.ss.android.ugc.live.feed.util.FeedItemCache;
import com.ss.android.ugc.live.feed.util.VibrationHelper;
import com.ss.android.ugc.live.feed.viewmodel.FeedRelateSearchViewModel;
import com.ss.android.ugc.live.feed.viewmodel.FragmentFeedViewModel;
import com.ss.android.ugc.live.feed.viewmodel.TabFeedViewModel;
import com.ss.android.ugc.live.feed.viewmodel.TimeOutRefreshViewModel;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener;
import com.ss.android.ugc.live.main.fragment.TabTopClickListener;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;
import com.ss.android.ugc.live.main.utils.MinMaxFinder;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.search.v2.model.Word;
import com.ss.android.ugc.live.search.v2.view.FeedSearchBoxView;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Subclasses adjust behaviour through getViewModelClass, isLoadMoreNumEnabled,
 * shouldReportTabEnter and handleScroll. The tab id, stored in the fragment arguments, keys every
 * per-tab view model, the pendant and the analytics.
 */
public abstract class BaseTabFeedFragment extends BaseFeedFragment implements ItemTabIdProvider, TabBottomClickListener, PrimaryFragmentListener, TabTopClickListener, FeedSearchBoxView.FlipEndListener {
    /**
     * Passed to the pendant manager when the list scrolls by more than 20 pixels with a positive
     * dy; ACTIVITY_ENTRY_DOWNWARD is passed for dy below -20.
     */
    private static final int ACTIVITY_ENTRY_UPWARD = 0;
    private static final int ACTIVITY_ENTRY_DOWNWARD = 1;
    /**
     * Also receives the banner's view pager and app bar through configureBuilder, and carries the
     * touch-up and pull-enable callbacks set in addScrollListener.
     */
    @BindView(R.id.swipe_refresh_layout)
    public BannerSwipeRefreshLayout swipeRefresh;
    /**
     * Holds the same instance that createViewModel returns. Most callbacks in onViewCreated
     * dereference it without a null check.
     */
    public TabFeedViewModel dataModel;
    public DislikeTipViewModel dislikeModel;
    public ConsumeViewModel consumeViewModel;
    @Inject
    public ViewModelProvider.Factory commonFactory;
    @Inject
    FeedRefreshListener feedDataMonitor;
    @Inject
    PendantService pendantManager;
    @Inject
    public TabViewModelFactory feedTabViewModelFactory;
    @Inject
    public ILaunchMonitor mLaunchMonitor;
    /**
     * Created in onViewCreated; its dialog request stream ends in showSyncContentDialog, whose
     * button handlers call back into it.
     */
    private SyncContentViewModel syncContentViewModel;
    /**
     * Null until onViewCreated, which is why onTabLeave and onTabReturn check it before use.
     */
    private TimeOutRefreshViewModel timeOutRefreshViewModel;
    protected FeedRelateSearchViewModel relateSearchModel;

    /**
     * Set by onSetAsPrimaryFragment and cleared by onUnsetAsPrimaryFragment. It gates the work in
     * onResume and onStop, and gates the pendant showing in onTabReturn.
     */
    protected boolean isPrimaryFragment;
    protected FeedTabViewModel feedTabModel;

    protected View rootView;

    /**
     * Recomputed on each scroll-state change, but only while the layout manager is a
     * StaggeredGridLayoutManager.
     */
    public boolean isLoadMoreVisibleToUser;
    /**
     * Used for edge detection, so that boot compute tasks are yielded once when scrolling starts
     * and woken once when it stops, rather than on every state change.
     */
    public boolean isScrollStateIdle = true;

    protected boolean isTabInitialized;

    @Inject
    protected IUserCenter userCenter;
    @Inject
    protected TabTimeMocService feedEventReporter;

    protected AppBarLayout appBarLayout;

    /**
     * Can run from onCreate, when a "user_visible" argument is present, before any view model
     * exists. The null checks let that early call do nothing but hide the pendant.
     */
    protected void onTabLeave() {
        if (dislikeModel != null) {
            dislikeModel.onLeave();
        }
        if (timeOutRefreshViewModel != null) {
            timeOutRefreshViewModel.onLeave();
        }
        if (consumeViewModel != null) {
            consumeViewModel.onLeave();
        }
        updatePendantVisibility(View.GONE);
    }

    protected boolean isLoadMoreNumEnabled() {
        return true;
    }

    /**
     * The pendant is shown again only for the primary tab. When the search model reports a return
     * from search, it is flagged to refresh its words.
     */
    protected void onTabReturn() {
        if (timeOutRefreshViewModel != null) {
            timeOutRefreshViewModel.onReturn();
        }
        if (isPrimaryFragment) {
            updatePendantVisibility(View.VISIBLE);
            if (relateSearchModel != null) {
                if (relateSearchModel.backFromSearch()) {
                    relateSearchModel.setNeedRefreshWord();
                }
            }
        }
    }

    /**
     * Refreshes with the source label "click_bottom_tab" and submits two "home_refresh" events,
     * one through each event API, both keyed by the page key.
     */
    @Override
    public void onTabBottomClick() {
        if (dataModel != null) {
            dataModel.refresh("click_bottom_tab");
            EventFactory.newEvent("home_refresh", dataModel.pageKey(), 0).submit();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_view", dataModel.pageKey())
                    .put("event_module", "bottom_tab")
                    .submit("home_refresh");
        }
    }

    /**
     * The last shown tab is stored whenever the tab model exists. Enter events are skipped if
     * dataModel is still null or a subclass returns false from shouldReportTabEnter.
     */
    protected void reportTabEnter() {
        if (feedTabModel != null) {
            feedTabModel.storeLastShowTab(getTabId());
        }
        if (dataModel != null && shouldReportTabEnter()) {
            EventFactory.newEvent(dataModel.pageKey(), "enter", 0).submit();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "tab_click", "").submit(dataModel.pageKey() + "_enter");
        }
    }

    protected boolean shouldReportTabEnter() {
        return true;
    }

    /**
     * Besides refreshing, this tells the refresh monitor that the refresh came from a click. It
     * also lets the dislike model react to the refresh tap for this tab.
     */
    @Override
    public void onTabTopClick() {
        if (dataModel != null) {
            EventFactory.newEvent("home_refresh",
                    dataModel.pageKey(), 0).submit();
            dataModel.refresh("click_top_tab");
            feedDataMonitor.onRefreshTouchUp(dataModel.feedDataKey(), RefreshType.CLICK, true);
        }

        if (dislikeModel != null) {
            dislikeModel.onRefrshClick(getTabId());
        }
    }

    /**
     * The dialog cannot be cancelled, so it is dismissed only through accept or reject. Each
     * choice is passed to the sync model along with the feed's label.
     */
    private void showSyncContentDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.kq0))
                .setView(createSyncDialogView())
                .setPositiveButton(R.string.jjy, (dialog, which) -> syncContentViewModel.onAccept(model.feedDataKey().getLabel()))
                .setNegativeButton(R.string.jk0, (dialog, which) -> syncContentViewModel.onReject(model.feedDataKey().getLabel()))
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * LinkMovementMethod is required for the clickable span built by buildSyncContentText to
     * receive taps; without it the text would only be coloured.
     */
    private View createSyncDialogView() {
        View view = FeedInflaterHelper
                .createInflater(getActivity())
                .inflate(R.layout.hl1, null);
        TextView textView = (TextView) view.findViewById(com.ss.android.ugc.live.R.id.text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(buildSyncContentText());
        return view;
    }

    /**
     * Takes the text from a setting, falling back to a string resource when the setting is empty.
     * It then finds an opening marker and a closing marker in that text. end is one past the
     * closing marker, so a missing closing marker gives 0. Either marker missing returns the text
     * without a span.
     */
    private SpannableString buildSyncContentText() {
        String text = SettingKeys2.SYNC_TO_OTHER_PLATFORM_CONTENT.getValue();
        if (TextUtils.isEmpty(text)) {
            text = ResourceUtils.getString(R.string.ksw);
        }
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf(ResourceUtils.getString(R.string.k9a));
        int end = text.indexOf(ResourceUtils.getString(R.string.k9c)) + 1;

        if (start == -1 || end == 0) {
            return spannableString;
        }

        // Drops one character at each end of the span range. For example, with the opening marker
        // at index 5 and the closing one at 9, end is 10, the span covers indices 5 to 9, and the
        // schema is indices 6 to 8.
        final String schema = text.substring(start + 1, end - 1);
        final int color = ResourceUtils.getColor(R.color.ahq);
        // On click, the span opens the scheme with the URL it receives together with the schema
        // extracted between the markers.
        ColoredClickableSpan underlineSpan = new ColoredClickableSpan(
                getActivity(),
                "https://www.app.example/inapp/agreement_and_privacy/",
                (view, url) -> SchemaHelper.openScheme(getActivity(), url, schema)
        );
        underlineSpan.setSpanColor(color);
        // The span range includes both markers, so they are coloured and clickable along with the
        // schema text.
        spannableString.setSpan(underlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected FeedOwnerAdapter.Builder configureBuilder(FeedOwnerAdapter.Builder builder) {
        // When the adapter binds a view pager and app bar, they are handed to the refresh layout.
        // The adapter also receives the layout itself.
        return builder.bindListener((viewPager, appBarLayout) -> swipeRefresh.setViewPager(viewPager, appBarLayout))
                .bannerSwipeRefreshLayout(swipeRefresh);
    }

    @Override
    protected FragmentFeedViewModel createViewModel() {
        // The shared factory is given this tab's id and this fragment as the feed-data params
        // before creating the model. The model class comes from getViewModelClass, so subclasses
        // can substitute a TabFeedViewModel subtype.
        dataModel = ViewModelProviders.of(this, viewModelFactory.setTabId(getTabId()).setFeedDataParams(this)).get(getViewModelClass());
        dataModel.refreshStat().observe(this, loadingStatus -> {
            // A null status hides the spinner; it is shown only while a refresh is loading.
            swipeRefresh.setRefreshing(loadingStatus != null && loadingStatus.isLoading());
            if (loadingStatus != null) {
                if (loadingStatus.isLoading()) {
                    // Starting a refresh opens an API user-stat event under the feed label and
                    // clears the cover-load monitor, so cover timings start fresh for the new
                    // page.
                    UserStatHelper.INSTANCE.onEventStart(
                            this,
                            HotsoonUserScene.Feed.API,
                            model.feedDataKey().getLabel()
                    );
                    CoverLoadMonitor.INSTANCE.clear();
                } else if (loadingStatus.isSuccess()) {
                    // The action recorded on success is the monitor's current refresh type; it is
                    // null when no type is set.
                    UserStatHelper.INSTANCE.onEventEnd(
                            HotsoonUserScene.Feed.API,
                            model.feedDataKey().getLabel(),
                            StringMapCreator.with("action", getRefreshTypeName())
                    );
                } else if (loadingStatus.isFailed()) {
                    // On failure the stat event ends with an error key, flagged as a network error
                    // when the reporter classifies the throwable that way.
                    boolean isNetWorkError =
                            QualityStatReporter.isNetWorkError(loadingStatus.throwable);
                    UserStatHelper.INSTANCE.onEventEndWithErrorKey(
                            HotsoonUserScene.Feed.API,
                            "Reaction",
                            isNetWorkError,
                            null,
                            model.feedDataKey().getLabel()
                    );
                }
            }
        });
        // A pull notifies the adapter, refreshes with "feed_refresh", and flags the related-search
        // words for refresh when the search model says they are due.
        swipeRefresh.setOnRefreshListener(
                () -> {
                    createAdapter().onRefreshStart();
                    dataModel.refresh("feed_refresh");
                    if (relateSearchModel != null) {
                        if (relateSearchModel.recordAndCheckNeedRefreshWord()) {
                            relateSearchModel.setNeedRefreshWord();
                        }
                    }
                }
        );
        // Ends the LoadMore stat event that the scroll listener starts when the footer becomes
        // visible. Null and other statuses are ignored.
        dataModel.loadMoreStatus()
                .observe(this, apiDataStatus -> {
                    if (apiDataStatus == null) {
                        return;
                    }
                    if (apiDataStatus == BaseFeedRepository.ApiDataStatus.SUCCESS) {
                        UserStatHelper.INSTANCE.onEventEnd(
                                HotsoonUserScene.Feed.LoadMore,
                                model.feedDataKey().getLabel()
                        );
                    } else if (apiDataStatus == BaseFeedRepository.ApiDataStatus.FAIL) {
                        // On a load-more failure, the error flag records whether the device is
                        // offline, not the type of the thrown error.
                        boolean offline = !NetworkUtils.isNetworkAvailable(
                                NetworkUtils.getAppContext());
                        UserStatHelper.INSTANCE.onEventEndWithErrorKey(
                                HotsoonUserScene.Feed.LoadMore,
                                "Reaction",
                                offline,
                                null,
                                model.feedDataKey().getLabel()
                        );
                    }
                });
        return dataModel;
    }

    /**
     * Hook for subclasses; the default forwards the direction to the pendant manager for this tab.
     */
    protected void updateActivityEntry(int direction) {
        handleActivityEntry(direction);
    }

    protected Class<? extends TabFeedViewModel> getViewModelClass() {
        return TabFeedViewModel.class;
    }

    /**
     * Final, so the extra id always equals the tab id.
     */
    @Override
    public final long getExtraId() {
        return getTabId();
    }

    @Override
    public long getItemTabId() {
        return getTabId();
    }

    /**
     * Stores the id under "id", the same key getTabId reads back.
     */
    protected static Bundle createTabArguments(long tabId) {
        Bundle args = new Bundle();
        args.putLong("id", tabId);
        return args;
    }

    /**
     * Returns -1 when there are no arguments. When the arguments lack "id", Bundle.getLong returns
     * 0.
     */
    public long getTabId() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getLong("id") : -1;
    }

    /**
     * Called with each scroll of the list; subclasses that follow the scroll direction override it.
     */
    protected void handleScroll(int dy) {
    }

    /**
     * Registers the recycler view with the FPS reporter under the main-scroll scene.
     */
    protected void traceScrollFps() {
        FpsReporter.traceRecyclerView(FpsSceneDef.MAIN_SCROLL.toString(), recyclerView);
    }

    /**
     * Clears the refresh listener before the view goes away, so a late pull cannot run the lambda
     * against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
        }
        super.onDestroyView();
    }

    /**
     * Hides the pendant on every pause, whether or not this tab is primary.
     */
    @Override
    public void onPause() {
        super.onPause();
        updatePendantVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrimaryFragment) {
            onTabReturn();
        }
    }

    /**
     * Only the primary tab runs the leave logic on stop; other tabs were already left when they
     * lost visibility.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isPrimaryFragment) {
            onTabLeave();
        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        isPrimaryFragment = false;
        // Must come after the flag is cleared. setUserVisibleHint(false) then runs onTabLeave.
        setUserVisibleHint(false);
        if (feedEventReporter != null) {
            feedEventReporter.onUnsetAsPrimaryFragment();
        }
    }

    /**
     * The prefetch count is read from the setting at each call, so changing the setting takes
     * effect on the next call.
     */
    @Override
    public int prefetchSize() {
        return SettingKeys2.FEED_PRELOAD.getValue().intValue();
    }

    /**
     * Asks the feed load monitor for the refresh type recorded against this feed's key, such as
     * the CLICK, PULL or TIMEOUT types marked elsewhere in this class. Returns null if none is
     * recorded.
     */
    private String getRefreshTypeName() {
        RefreshType type = GraphProvider.combinationGraph()
                .provideFeedDataLoadMonitor()
                .getCurrentRefreshType(model.feedDataKey());
        if (type != null) {
            return type.getType();
        } else {
            return null;
        }
    }

    @Override
    public void onSetAsPrimaryFragment() {
        // The flag must be set before setUserVisibleHint(true), because onTabReturn shows the
        // pendant only when isPrimaryFragment is already true.
        isPrimaryFragment = true;
        setUserVisibleHint(true);
        reportTabEnter();
        if (feedEventReporter != null) {
            feedEventReporter.onSetAsPrimaryFragment();
        }
    }

    private void updatePendantVisibility(int visibility) {
        if (pendantManager != null) {
            pendantManager.refreshPendantVisibility(getTabId(), visibility);
        }
    }

    private void handleActivityEntry(int direction) {
        if (pendantManager != null) {
            pendantManager.handleActivityEntryAnimation(getTabId(), direction);
        }
    }

    /**
     * Every call routes to onTabLeave or onTabReturn, including repeated calls with the same
     * value, so those methods run again each time.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            onTabLeave();
        } else {
            onTabReturn();
        }
    }

    private void setupPendantView(View root) {
        if (pendantManager == null) {
            return;
        }
        pendantManager.inflatePendantView(getTabId(), root);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Applies an initial visibility from the arguments. No view model exists yet, so the
        // resulting leave or return does little beyond pendant visibility.
        if (args != null && args.containsKey("user_visible")) {
            setUserVisibleHint(args.getBoolean("user_visible"));
        }
        // Covers a fragment marked primary before onCreate ran, whose time reporter still needs
        // the primary signal.
        if (isPrimaryFragment && feedEventReporter != null) {
            feedEventReporter.onSetAsPrimaryFragment();
        }
    }

    // Wires scroll tracking, the hidden app bar and the pull-to-refresh callbacks.
    private void addScrollListener(View view) {
        // Tracks scroll-state edges for compute-task yielding, dislike and consume hints, the
        // location prompt, and footer visibility for load-more stats.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both dragging and settling count as non-idle. The scroll-start callbacks run on
                // each such change, while the yield runs only on the first.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (isScrollStateIdle) {
                        isScrollStateIdle = false;
                        GraphProvider.combinationGraph()
                                .provideBootService()
                                .yieldComputeTask();
                    }
                    dislikeModel.onScrollStart(recyclerView);
                    consumeViewModel.onScrollStart(recyclerView);
                } else {
                    if (!isScrollStateIdle) {
                        isScrollStateIdle = true;
                        GraphProvider.combinationGraph()
                                .provideBootService()
                                .awakeComputeTask();
                    }
                    // The dislike model returns the toast content to show when scrolling stops.
                    IESUIUtils.displayToast(
                            getActivity(),
                            dislikeModel.onScrollStop(recyclerView)
                    );
                    // The consume model decides at scroll stop whether the location entrance
                    // should be offered.
                    boolean showLocationEntrance = consumeViewModel.onScrollStop(recyclerView);
                    FragmentActivity activity = getActivity();
                    // Returns when the fragment has no activity, which also skips the footer check
                    // below for this event.
                    if (activity == null) {
                        return;
                    }
                    // The floating location prompt appears only when permission is not yet
                    // granted.
                    if (showLocationEntrance &&
                            !LocationPermissionHelper.hasLocationPermission(activity)) {
                        GpsFloatingFragment.showFragment(getFragmentManager());
                    }
                }
                try {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) lm;
                        // Each span reports its own last visible position, and the maximum is
                        // taken as the end of the list. For example, two spans with [18, 19] give
                        // position 19.
                        int[] lastPositions = new int[slm.getSpanCount()];
                        slm.findLastVisibleItemPositions(lastPositions);
                        int posInList = MinMaxFinder.INSTANCE.findMaxOne(lastPositions);
                        RecyclerView.ViewHolder vh = recyclerView
                                .findViewHolderForAdapterPosition(posInList);
                        // True only when that last holder is the paging footer, which starts the
                        // LoadMore stat. Any other holder, or none, sets the flag to false.
                        isLoadMoreVisibleToUser = vh instanceof PagingAdapter3.FooterViewHolder;

                        if (isLoadMoreVisibleToUser) {
                            UserStatHelper.INSTANCE.onEventStart(
                                    BaseTabFeedFragment.this,
                                    HotsoonUserScene.Feed.LoadMore,
                                    model.feedDataKey().getLabel()
                            );
                        }
                    }
                } catch (Exception ignored) {
                    // ignored
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll deltas of 20 pixels or less in either direction leave the pendant entry
                // alone. Only larger deltas are forwarded.
                if (dy > 20) {
                    // upward
                    updateActivityEntry(ACTIVITY_ENTRY_UPWARD);
                } else if (dy < -20) {
                    // downward
                    updateActivityEntry(ACTIVITY_ENTRY_DOWNWARD);
                }
                // Called for every scroll callback, including small ones filtered out above.
                handleScroll(dy);
            }
        });
        traceScrollFps();
        // The app bar, when present in the layout, starts hidden.
        appBarLayout = (AppBarLayout) view.findViewById(R.id.e4g);
        if (appBarLayout != null) {
            appBarLayout.setVisibility(View.GONE);
        }

        isTabInitialized = false;

        // Created here, when the view is built, and shared with onTabReturn and the
        // pull-to-refresh lambda.
        relateSearchModel = ViewModelProviders.of(this, commonFactory).get(FeedRelateSearchViewModel.class);
        // A touch-up that releases a pull marks the refresh type as PULL in the monitor.
        swipeRefresh.setOnTouchUpToRefreshListener(() -> {
            if (dataModel != null) {
                feedDataMonitor.onRefreshTouchUp(dataModel.feedDataKey(), RefreshType.PULL, true);
            }
        });

        // Vibrates when the pull distance reaches the point where releasing would refresh.
        swipeRefresh.setOnPullEnableRefreshListener(() -> VibrationHelper.vibrateWhenRefresh(getContext()));
    }

    /**
     * Only items whose type is 4 and whose payload is non-null are treated as banners and cast to
     * FeedBanner. If building the JSON extra throws, the legacy event is still sent with a null
     * extra.
     */
    private void reportBannerShow(FeedItem feedItem) {
        if (feedItem == null) {
            return;
        }
        if (feedItem.type == 4
                && feedItem.item != null) {
            FeedBanner banner = (FeedBanner) feedItem.item;
            JSONObject extra;
            try {
                extra = new JSONObject();
                extra.put("request_id", feedItem.resId);
                extra.put("log_pb", feedItem.logPb);
            } catch (Exception e) {
                extra = null;
            }
            EventLogger.onEvent(getActivity(), "banner_show",
                    dataModel.feedDataKey().getLabel(), banner.getId(), 0, extra);
            // The V3 event uses the feed label as both its page and its show source.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, dataModel.feedDataKey().getLabel())
                    .put("event_module", "cell")
                    .put("show_source", dataModel.feedDataKey().getLabel())
                    .put("log_pb", feedItem.logPb)
                    .put("request_id", feedItem.resId)
                    .submit("banner_show");
        }
    }

    /**
     * Reports only while the tab is visible and resumed. Each word gets its own event, with its
     * index in the list as words_position.
     */
    @Override
    public void filpEndWords(List<Word> words) {
        if (getUserVisibleHint() && isResumed()) {
            for (int i = 0; i < words.size(); i++) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, dataModel.pageKey())
                        .put("group_id", words.get(i).getId())
                        .put("words_content", words.get(i).getWord())
                        .put("words_source", "search_bar_outer")
                        .put("words_position", i)
                        .submit("trending_words_show");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both models come from the per-tab factory, so their state is kept separately for each
        // tab id.
        dislikeModel = ViewModelProviders.of(this, viewModelFactory.setTabId(getTabId())).get(DislikeTipViewModel.class);
        consumeViewModel = ViewModelProviders.of(this, viewModelFactory.setTabId(getTabId())).get(ConsumeViewModel.class);
        // Scoped to the activity, so every tab shares one instance, including its
        // refresh-when-back stream and its last-shown-tab store.
        feedTabModel = ViewModelProviders.of(getActivity(), feedTabViewModelFactory).get(FeedTabViewModel.class);
        feedTabModel.getRefreshWhenBack().observe(this, aVoid -> {
            // Only the visible tab reacts. It resets the item cache with its unread items, shows
            // the spinner, then refreshes with "key_back".
            if (getUserVisibleHint()) {
                FeedItemCache.INSTANCE.reset(dataModel.getUrl(), dataModel.getUnreadItems());
                swipeRefresh.setRefreshing(true);
                dataModel.refresh("key_back");
            }
        });
        setupPendantView(view);
        if (getUserVisibleHint()) {
            feedTabModel.storeLastShowTab(getTabId());
        }
        timeOutRefreshViewModel = ViewModelProviders.of(this, viewModelFactory).get(TimeOutRefreshViewModel.class);
        // Each timeout refresh is first marked as TIMEOUT in the monitor. DETAIL only invalidates
        // and scrolls to the top. LOGIN and MINOR also clear unread marks before invalidating. Any
        // other type does a normal refresh with "enter_auto".
        timeOutRefreshViewModel.timeOutRefresh().subscribe(refreshType -> {
            if (dataModel != null) {
                feedDataMonitor.onRefreshTouchUp(dataModel.feedDataKey(), RefreshType.TIMEOUT, true);
                if (refreshType == TimeOutRefreshViewModel.RefreshType.DETAIL) {
                    dataModel.invalidate();
                    recyclerView.scrollToPosition(0);
                } else if (refreshType == TimeOutRefreshViewModel.RefreshType.LOGIN) {
                    dataModel.clearMarkUnread();
                    dataModel.invalidate();
                    recyclerView.scrollToPosition(0);
                } else if (refreshType == TimeOutRefreshViewModel.RefreshType.MINOR) {
                    dataModel.clearMarkUnread();
                    dataModel.invalidate();
                    recyclerView.scrollToPosition(0);
                } else {
                    dataModel.refresh("enter_auto");
                }
            }
        }, error -> {

        });
        // Drops items that were loaded but not yet shown, whenever the timeout model asks for it.
        timeOutRefreshViewModel.clearUnReadItem().subscribe(__ -> dataModel.clearUnShowItem(), NoOpConsumer.INSTANCE);
        // Starts timeout tracking for this feed's key, which requires dataModel to exist by this
        // point.
        timeOutRefreshViewModel.start(dataModel.feedDataKey());
        syncContentViewModel = ViewModelProviders.of(this, commonFactory).get(SyncContentViewModel.class);
        // Feeds each refresh count into the sync model, which decides when to request the sync
        // dialog below.
        model.refreshNum().observe(this, syncContentViewModel::autoRefreshNum);
        model.refreshApiStatus()
                .observe(this, apiDataStatus -> {
                    if (apiDataStatus == null) {
                        return;
                    }
                    if (apiDataStatus == BaseFeedRepository.ApiDataStatus.SUCCESS) {
                        // Reports to the launch monitor whether the feed appeared after a refresh
                        // API call, as success or failure.
                        mLaunchMonitor.monitorFirstFeedShow(true, model.feedDataKey().getLabel(), ILaunchMonitor.FeedShowScene.FEED_DOUBLE);
                    } else if (apiDataStatus == BaseFeedRepository.ApiDataStatus.FAIL) {
                        mLaunchMonitor.monitorFirstFeedShow(false, model.feedDataKey().getLabel(), ILaunchMonitor.FeedShowScene.FEED_DOUBLE);
                    }
                });
        syncContentViewModel.callSyncContentDialog().subscribe(__ -> {
            // The dialog is shown only while the view is still valid, since the request can arrive
            // after the view is torn down.
            if (isViewValid()) {
                showSyncContentDialog();
            }
        }, IgnoreObjectConsumer.INSTANCE);

        if (isLoadMoreNumEnabled()) {
            dataModel.loadMoreNum().observe(this, loadMoreNum -> {
                // The bind-help check runs only when the load-more count equals exactly 1.
                if (loadMoreNum == 1) {
                    BindHelpUtil.checkBindHelpShow(getActivity(), "feed");
                }
            });
        }
        // Covers a fragment already primary before its view existed. At that earlier point,
        // dataModel may have been null, so no enter events were sent.
        if (isPrimaryFragment) {
            reportTabEnter();
        }
        feedEventReporter.init(dataModel.pageKey(), this);

        // Each entry into detail is reported to the tab time service. The subscription is passed
        // to register.
        register(createAdapter().detailEnter().subscribe(__ -> feedEventReporter.onGoDetail(),
                IgnoreValueConsumer.INSTANCE
        ));
    }

    @Override
    protected void onEnterDetail(FeedItem detailFragment) {
        super.onEnterDetail(detailFragment);
        // The timeout model records the entered item against this feed's key. The consume model
        // then takes the list state.
        if (timeOutRefreshViewModel != null) {
            timeOutRefreshViewModel.onEnterDetail(dataModel.feedDataKey(), detailFragment);
        }
        if (consumeViewModel != null) {
            consumeViewModel.itemConsumption(recyclerView);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Pulls the content 2dp to the left while keeping the other paddings unchanged. This pairs
        // with the returned FeedItemDecoration.
        recyclerView.setPadding(ResourceUtils.dp2Px(-2.0F), recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        return new FeedItemDecoration();
    }

    @Override
    public void onItemShow(FeedItem item, long time) {
        // Checked for every shown item. Only Media items continue to the video events below.
        reportBannerShow(item);
        if (item == null || !(item.item instanceof Media)) {
            return;
        }
        Media media = (Media) item.item;
        // Falls back to 0 when the media has no author.
        long userId = 0;
        if (media.getAuthor() != null) {
            userId = media.getAuthor().getId();
        }
        // Stays false unless a cover model exists and reports its image loaded.
        boolean loadSuccess = false;
        if (media.getVideoModel() != null && media.getVideoModel().getCoverModel() != null) {
            loadSuccess = media.getVideoModel().getCoverModel().isImageLoaded();
        }
        // The event name is built from "video_show" and the native-ad flag, and is shared by both
        // submissions below.
        String eventName = EventNameFormatter.formatEvent(media.isNativeAd(), "video_show");
        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_view",
                dataModel.pageKey())
                .put("user_id", userId)
                .put("event_module", "video")
                .put("time", time)
                .put("load_success", loadSuccess ? 1 : 0)
                .put("request_id", item.resId)
                .put("log_pb", item.logPb)
                .put("_staging_flag", 1)
                .put("ad_status", media.getAdStatus())
                .put("video_type", MediaTypeUtils.getMediaType(media))
                .put("video_id", media.getId());
        if (media.getMusic() != null) {
            builder.put("music", media.getMusic().getMusicName())
                    .put("music_id", media.getMusic().getId());
        }
        if (media.getHashTag() != null) {
            builder.put("hashtag_content", media.getHashTag().getTitle())
                    .put("hashtag_id", media.getHashTag().getId());
        }
        if (media.getVideoChatTopicInfo() != null) {
            builder.put("chat_topic_id", media.getVideoChatTopicInfo().getId());
        }
        builder.submit(eventName);

        // The legacy event sends load_success as the string "1" or "0", while the V3 event above
        // sends it as the integer 1 or 0.
        EventFactory.newEvent(eventName, dataModel.pageKey(), media.getId())
                .extraValue(time)
                .put("request_id", item.resId)
                .put("video_type", MediaTypeUtils.getMediaType(media))
                .put("log_pb", item.logPb)
                .put("load_success", loadSuccess ? "1" : "0")
                .submit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds and binds the root view. The scroll listener is attached
        // afterwards so that recyclerView and swipeRefresh already exist.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        addScrollListener(rootView);
        return rootView;
    }
}
