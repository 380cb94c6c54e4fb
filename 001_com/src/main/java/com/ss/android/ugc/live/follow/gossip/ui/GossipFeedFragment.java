/*
 * Shows the gossip feed in a pull-to-refresh list and switches to a recommended-users list when
 * the feed comes back empty. onCreateView inflates the layout, binds the views and attaches both
 * adapters. onViewCreated then starts the GossipViewModel and observes its LiveData streams, and
 * only after that subscribes to the activity's follow event, which uses that view model.
 * Pull-to-refresh, tab clicks and follow events all end in the view model's refresh, and
 * visibility changes are forwarded to it.
 */
package com.ss.android.ugc.live.follow.gossip.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.EventParams;
import com.ss.android.ugc.live.detail.stat.FeedStatReporter;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.follow.gossip.GossipShowMoc;
import com.ss.android.ugc.live.follow.gossip.ui.adapter.GossipAdapter;
import com.ss.android.ugc.live.follow.gossip.vm.GossipViewModel;
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserAdapter;
import com.ss.android.ugc.live.follow.recommend.vm.FollowRecommendViewModel;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener;
import com.ss.android.ugc.live.main.fragment.TabTopClickListener;
import com.ss.android.ugc.live.main.tab.viewmodel.MainViewModel;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.tt.android.qualitystat.UserStat;

import javax.inject.Inject;

public class GossipFeedFragment extends AbsFragment implements Injectable,
        SingleFragmentActivity.SupportAsyncInflate, TabBottomClickListener,
        PrimaryFragmentListener, TabTopClickListener {

    /**
     * Used for all three view model lookups: the gossip and recommendation models are scoped to
     * this fragment, MainViewModel to the host activity.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    GossipAdapter gossipAdapter;

    @Inject
    GossipShowMoc gossipShowMoc;

    /**
     * Null until onViewCreated runs, which is why the tab-click and visibility callbacks check it
     * before use.
     */
    private GossipViewModel gossipViewModel;

    /**
     * Created lazily on the first empty gossip result; once set, later empty results only refresh
     * it instead of wiring it up again.
     */
    private FollowRecommendViewModel recommendViewModel;

    @Inject
    RecommendUserAdapter recommendAdapter;

    private MainViewModel mainViewModel;

    @BindView(R.id.gjy)
    BannerSwipeRefreshLayout gossipRefreshLayout;

    @BindView(R.id.g62)
    BannerSwipeRefreshLayout recommendRefreshLayout;

    @BindView(R.id.ev_)
    RecyclerView gossipList;

    @BindView(R.id.ey8)
    RecyclerView recommendList;

    /**
     * Jumps to the top when items land at the head of a list that already had some. For example, 3
     * inserted at position 0 into an adapter that now holds 23 scrolls up, while a first load of
     * 20 that makes up the whole adapter does not. The scroll is posted to the main looper so it
     * runs after the RecyclerView has handled the insertion.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (positionStart == 0 && itemCount != gossipAdapter.getItemCount()) {
                new Handler(Looper.getMainLooper()).post(() -> gossipList.scrollToPosition(0));
            }
        }
    };

    private LifecycleAsyncInflater asyncInflater;

    @Override
    public int getLayoutId() {
        return R.layout.hn7;
    }

    /**
     * Recomputed on each scroll-state change of the gossip list and read by the load-more stat
     * report, so it reflects the last scroll rather than the moment the network state changes.
     */
    public boolean isLoadMoreFooterVisible;

    public static GossipFeedFragment newInstance() {
        return new GossipFeedFragment();
    }

    @Override
    public boolean needAsyncInflate() {
        return true;
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        setUserVisibleHintCompat(false);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in observeGossipData. The adapter field outlives the view,
        // so without this a recreated view would add a second observer to it.
        if (gossipAdapter != null) {
            gossipAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.onDestroyView();
    }

    @Override
    public void onSetAsPrimaryFragment() {
        setUserVisibleHintCompat(true);
        if (gossipShowMoc != null) {
            gossipShowMoc.onSetAsPrimaryFragment();
        }
    }

    @Override
    public void onTabBottomClick() {
        // Covers clicks that arrive before onViewCreated has created the view model.
        if (gossipViewModel != null) {
            gossipViewModel.refresh();
        }
    }

    @Override
    public void onTabTopClick() {
        if (gossipViewModel != null) {
            gossipViewModel.refresh();
        }
    }

    private void observeFollowEvent() {
        // Activity scope lets the follow event be shared within the host activity. Only true
        // values refresh the feed, and gossipViewModel must already exist, so this runs after
        // observeGossipData.
        mainViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(MainViewModel.class);
        mainViewModel.followEvent().observe(this, follow -> {
            if (follow) {
                gossipViewModel.refresh();
            }
        });
    }

    private void initRecyclerViews() {
        gossipList.setLayoutManager(new SSLinearLayoutManager(getActivity(),
                LinearLayout.VERTICAL, false));
        gossipList.setAdapter(gossipAdapter);
        gossipList.setItemAnimator(null);
        recommendList.setLayoutManager(new SSLinearLayoutManager(getActivity(),
                LinearLayout.VERTICAL, false));
        recommendList.setAdapter(recommendAdapter);
    }

    private void observeGossipData() {
        gossipViewModel = ViewModelProviders.of(this, viewModelFactory).get(GossipViewModel.class);
        gossipAdapter.setViewModel(gossipViewModel);
        // The current visibility is passed here because setUserVisibleHint ignores changes made
        // before the view model existed.
        gossipViewModel.onFragmentUserVisibleHint(getUserVisibleHint());
        gossipViewModel.start();
        gossipViewModel.refreshStat().observe(this, stat -> {
            // The spinner shows only while loading. A successful gossip refresh also stops and
            // hides the recommendation list that showRecommendList may have opened.
            gossipRefreshLayout.setRefreshing(stat != null && stat.isLoading());
            if (stat.isSuccess()) {
                recommendRefreshLayout.setRefreshing(false);
                recommendRefreshLayout.setVisibility(View.GONE);
            }
            FeedStatReporter.onRefreshStatChange(this, stat, HotsoonUserScene.Feed.API, "Gossip");
        });
        gossipViewModel.networkStat().observe(this, (NetworkStat stat) -> {
            // Reads the footer visibility recorded by the scroll listener below.
            FeedStatReporter.onLoadMoreStatChange(this, stat, HotsoonUserScene.Feed.LoadMore, isLoadMoreFooterVisible, "Gossip");
        });
        gossipAdapter.registerAdapterDataObserver(adapterDataObserver);
        gossipViewModel.isDataEmpty().observe(this, isEmpty -> {
            // An empty result opens recommendations. A non-empty one shows a toast only on the
            // first visit, then calls enterGossipWithData every time.
            if (isEmpty) {
                showRecommendList();
            } else {
                if (gossipViewModel.isFirstVisit()) {
                    IESUIUtils.displayToast(getActivity(), getString(R.string.jf1));
                }
                gossipViewModel.enterGossipWithData();
            }
        });
        gossipViewModel.pos().observe(this, pos -> {
            gossipList.scrollToPosition(pos);
        });
        gossipRefreshLayout.setOnRefreshListener(() -> gossipViewModel.refresh());
        gossipList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On each scroll-state change the footer check is redone. When the load-more
                // footer is in view, a LoadMore user-stat event starts, and the networkStat
                // observer above reports against that same scene.
                isLoadMoreFooterVisible = FeedStatReporter.isLoadMoreFooterVisible(recyclerView);
                if (isLoadMoreFooterVisible) {
                    UserStat.onEventStart(HotsoonUserScene.Feed.LoadMore);
                }
            }
        });
    }

    /**
     * The first call creates the recommendation view model and gives the adapter both the model
     * and event params tagging the page as gossip and the bundle as empty_gossip. It then starts
     * the model with the gossip feed key. Later calls only refresh it. The layout becomes visible
     * in both cases.
     */
    private void showRecommendList() {
        recommendRefreshLayout.setVisibility(View.VISIBLE);
        if (recommendViewModel == null) {
            recommendViewModel = ViewModelProviders.of(this, viewModelFactory).get(FollowRecommendViewModel.class);
            recommendAdapter.setViewModel(recommendViewModel);
            EventParams params = new EventParams();
            params.put("event_page", "gossip");
            params.put("event_bundle", "empty_gossip");
            recommendAdapter.setPayload(params);
            recommendViewModel.start(FeedDataKey.buildKey("gossip"));
            recommendViewModel.refreshStat().observe(this, stat -> {
                recommendRefreshLayout.setRefreshing(stat != null && stat.isLoading());
            });
            // Pulling this list refreshes the gossip feed, not the recommendations. A successful
            // gossip refresh then hides this list through the refreshStat observer.
            recommendRefreshLayout.setOnRefreshListener(() -> gossipViewModel.refresh());
        } else {
            recommendViewModel.refresh();
        }
    }

    @Override
    public void setAsyncLayoutInflater(LifecycleAsyncInflater lifecycleAsyncInflater) {
        asyncInflater = lifecycleAsyncInflater;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwarded only once the view model exists; before that, observeGossipData passes the
        // current hint itself.
        if (gossipViewModel != null) {
            gossipViewModel.onFragmentUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeGossipData();
        observeFollowEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        // asyncInflater is null unless setAsyncLayoutInflater ran first; otherwise the layout is
        // inflated normally.
        if (asyncInflater != null) {
            root = asyncInflater.getOrCreateView(getLayoutId(), container);
        } else {
            root = inflater.inflate(getLayoutId(), container, false);
        }
        // Binding must come before initRecyclerViews, which uses the bound list fields.
        ButterKnife.bind(this, root);
        initRecyclerViews();
        return root;
    }
}
