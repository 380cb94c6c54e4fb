/*
 * Exposes a FollowFeedChecker built from a FollowVideoFeedRepository. Each get() resolves the
 * repository from its provider and passes it to DetailActivityModule.provideFollowFeedRepository,
 * and the checker it returns is used as-is unless it is null, which throws.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.feed.repository.follow.FollowFeedChecker;
import com.ss.android.ugc.live.feed.repository.follow.FollowVideoFeedRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowUserVideoFactory implements Factory<FollowFeedChecker> {
    private final DetailActivityModule module;
    private final Provider<FollowVideoFeedRepository> followVideoFeedRepositoryProvider;

    public FollowUserVideoFactory(DetailActivityModule module, Provider<FollowVideoFeedRepository> followVideoFeedRepositoryProvider) {
        this.module = module;
        this.followVideoFeedRepositoryProvider = followVideoFeedRepositoryProvider;
    }

    @Override
    public FollowFeedChecker get() {
        // This factory does not cache the repository; whether other bindings get the same instance
        // depends on how its provider is scoped.
        return provideIFollowUserVideo(module, followVideoFeedRepositoryProvider.get());
    }

    public static FollowUserVideoFactory create(DetailActivityModule module, Provider<FollowVideoFeedRepository> followVideoFeedRepositoryProvider) {
        return new FollowUserVideoFactory(module, followVideoFeedRepositoryProvider);
    }

    /**
     * Static form under the name provideIFollowUserVideo, for callers that already hold a resolved
     * repository.
     */
    public static FollowFeedChecker provideIFollowUserVideo(DetailActivityModule instance, FollowVideoFeedRepository followVideoFeedRepository) {
        // A null checker from the module makes checkNotNull throw a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideFollowFeedRepository(followVideoFeedRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
