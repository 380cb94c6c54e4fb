/*
 * Dagger factory that supplies MomentUpdateInfoManager from MomentModule.provideMomentInfoShow.
 * The module needs no other dependency, and each get() call invokes the module again.
 */
package com.ss.android.ugc.live.community.moment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MomentInfoShowFactory implements Factory<MomentUpdateInfoManager> {
    private final MomentModule module;

    public MomentInfoShowFactory(MomentModule module) {
        this.module = module;
    }

    @Override
    public MomentUpdateInfoManager get() {
        return provideMomentInfoShow(this.module);
    }

    public static MomentInfoShowFactory create(MomentModule module) {
        return new MomentInfoShowFactory(module);
    }

    public static MomentUpdateInfoManager provideMomentInfoShow(MomentModule instance) {
        // A null from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideMomentInfoShow(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
