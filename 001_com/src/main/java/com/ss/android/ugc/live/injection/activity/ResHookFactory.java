/*
 * Provides the ResHook nested in AppHooks2 by calling the static AppModule.provideResHook. It has
 * no state, so create() always returns the one INSTANCE.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.live.app.mainprocess.hook.AppHooks2;
import com.ss.android.ugc.live.app.mainprocess.hook.AppHooks2.ResHook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The type argument names the nested type through AppHooks2, while the methods use the imported
 * simple name ResHook; both refer to the same type.
 */
public final class ResHookFactory implements Factory<AppHooks2.ResHook> {
    private static final ResHookFactory INSTANCE = new ResHookFactory();

    public ResHookFactory() {
    }

    @Override
    public ResHook get() {
        return provideResHook();
    }

    public static ResHookFactory create() {
        return INSTANCE;
    }

    public static ResHook provideResHook() {
        return Preconditions.checkNotNull(AppModule.provideResHook(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
