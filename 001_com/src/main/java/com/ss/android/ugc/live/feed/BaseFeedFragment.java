/*
 * Base class for feed screens laid out as a staggered grid. onCreateView reuses a pre-inflated
 * layout from PreloadCache when it belongs to the current activity; otherwise it inflates one,
 * wrapping it in an AppCompat theme if needed, and then binds the views. onViewCreated creates the
 * view model with this fragment as its data params, builds a FeedOwnerAdapter from overridable
 * hooks, starts it and preloads cover images. Lifecycle and visibility callbacks each call
 * createAdapter anew, so they reach the adapter given to the builder only if createAdapter returns
 * that same instance every time.
 */
package com.ss.android.ugc.live.feed;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.screen.FoldableScreen;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.IssueReporter;
import com.ss.android.ugc.core.utils.ThemeUtils;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter3;
import com.ss.android.ugc.live.feed.adapter.FeedOwnerAdapter;
import com.ss.android.ugc.live.feed.ui.ItemSpacingDecoration;
import com.ss.android.ugc.live.feed.viewmodel.FeedDataParams;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.feed.viewmodel.FragmentFeedViewModel;
import com.ss.android.ugc.live.scroll.StaggeredScrollListener;

import java.util.List;

import javax.inject.Inject;

public abstract class BaseFeedFragment extends BaseFeedFragment2 implements Injectable, ItemShowListener, FeedDataParams {

    public FragmentFeedViewModel model;
    /**
     * Filled by ButterKnife.bind in onCreateView and null before that.
     */
    @BindView(2131495479)
    public RecyclerView recyclerView;
    /**
     * Built in onViewCreated; pos() checks it for null, since it is unset before then.
     */
    protected FeedOwnerAdapter feedPresenter;

    @Inject protected FeedViewModelFactory viewModelFactory;
    /**
     * Supplies views inflated ahead of time, keyed by layout id; onCreateView asks it for one
     * view.
     */
    @Inject PreloadCache layoutCacheHelper;

    protected boolean isRefreshAfterLogin() {
        return false;
    }

    /**
     * The column count is used by the layout manager, the builder's spanSize and the scroll
     * listener, so an override changes all three together.
     */
    protected int getSpanSize2() {
        return 2;
    }

    @Override public String event() {
        return "";
    }

    protected int getLayoutId2() {
        return R.layout.hmz;
    }

    @Override public long getExtraId() {
        return 0;
    }

    /**
     * pageSize and prefetchSize are part of FeedDataParams, which the view model factory reads
     * through setFeedDataParams(this).
     */
    @Override public int pageSize() {
        return 10;
    }

    @Override public int prefetchSize() {
        return 4;
    }

    @Override public String url() {
        return "";
    }

    /**
     * 不同的feed列表可以对不同的fragment部分特殊设置
     */
    protected FeedOwnerAdapter.Builder configureBuilder(FeedOwnerAdapter.Builder builder) {
        return builder;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemSpacingDecoration();
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(getSpanSize2(), StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE, the manager does not move items between columns to close gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return manager;
    }

    protected FragmentFeedViewModel createViewModel() {
        // The factory is handed this fragment as its params before the provider asks it for the
        // model, and the model is scoped to this fragment.
        return ViewModelProviders.of(this, viewModelFactory.setFeedDataParams(this)).get(FragmentFeedViewModel.class);
    }

    protected abstract FeedAdapter3 createAdapter();

    @Override public void onDestroy() {
        super.onDestroy();
        if (createAdapter() != null) {
            createAdapter().onDestroy();
        }
    }

    @Override public void onPause() {
        super.onPause();
        if (createAdapter() != null) {
            createAdapter().onPause();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (createAdapter() != null) {
            createAdapter().onResume();
        }
    }

    @Override public void onStop() {
        super.onStop();
        if (createAdapter() != null) {
            createAdapter().onStop();
        }
    }

    public LiveData<Integer> pos() {
        // Returns null, not an empty LiveData, when the presenter or its model is absent, for
        // example before onViewCreated.
        return feedPresenter != null && feedPresenter.getModel() != null ? feedPresenter.getModel().pos() : null;
    }

    protected void onEnterDetail(FeedItem feedItem) {}

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only foldable screens rebind every item on a configuration change; other devices leave
        // the adapter as it is.
        if (FoldableScreen.isFoldableScreen() && createAdapter() != null) {
            createAdapter().notifyDataSetChanged();
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // model is set only in onViewCreated, so hints that arrive earlier skip it; onViewCreated
        // later passes on the current hint itself.
        if (model != null) {
            model.onFragmentUserVisibleHint(isVisibleToUser);
        }
        if (createAdapter() != null) {
            createAdapter().onUserVisible(isVisibleToUser);
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        model = createViewModel();
        // configureBuilder receives the fully populated builder, so a subclass can override any of
        // these settings before build.
        feedPresenter = configureBuilder(new FeedOwnerAdapter.Builder().lifecycleOwner(this)
            .viewModel(model)
            .enterDetailListener(this::onEnterDetail)
            .recyclerViewAdapter(createAdapter())
            .layoutManager(createLayoutManager())
            .itemDecoration(createItemDecoration())
            .refreshAfterLogin(isRefreshAfterLogin())
            .spanSize(getSpanSize2())
            .feedItemShow(this)
            .eventBundle(getArguments())
            .recyclerView(recyclerView)).build();
        feedPresenter.start();

        // Passes on the hint that may have arrived before the model existed.
        model.onFragmentUserVisibleHint(getUserVisibleHint());
        recyclerView.addOnScrollListener(new StaggeredScrollListener(getSpanSize2()));
        // Each list of covers the model emits is preloaded into Fresco while the fragment's
        // lifecycle is active.
        model.covers().observe(this, imageModels -> {
            for (ImageModel cover : imageModels) {
                FrescoImages.preload(getContext(), cover);
            }
        });
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        List<View> views = layoutCacheHelper.getLayoutCache(getLayoutId2(), 1);
        // A cached view is used only if it was inflated with this activity as its context;
        // otherwise a fresh layout is inflated.
        if (views != null && !views.isEmpty() && views.get(0).getContext() == getActivity()) {
            view = views.iterator().next(); // it is cached already
        } else {
            // If the inflater's context lacks an AppCompat theme, inflation uses a themed context
            // wrapper and the case is reported.
            if (!ThemeUtils.checkAppCompatTheme(inflater.getContext())) {
                final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.m73);
                view = inflater.cloneInContext(contextThemeWrapper).inflate(getLayoutId2(), container, false);
                IssueReporter.feedInflateView("BaseFeedFragment.onCreateView");
            } else {
                view = inflater.inflate(getLayoutId2(), container, false);
            }
        }
        // Binding runs after either path, so recyclerView is set whether the view came from the
        // cache or was inflated.
        ButterKnife.bind(this, view);
        return view;
    }
}
