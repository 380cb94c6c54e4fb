/*
 * Instances are made only through Builder, since the constructor is private. Every part is
 * optional, and each is null-checked before use. start() wires the parts once, and clear() runs on
 * ON_DESTROY only if a lifecycle owner was given. The two adapter subscriptions live in one
 * CompositeDisposable. clear() does not reset started, so start() cannot wire the parts again
 * afterwards.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.ItemShowListener;
import com.ss.android.ugc.live.feed.viewmodel.BaseFeedDataViewModel;
import com.ss.android.ugc.live.feed.widget.BannerSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Joins a feed screen's RecyclerView, its FeedAdapter3 and its view model. start() lays the list
 * out, gives the adapter the model and this object as payload (event bundle, data key, view pager
 * binder), starts the model, and forwards item shows and detail entries to the screen. The list is
 * released when the lifecycle owner is destroyed.
 */
public class FeedOwnerAdapter implements FeedDataHolder, LifecycleObserver {

    public interface EnterDetailListener {
        void onEnterDetail(FeedItem item);
    }

    /**
     * When this is null, no observer is registered, so clear() must be called by hand.
     */
    private final LifecycleOwner lifecycleOwner;
    /**
     * When this is null, start() skips starting the model and feedDataKey() returns null.
     */
    private final BaseFeedDataViewModel viewModel;
    private final EnterDetailListener enterDetailListener;
    /**
     * When this is null, start() sets no payload, adds no subscriptions and attaches nothing to
     * the list.
     */
    private final FeedAdapter3 adapter;
    /**
     * When this is null, start() builds a vertical staggered grid from spanSize.
     */
    private final RecyclerView.LayoutManager layoutManager;
    /**
     * This is the Builder's own list, not a copy.
     */
    private final List<RecyclerView.ItemDecoration> itemDecorations;
    /**
     * When true, start() calls refreshOnLogin() right after the model's start().
     */
    private final boolean refreshAfterLogin;
    private final int spanSize;
    private final ItemShowListener itemShowListener;
    private final Bundle eventBundle;
    private final RecyclerView recyclerView;
    private final BannerSwipeRefreshLayout.ViewPagerBinder viewPagerBinder;
    /**
     * Holds the detail-entry and item-show subscriptions, so clear() can end both together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean started;

    private FeedOwnerAdapter(Builder builder) {
        this.lifecycleOwner = builder.lifecycleOwner;
        this.viewModel = builder.viewModel;
        this.enterDetailListener = builder.enterDetailListener;
        this.adapter = builder.adapter;
        this.layoutManager = builder.layoutManager;
        this.itemDecorations = builder.itemDecorations;
        this.refreshAfterLogin = builder.refreshAfterLogin;
        this.spanSize = builder.spanSize;
        this.itemShowListener = builder.itemShowListener;
        this.eventBundle = builder.eventBundle;
        this.recyclerView = builder.recyclerView;
        this.viewPagerBinder = builder.viewPagerBinder;
    }

    public BaseFeedDataViewModel getModel() {
        return viewModel;
    }

    /**
     * Runs once; later calls do nothing.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        // Without a RecyclerView, the layout, decorations and setAdapter are skipped, but the
        // adapter still gets its payload, model and subscriptions.
        if (recyclerView != null) {
            // A spanSize of 3 gives three columns, and 0 or a negative value gives two.
            recyclerView.setLayoutManager(layoutManager != null ? layoutManager
                    : new StaggeredGridLayoutManager(spanSize > 0 ? spanSize : 2, StaggeredGridLayoutManager.VERTICAL));
            // These are added to any decorations the RecyclerView already has.
            for (RecyclerView.ItemDecoration decoration : itemDecorations) {
                recyclerView.addItemDecoration(decoration);
            }
        }
        if (adapter != null) {
            // The payload and model are set before setAdapter, so holders bound after attaching
            // already see them.
            adapter.setPayloadProvider(this);
            adapter.setViewModel(viewModel);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
            // The empty error handler swallows the error. In RxJava an error still ends the
            // stream, so no later entries are forwarded.
            disposables.add(adapter.detailEnter().subscribe(item -> {
                // The listener is checked per item, so a null listener just drops entries.
                if (enterDetailListener != null) {
                    enterDetailListener.onEnterDetail(item);
                }
            }, throwable -> {
            }));
            // Passes the first and second values of each emitted pair to the item-show listener.
            disposables.add(adapter.mockItemShow().subscribe(pair -> {
                if (itemShowListener != null) {
                    itemShowListener.onItemShow(pair.first, pair.second);
                }
            }, throwable -> {
            }));
        }
        // The observer is registered here, so the automatic clear() happens only after start() has
        // run.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        if (viewModel != null) {
            // The model starts only after the adapter has been given it.
            viewModel.start();
            if (refreshAfterLogin) {
                viewModel.refreshOnLogin();
            }
        }
    }

    /**
     * Stops forwarding and detaches the adapter from the model.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
        // clear() keeps the container reusable, unlike dispose(), but start() will not fill it
        // again.
        disposables.clear();
        if (adapter != null) {
            // Drops the adapter's reference to the model.
            adapter.setViewModel(null);
        }
        if (lifecycleOwner != null) {
            // Unhooking here also covers a manual clear() made before destroy.
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public BannerSwipeRefreshLayout.ViewPagerBinder bindListener() {
        return viewPagerBinder;
    }

    @Override
    public Bundle eventBundle() {
        return eventBundle;
    }

    @Override
    public FeedDataKey feedDataKey() {
        return viewModel == null ? null : viewModel.feedDataKey();
    }

    /**
     * Every setter is optional and returns this for chaining. build() checks nothing.
     */
    public static class Builder {
        private LifecycleOwner lifecycleOwner;
        private BaseFeedDataViewModel viewModel;
        private EnterDetailListener enterDetailListener;
        private FeedAdapter3 adapter;
        private RecyclerView.LayoutManager layoutManager;
        /**
         * Filled by itemDecoration() and handed to every FeedOwnerAdapter this builder builds, so
         * they share it.
         */
        private final List<RecyclerView.ItemDecoration> itemDecorations = new ArrayList<>();
        private boolean refreshAfterLogin;
        private int spanSize = 2;
        private ItemShowListener itemShowListener;
        private Bundle eventBundle;
        private RecyclerView recyclerView;
        private BannerSwipeRefreshLayout.ViewPagerBinder viewPagerBinder;

        public Builder lifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        public Builder viewModel(BaseFeedDataViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }

        public Builder enterDetailListener(EnterDetailListener enterDetailListener) {
            this.enterDetailListener = enterDetailListener;
            return this;
        }

        public Builder recyclerViewAdapter(FeedAdapter3 adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder layoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        /**
         * Each call adds one more decoration; a null one is skipped.
         */
        public Builder itemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            if (itemDecoration != null) {
                this.itemDecorations.add(itemDecoration);
            }
            return this;
        }

        public Builder refreshAfterLogin(boolean refreshAfterLogin) {
            this.refreshAfterLogin = refreshAfterLogin;
            return this;
        }

        /**
         * The column count of the default staggered grid; 2 unless set.
         */
        public Builder spanSize(int spanSize) {
            // Not checked here. A value of 0 or less falls back to 2 in start(), and any value is
            // ignored when a layout manager is set.
            this.spanSize = spanSize;
            return this;
        }

        public Builder feedItemShow(ItemShowListener itemShowListener) {
            this.itemShowListener = itemShowListener;
            return this;
        }

        public Builder eventBundle(Bundle eventBundle) {
            this.eventBundle = eventBundle;
            return this;
        }

        public Builder recyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public Builder bindListener(BannerSwipeRefreshLayout.ViewPagerBinder viewPagerBinder) {
            this.viewPagerBinder = viewPagerBinder;
            return this;
        }

        public FeedOwnerAdapter build() {
            return new FeedOwnerAdapter(this);
        }
    }
}
