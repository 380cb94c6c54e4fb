/*
 * Shows one tab of search results in a two-column staggered grid with a loading status view, and
 * runs the searches requested through searchStart. onCreateView reads the tab type, tab name and
 * entry source from the arguments, binds the views, wires the recycler view to
 * SearchResultViewModel and the injected adapter, puts the tab name into MobService extras and
 * subscribes to easter-egg events. A search runs at once only when the fragment is resumed and
 * visible. Otherwise its parameters are stored and replayed from setUserVisibleHint. Refresh and
 * load-more states drive the status view and the quality statistics, and an insertion of more than
 * two items starts the related-search view model.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.qualitystat.FpsReporter;
import com.ss.android.ugc.core.qualitystat.FpsSceneDef;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.screen.FoldableScreen;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.stat.FeedStatReporter;
import com.ss.android.ugc.live.feed.viewmodel.FeedRelateSearchViewModel;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.search.adapter.SearchResultAdapter;
import com.ss.android.ugc.live.search.service.MobService;
import com.ss.android.ugc.live.search.easteregg.mob.EasterEggTracker;
import com.ss.android.ugc.live.search.easteregg.model.EasterEgg;
import com.ss.android.ugc.live.search.easteregg.ui.EasterEggFragment;
import com.ss.android.ugc.live.search.v2.highlight.SearchQueryKeys;
import com.ss.android.ugc.live.search.v2.viewmodel.SearchResultViewModel;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;
import com.ss.android.ugc.live.widget.FixFlingRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SearchResultListFragment extends InjectableFragment implements SearchStartListener {

    @Inject
    SearchResultAdapter searchResultAdapter;
    @Inject
    MobService extraHolder;
    @Inject
    IUserCenter userCenter;
    /**
     * Created in initRecyclerView and read by adapterDataObserver, so it is null until the view
     * has been created.
     */
    public FeedRelateSearchViewModel feedRelateSearchViewModel;

    /**
     * Read from the arguments in onCreateView. Without arguments they stay 0 and null.
     */
    private int tabType;
    private String tabName;
    /**
     * Keeps the value "enter_from" when the arguments lack that key or are missing.
     */
    private String enterFrom = "enter_from";
    private String defaultRecommend = "recommend";
    private String sourceKey = "source";
    /**
     * State for a search deferred by searchStart. The refresh flag is not stored, so a replayed
     * search always runs with refresh false.
     */
    private boolean pendingSearch;
    private String pendingKeyword = "";
    private String pendingPage = "";
    private String pendingWordSource;
    private int pendingPosition;
    /**
     * Recomputed on each scroll state change and passed to the load-more statistics.
     */
    public boolean isLoadMoreFooterVisible;

    private SearchResultViewModel searchViewModel;
    @BindView(R.id.giq)
    LoadingStatusView mStatusView;
    @BindView(R.id.g6v)
    FixFlingRecyclerView mFixFlingRecyclerView;

    /**
     * Starts related search only when a single insertion adds more than two items. For example, a
     * page of 10 results triggers it, while inserts of 1 or 2 items do nothing.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            if (itemCount > 2) {
                feedRelateSearchViewModel.startSearch();
            }
        }
    };

    @Override
    public void onDestroyView() {
        // The adapter is a field of the fragment and survives view recreation. Registering the
        // same observer again in the next onCreateView would otherwise make RecyclerView throw for
        // an already registered observer.
        if (searchResultAdapter != null) {
            searchResultAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.onDestroyView();
    }

    /**
     * Replaces the extras with a new map that holds only the tab name, which may be null.
     */
    private void setupMobExtra() {
        Map<String, String> extra = new HashMap<>();
        extra.put(SearchQueryKeys.QUERY_TAB_NAME_BUNDLE, tabName);
        extraHolder.setExtra(extra);
    }

    private void initStatusView() {
        mStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(getActivity())
            .setEmptyText(R.string.kes)
            .setUseProgressBar(getResources().getDimensionPixelSize(R.dimen.bea)));
    }

    /**
     * Emissions arrive on the main thread. A valid egg is shown in a dialog fragment. Anything
     * else pushes 2 into the monitor's load-status stream, and errors are consumed with no action.
     */
    private void observeEasterEgg() {
        register(searchViewModel.getSearchResultRepository().getEasterEggMonitor()
            .easterEgg()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(egg -> {
                if (ChannelUtils.isOpen()) {
                    final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
                }
                // Tracked for every emission, including null and invalid ones, before the validity
                // check.
                EasterEggTracker.mocEasterEggValidCheck(egg);
                if (egg != null && egg != EasterEgg.VOID_VALUE && egg.valid()) {
                    showEasterEgg(egg);
                } else if (searchViewModel.getSearchResultRepository().getEasterEggMonitor() != null) {

                    searchViewModel.getSearchResultRepository()
                        .getEasterEggMonitor()
                        .easterEggLoadStatus()
                        .onNext(2);
                }
            }, throwable -> {
            }));
    }

    /**
     * View models must exist before the adapter gets searchViewModel, so this order is required.
     * It also assumes ButterKnife has already bound the views.
     */
    private void initRecyclerView() {
        mFixFlingRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The footer check runs on every scroll state change, and the load-more timer
                // starts each time the footer is visible.
                isLoadMoreFooterVisible = FeedStatReporter.isLoadMoreFooterVisible(mFixFlingRecyclerView);
                if (isLoadMoreFooterVisible) {
                    UserStatHelper.INSTANCE.onEventStart(SearchResultListFragment.this, HotsoonUserScene.Search.LoadMore, "search_result_list_fragment");
                }
            }
        });

        // Both view models are scoped to this fragment and come from viewModelFactory, which is
        // inherited from InjectableFragment.
        searchViewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchResultViewModel.class);
        feedRelateSearchViewModel = ViewModelProviders.of(this, viewModelFactory).get(FeedRelateSearchViewModel.class);
        // The view model can drive the list position, for example a restore back to an earlier
        // item.
        searchViewModel.pos().observe(this, (value) -> mFixFlingRecyclerView.scrollToPosition(value));
        searchViewModel.getSearchResultRepository().observe(this);
        mFixFlingRecyclerView.setAdapter(searchResultAdapter);
        mFixFlingRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        mFixFlingRecyclerView.addItemDecoration(new SearchResultItemDecoration());
        // The left padding becomes -2dp, which is -6px at density 3. This shifts the grid left
        // while keeping the other paddings.
        mFixFlingRecyclerView.setPadding(ResourceUtils.dp2Px(-2.0F), mFixFlingRecyclerView.getPaddingTop(), mFixFlingRecyclerView.getPaddingRight(), mFixFlingRecyclerView.getPaddingBottom());
        FpsReporter.traceRecyclerView(FpsSceneDef.SEARCH_SCROLL.toString(),
            mFixFlingRecyclerView);
        searchResultAdapter.setViewModel(this.searchViewModel);
        getLifecycle().addObserver(searchResultAdapter);
        // Syncs the adapter with the visibility hint, because the hint may have been set before
        // the view and adapter were wired.
        searchResultAdapter.onUserVisible(getUserVisibleHint());
        // Shows the spinner while a refresh is loading and resets the status view otherwise. Each
        // change is also reported for the search API scene.
        searchViewModel.refreshStat().observe(this, stat -> {
            if (stat.isLoading()) {
                mStatusView.showLoading();
            } else {
                mStatusView.reset();
            }
            FeedStatReporter.onRefreshStatChange(this, stat, HotsoonUserScene.Search.API, "search_result_list_fragment");
        });
        searchViewModel.networkStat().observe(this, stat ->
            FeedStatReporter.onLoadMoreStatChange(this, stat, HotsoonUserScene.Search.LoadMore, isLoadMoreFooterVisible, "search_result_list_fragment")
        );


        // A second scroll listener tells the adapter when scrolling has settled.
        mFixFlingRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    searchResultAdapter.onRecyclerViewScrollIdle();
                }
            }
        });

        // Registered last, after the adapter is attached and has its view model.
        searchResultAdapter.registerAdapterDataObserver(adapterDataObserver);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void showEasterEgg(EasterEgg egg) {
        if (egg != null) {
            EasterEggFragment.newInstance(egg, searchViewModel.getSearchResultRepository().getEasterEggMonitor())
                    .show(getChildFragmentManager(), "EASTER_EGG_FRAGMENT");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On foldable screens a configuration change rebinds every item so that they are laid out
        // again for the new size.
        if (FoldableScreen.isFoldableScreen()) {
            if (searchResultAdapter != null) {
                searchResultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A search requested while hidden runs once the fragment becomes visible.
        if (pendingSearch) {
            pendingSearch = false;
            doSearch(pendingKeyword, false, pendingPosition, pendingPage, pendingWordSource);
        }

        // Null when the hint arrives before injection.
        if (searchResultAdapter != null) {
            searchResultAdapter.onUserVisible(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflating with a null parent means the root element's layout params are not resolved
        // against the container.
        View loadView = SearchResultListInflaterProvider.createInflater(getActivity()).inflate(R.layout.huj, null);
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabType = arguments.getInt(SearchQueryKeys.QUERY_TAB_TYPE_BUNDLE);
            tabName = arguments.getString(SearchQueryKeys.QUERY_TAB_NAME_BUNDLE);
            enterFrom = arguments.getString("enter_from", "enter_from");
        }
        // Must come before the init calls, which use mStatusView and mFixFlingRecyclerView.
        ButterKnife.bind(this, loadView);
        initStatusView();
        initRecyclerView();
        setupMobExtra();
        observeEasterEgg();


        return loadView;
    }

    @Override
    public void searchStart(String keyword, boolean refresh, int position, String page, String wordSource) {
        // Runs the search only when the fragment is resumed and visible. Otherwise it is stored
        // for replay.
        if (isResumed() && getUserVisibleHint()) {
            doSearch(keyword, refresh, position, page, wordSource);
        } else {
            // A later deferred call overwrites an earlier one, so only the last request is
            // replayed.
            pendingSearch = true;
            pendingKeyword = keyword;
            pendingPage = page;
            pendingWordSource = wordSource;
            pendingPosition = position;
        }
    }

    /**
     * Starts the query, tags the adapter with tab, entry source, keyword and word source, and
     * jumps the list back to its top.
     */
    private void doSearch(String keyword, boolean refresh, int position, String page, String wordSource) {
        if (searchResultAdapter != null) {
            searchResultAdapter.beforeRefresh();
        }
        searchViewModel.startQuery(keyword, tabType, refresh, position);
        searchResultAdapter.setPayload(tabName, enterFrom, keyword, wordSource);
        mFixFlingRecyclerView.scrollToPosition(0);

        // The request event is sent only when a word source is given. The replayed searches keep
        // the stored word source.
        if (wordSource != null) {
            V3Utils.newEvent()
                    .putEventPage(page)
                    .put("user_id", userCenter.currentUserId())
                    .put("search_content", keyword)
                    .put("word_source", wordSource)
                    .submit("search_request_send");
        }
    }
}
