/*
 * Wraps FollowViewHolderModule's provider for the FollowEntryViewHolder factory as a Dagger
 * Factory. get() fetches the members injector from its provider and passes it to the static
 * provide method, which delegates to the module and null-checks the result.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.recommend.adapter.followemptypagenew.FollowEntryViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowEmptyRecommandDesViewHolderFactory implements Factory<ViewHolderFactory> {
    private final Provider<MembersInjector<FollowEntryViewHolder>> injectorProvider;

    @Override
    public ViewHolderFactory get() {
        // The injector provider is queried on every call. The returned lambda keeps that injector
        // and applies it to each holder it creates.
        return provideComSsAndroidUgcLiveFollowRecommendAdapterFollowemptypagenewFollowEmptyRecommandDesViewHolderFactory(this.injectorProvider.get());
    }

    public FollowEmptyRecommandDesViewHolderFactory(Provider<MembersInjector<FollowEntryViewHolder>> injectorProvider) {
        this.injectorProvider = injectorProvider;
    }

    public static FollowEmptyRecommandDesViewHolderFactory create(Provider<MembersInjector<FollowEntryViewHolder>> injectorProvider) {
        return new FollowEmptyRecommandDesViewHolderFactory(injectorProvider);
    }

    public static ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowemptypagenewFollowEmptyRecommandDesViewHolderFactory(MembersInjector<FollowEntryViewHolder> injector) {
        // A null from the module raises NullPointerException here instead of being returned.
        return Preconditions.checkNotNull(FollowViewHolderModule.provideComSsAndroidUgcLiveFollowRecommendAdapterFollowemptypagenewFollowEmptyRecommandDesViewHolderFactory(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
