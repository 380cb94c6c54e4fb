/*
 * Dagger factory that returns CommunityModule.mergePolicy() on each get(). It wraps the result in
 * Preconditions.checkNotNull so that a null merge policy fails immediately.
 */
package com.ss.android.ugc.live.community.model.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergePolicyFactory implements Factory<FeedMergePolicy> {
    private final CommunityModule module;

    @Override
    public FeedMergePolicy get() {
        return mergePolicy(this.module);
    }

    public MergePolicyFactory(CommunityModule module) {
        this.module = module;
    }

    public static MergePolicyFactory create(CommunityModule module) {
        return new MergePolicyFactory(module);
    }

    public static FeedMergePolicy mergePolicy(CommunityModule module) {
        return Preconditions.checkNotNull(module.mergePolicy(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
