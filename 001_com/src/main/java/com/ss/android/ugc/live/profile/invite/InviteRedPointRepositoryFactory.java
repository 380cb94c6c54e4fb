/*
 * Dagger factory for InviteRedPointRepository that uses one stateless shared instance and
 * delegates to the module.
 */
package com.ss.android.ugc.live.profile.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteRedPointRepositoryFactory implements Factory<InviteRedPointRepository> {
    private static final InviteRedPointRepositoryFactory INSTANCE = new InviteRedPointRepositoryFactory();

    public static InviteRedPointRepositoryFactory create() {
        return INSTANCE;
    }

    @Override
    public InviteRedPointRepository get() {
        return provideInviteRedPointRepository();
    }

    public static InviteRedPointRepository provideInviteRedPointRepository() {
        // A null result from the module throws NullPointerException with the given message.
        return Preconditions.checkNotNull(InviteRedPointModule.provideInviteRedPointRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
