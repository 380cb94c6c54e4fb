/*
 * Fills the injectable fields of a FeedDetailFragment from six Dagger providers stored at
 * construction or through create. On each injectMembers call, the view model factory and block
 * injector map are resolved and passed to the shared InjectableFragmentMembersInjector helpers.
 * The feed data manager and network monitor are resolved and written into the fragment. The widget
 * and view-holder dispatching injectors are not resolved at all; they are wrapped in lazy handles,
 * so they are only created when the fragment first calls get on a handle.
 */
package com.ss.android.ugc.live.detail.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.bytedance.jedi.arch.IReceiver;
import com.bytedance.jedi.ext.adapter.JediViewHolder;
import com.bytedance.widget.Widget;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class DetailViewMembersInjector implements MembersInjector<FeedDetailFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    private final Provider<FeedDataManager> feedDataManager;
    private final Provider<INetworkMonitor> networkMonitor;
    private final Provider<DispatchingAndroidInjector<Widget>> widgetInjector;
    private final Provider<DispatchingAndroidInjector<JediViewHolder<? extends IReceiver, ?>>> viewHolderInjector;

    @Override
    public void injectMembers(FeedDetailFragment instance) {
        // Base-fragment fields come first, through the shared helpers, then the fields specific to
        // this fragment.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
        injectFeedDataManager(instance, feedDataManager.get());
        injectNetworkMonitor(instance, networkMonitor.get());
        // DoubleCheck.lazy memoizes: the first get on the handle calls the provider, and later
        // gets return that same instance, so the fragment sees one dispatching injector per handle
        // even if the provider builds a new one each time.
        injectWidgetInjector(instance, DoubleCheck.lazy(widgetInjector));
        // Same deferral as the widget injector. A fresh handle is made on every injectMembers
        // call, so injecting the same fragment twice replaces the earlier handle along with
        // anything it had cached.
        injectViewHolderInjector(instance, DoubleCheck.lazy(viewHolderInjector));
    }

    public static void injectFeedDataManager(FeedDetailFragment instance, FeedDataManager feedDataManager) {
        instance.feedDataManager = feedDataManager;
    }

    public static void injectNetworkMonitor(FeedDetailFragment instance, INetworkMonitor iNetworkMonitor) {
        instance.networkMonitor = iNetworkMonitor;
    }

    /**
     * Takes the lazy handle rather than a resolved injector, so a caller setting this field by
     * hand must wrap its provider the same way.
     */
    public static void injectViewHolderInjector(FeedDetailFragment instance, Lazy<DispatchingAndroidInjector<JediViewHolder<? extends IReceiver, ?>>> lazyJediViewHolder) {
        instance.viewHolderInjector = lazyJediViewHolder;
    }

    public static void injectWidgetInjector(FeedDetailFragment instance, Lazy<DispatchingAndroidInjector<Widget>> lazyWidget) {
        instance.widgetInjector = lazyWidget;
    }

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs.
     */
    public DetailViewMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedDataManager> feedDataManager, Provider<INetworkMonitor> networkMonitor, Provider<DispatchingAndroidInjector<Widget>> widgetInjector, Provider<DispatchingAndroidInjector<JediViewHolder<? extends IReceiver, ?>>> viewHolderInjector) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.feedDataManager = feedDataManager;
        this.networkMonitor = networkMonitor;
        this.widgetInjector = widgetInjector;
        this.viewHolderInjector = viewHolderInjector;
    }

    /**
     * Static factory with the same argument order as the constructor; it adds no caching of its
     * own.
     */
    public static MembersInjector<FeedDetailFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedDataManager> feedDataManager, Provider<INetworkMonitor> networkMonitor, Provider<DispatchingAndroidInjector<Widget>> widgetInjector, Provider<DispatchingAndroidInjector<JediViewHolder<? extends IReceiver, ?>>> viewHolderInjector) {
        return new DetailViewMembersInjector(viewModelFactory, blockInjectors, feedDataManager, networkMonitor, widgetInjector, viewHolderInjector);
    }
}
