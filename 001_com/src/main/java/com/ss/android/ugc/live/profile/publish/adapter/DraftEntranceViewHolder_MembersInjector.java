/*
 * Dagger members injector that fills three package-visible fields of an already built
 * DraftEntranceViewHolder. injectMembers pulls one value from each Provider, in the order short
 * video client, fragment, view model factory, and writes it through the matching static inject
 * method. Those static methods can also be called on their own to set a single field. The
 * PublishFeedFragment ends up in the holder's owner field and the factory in its viewModelFactory
 * field.
 */
package com.ss.android.ugc.live.profile.publish.adapter;

import com.ss.android.ugc.live.profile.feed.vm.ProfileFeedViewModelFactory;
import com.ss.android.ugc.live.profile.publish.PublishFeedFragment;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DraftEntranceViewHolder_MembersInjector implements MembersInjector<DraftEntranceViewHolder> {
    private final Provider<ShortVideoClient> shortVideoClientProvider;
    private final Provider<PublishFeedFragment> fragmentProvider;
    private final Provider<ProfileFeedViewModelFactory> factoryProvider;

    public DraftEntranceViewHolder_MembersInjector(Provider<ShortVideoClient> shortVideoClientProvider, Provider<PublishFeedFragment> fragmentProvider, Provider<ProfileFeedViewModelFactory> factoryProvider) {
        this.shortVideoClientProvider = shortVideoClientProvider;
        this.fragmentProvider = fragmentProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public void injectMembers(DraftEntranceViewHolder instance) {
        // Values are requested from the providers on each injectMembers call, not when the
        // injector is created.
        injectShortVideoClient(instance, shortVideoClientProvider.get());
        injectFragment(instance, fragmentProvider.get());
        injectFactory(instance, factoryProvider.get());
    }

    public static MembersInjector<DraftEntranceViewHolder> create(Provider<ShortVideoClient> shortVideoClientProvider, Provider<PublishFeedFragment> fragmentProvider, Provider<ProfileFeedViewModelFactory> factoryProvider) {
        return new DraftEntranceViewHolder_MembersInjector(shortVideoClientProvider, fragmentProvider, factoryProvider);
    }

    public static void injectFactory(DraftEntranceViewHolder instance, ProfileFeedViewModelFactory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectFragment(DraftEntranceViewHolder instance, PublishFeedFragment fragment) {
        // The fragment is stored under the field name owner, not fragment.
        instance.owner = fragment;
    }

    public static void injectShortVideoClient(DraftEntranceViewHolder instance, ShortVideoClient shortVideoClient) {
        instance.shortVideoClient = shortVideoClient;
    }
}
