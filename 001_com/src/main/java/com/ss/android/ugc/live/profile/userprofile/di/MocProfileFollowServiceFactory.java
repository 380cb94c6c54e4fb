/*
 * Returns the IMocProfileFollowService that ProfileBlockModule provides. This factory takes no
 * further dependencies, so the stored module is its only state and get() delegates straight to it.
 */
package com.ss.android.ugc.live.profile.userprofile.di;

import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MocProfileFollowServiceFactory implements Factory<IMocProfileFollowService> {
    private final ProfileBlockModule module;

    public MocProfileFollowServiceFactory(ProfileBlockModule module) {
        this.module = module;
    }

    @Override
    public IMocProfileFollowService get() {
        return provideMocProfileFollowService(this.module);
    }

    public static MocProfileFollowServiceFactory create(ProfileBlockModule module) {
        return new MocProfileFollowServiceFactory(module);
    }

    public static IMocProfileFollowService provideMocProfileFollowService(ProfileBlockModule instance) {
        // Because of checkNotNull, get() either returns a non-null service or throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideMocProfileFollowService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
