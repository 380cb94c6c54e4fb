/*
 * Supplies a ViewModel by calling VideoViewModule.provideCommunityVideoModel, which takes no
 * inputs. get() therefore has no providers to resolve and repeats the module call on each request.
 * A null result throws a NullPointerException with the given message instead of being returned.
 */
package com.ss.android.ugc.live.community.fragment.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityVideoModelAltFactory
        implements Factory<ViewModel> {

    private final VideoViewModule module;

    public CommunityVideoModelAltFactory(VideoViewModule module) {
        this.module = module;
    }

    @Override
    public ViewModel get() {
        return provideCommunityVideoModel(this.module);
    }

    public static CommunityVideoModelAltFactory create(VideoViewModule module) {
        return new CommunityVideoModelAltFactory(module);
    }

    public static ViewModel provideCommunityVideoModel(VideoViewModule module) {
        return Preconditions.checkNotNull(module.provideCommunityVideoModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
