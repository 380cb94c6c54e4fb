/*
 * Produces a ViewModel by giving DetailBlockModule.provideOneDrawGuideViewModel a
 * PrimaryFeedFragment taken from the stored provider. get() repeats the lookup and the module call
 * each time.
 */
package com.ss.android.ugc.live.detail.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OneDrawGuideViewModelFactory implements Factory<ViewModel> {
    private final DetailBlockModule module;
    /**
     * Despite its name, this provider yields a PrimaryFeedFragment, and that is the module's only
     * input.
     */
    private final Provider<PrimaryFeedFragment> oneDrawGuideProvider;

    @Override
    public ViewModel get() {
        return provideOneDrawGuideViewModel(this.module, this.oneDrawGuideProvider.get());
    }

    public OneDrawGuideViewModelFactory(DetailBlockModule module, Provider<PrimaryFeedFragment> oneDrawGuideProvider) {
        this.module = module;
        this.oneDrawGuideProvider = oneDrawGuideProvider;
    }

    public static OneDrawGuideViewModelFactory create(DetailBlockModule module, Provider<PrimaryFeedFragment> oneDrawGuideProvider) {
        return new OneDrawGuideViewModelFactory(module, oneDrawGuideProvider);
    }

    /**
     * Passes the fragment straight to the module. checkNotNull throws NullPointerException with
     * this message if the module returns null.
     */
    public static ViewModel provideOneDrawGuideViewModel(DetailBlockModule instance, PrimaryFeedFragment primaryFeedFragment) {
        return Preconditions.checkNotNull(instance.provideOneDrawGuideViewModel(primaryFeedFragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}
