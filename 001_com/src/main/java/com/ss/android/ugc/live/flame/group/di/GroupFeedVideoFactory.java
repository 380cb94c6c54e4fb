/*
 * Dagger factory that produces the ViewHolderFactory for group feed video items through the
 * ProvidersModule. get resolves the detail-intent factory, the owning GroupChatFragment and the
 * preload service at call time and passes them to the module's
 * provideFeedVideoFactory$livestream_i18nVigoRelease method. Unlike the adapter factory, it wraps
 * nothing in Lazy, so the preload service is obtained as soon as a view-holder factory is built.
 */
package com.ss.android.ugc.live.flame.group.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.flame.group.GroupChatFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupFeedVideoFactory implements Factory<ViewHolderFactory> {
    private final GroupSpaceModule.ProvidersModule component;

    /**
     * Supplies a DetailIntentFactory, not a feed item, despite the field name.
     */
    private final Provider<DetailIntentFactory> feedItemProvider;

    /**
     * Supplies the fragment that hosts the feed; this binding must be available in the same graph
     * for get() to succeed.
     */
    private final Provider<GroupChatFragment> groupFragmentProvider;

    private final Provider<IPreloadService> preloadServiceProvider;

    @Override
    public ViewHolderFactory get() {
        // All three dependencies are fetched eagerly, in the order the module method declares its
        // parameters.
        return provideFeedVideoFactory$livestream_i18nVigoRelease(component, feedItemProvider.get(), groupFragmentProvider.get(), preloadServiceProvider.get());
    }

    public static GroupFeedVideoFactory create(GroupSpaceModule.ProvidersModule component,
                                               Provider<DetailIntentFactory> feedItemProvider,
                                               Provider<GroupChatFragment> groupFragmentProvider,
                                               Provider<IPreloadService> preloadServiceProvider) {
        return new GroupFeedVideoFactory(component, feedItemProvider, groupFragmentProvider, preloadServiceProvider);
    }

    /**
     * Calls the module method directly and turns a null result into an exception, since the
     * binding is non-nullable.
     */
    public static ViewHolderFactory provideFeedVideoFactory$livestream_i18nVigoRelease(GroupSpaceModule.ProvidersModule instance,
                                                                                       DetailIntentFactory feedItem,
                                                                                       GroupChatFragment groupFragment,
                                                                                       IPreloadService preloadService) {
        return Preconditions.checkNotNull(instance.provideFeedVideoFactory$livestream_i18nVigoRelease(feedItem, groupFragment, preloadService), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the providers without resolving them.
     */
    public GroupFeedVideoFactory(GroupSpaceModule.ProvidersModule component,
                                 Provider<DetailIntentFactory> feedItemProvider,
                                 Provider<GroupChatFragment> groupFragmentProvider,
                                 Provider<IPreloadService> preloadServiceProvider) {
        this.component = component;
        this.feedItemProvider = feedItemProvider;
        this.groupFragmentProvider = groupFragmentProvider;
        this.preloadServiceProvider = preloadServiceProvider;
    }
}
