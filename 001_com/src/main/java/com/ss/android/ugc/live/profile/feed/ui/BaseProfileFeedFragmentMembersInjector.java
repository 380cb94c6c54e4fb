/*
 * Dagger members injector that fills every injected field of a BaseProfileFeedFragment. Each call
 * to injectMembers takes a fresh value from each of its five providers and assigns them class by
 * class: first the injectable-fragment fields, then the feed-fragment fields, then this class's
 * own view-model factory. create and the static inject method let generated component code build
 * it or assign the single field directly.
 */
package com.ss.android.ugc.live.profile.feed.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.feed.FeedFragmentMembersInjector;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.profile.feed.vm.ProfileFeedViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class BaseProfileFeedFragmentMembersInjector implements MembersInjector<BaseProfileFeedFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    private final Provider<FeedViewModelFactory> feedFactory;
    private final Provider<PreloadCache> bloodlustService;
    private final Provider<ProfileFeedViewModelFactory> profileFeedViewModelFactory;

    public BaseProfileFeedFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedFactory, Provider<PreloadCache> bloodlustService, Provider<ProfileFeedViewModelFactory> profileFeedViewModelFactory) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.feedFactory = feedFactory;
        this.bloodlustService = bloodlustService;
        this.profileFeedViewModelFactory = profileFeedViewModelFactory;
    }

    @Override
    public void injectMembers(BaseProfileFeedFragment instance) {
        // Fields are filled base class first; each Provider.get() is called once per injected
        // fragment.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
        FeedFragmentMembersInjector.injectFactory(instance, feedFactory.get());
        FeedFragmentMembersInjector.injectBloodlustService(instance, bloodlustService.get());
        injectProfileFeedViewModelFactory(instance, profileFeedViewModelFactory.get());
    }

    public static void injectProfileFeedViewModelFactory(BaseProfileFeedFragment instance, ProfileFeedViewModelFactory profileFeedViewModelFactory) {
        // Direct field assignment, which is why the target field is package-private instead of
        // private.
        instance.profileFeedFactory = profileFeedViewModelFactory;
    }

    public static MembersInjector<BaseProfileFeedFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedFactory, Provider<PreloadCache> bloodlustService, Provider<ProfileFeedViewModelFactory> profileFeedViewModelFactory) {
        // Only wraps the providers; nothing is fetched until injectMembers runs.
        return new BaseProfileFeedFragmentMembersInjector(viewModelFactory, blockInjectors, feedFactory, bloodlustService, profileFeedViewModelFactory);
    }
}
