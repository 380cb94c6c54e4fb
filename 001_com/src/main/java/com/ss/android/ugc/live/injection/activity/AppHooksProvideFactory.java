/*
 * Turns a set of resource hooks into the single AppHooks2 binding. get resolves the whole Set from
 * hooksProvider and passes it to AppModule.provideAppHooks.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.live.app.mainprocess.hook.AppHooks2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class AppHooksProvideFactory implements Factory<AppHooks2> {
    private final AppModule module;

    private final Provider<Set<AppHooks2.ResHook>> hooksProvider;

    public AppHooksProvideFactory(AppModule module, Provider<Set<AppHooks2.ResHook>> hooksProvider) {
        this.module = module;
        this.hooksProvider = hooksProvider;
    }

    @Override
    public AppHooks2 get() {
        // In AppModule the set is filled through @IntoSet bindings such as provideResHook. An
        // empty set is still passed through; only a null result from the module is rejected.
        return provideAppHooks(module, hooksProvider.get());
    }

    public static AppHooksProvideFactory create(AppModule module,
                                            Provider<Set<AppHooks2.ResHook>> hooksProvider) {
        return new AppHooksProvideFactory(module, hooksProvider);
    }

    public static AppHooks2 provideAppHooks(AppModule instance,
                                                 Set<AppHooks2.ResHook> resHooks) {
        return Preconditions.checkNotNull(instance.provideAppHooks(resHooks), "Cannot return null from a non-@Nullable @Provides method");
    }
}
