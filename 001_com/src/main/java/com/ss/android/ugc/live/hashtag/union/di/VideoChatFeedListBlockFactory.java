/*
 * Supplies a raw MembersInjector by calling provideVideoChatFeedListBlock on
 * HashTagUnionModule.HashTagFragmentModule with the VideoChatFragment members injector. The field
 * named moduleProvider holds the module object itself, not a Provider, and the injector is fetched
 * from its provider on each get().
 */
package com.ss.android.ugc.live.hashtag.union.di;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ss.android.ugc.live.videochat.VideoChatFragment;

import javax.inject.Provider;

public final class VideoChatFeedListBlockFactory implements Factory<MembersInjector> {
    private final HashTagUnionModule.HashTagFragmentModule moduleProvider;
    private final Provider<MembersInjector<VideoChatFragment>> injectorProvider;

    @Override public MembersInjector get() {
        return provideVideoChatFeedListBlock(moduleProvider, injectorProvider.get());
    }

    public VideoChatFeedListBlockFactory(HashTagUnionModule.HashTagFragmentModule module, Provider<MembersInjector<VideoChatFragment>> injectorProvider) {
        moduleProvider = module;
        this.injectorProvider = injectorProvider;
    }

    public static VideoChatFeedListBlockFactory create(HashTagUnionModule.HashTagFragmentModule module, Provider<MembersInjector<VideoChatFragment>> injectorProvider) {
        return new VideoChatFeedListBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideVideoChatFeedListBlock(HashTagUnionModule.HashTagFragmentModule instance, MembersInjector<VideoChatFragment> injector) {
        // A null result from the module makes checkNotNull throw a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideVideoChatFeedListBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
