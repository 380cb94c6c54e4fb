/*
 * Dagger factory that supplies the notify ViewModel from FlameNotifyModule. Both get and the
 * static provideNotifyViewModel ask the module on every call, with no caching here.
 * Preconditions.checkNotNull turns a null result into a NullPointerException carrying the given
 * message.
 */
package com.ss.android.ugc.flame.notify;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifyViewModelFactory implements Factory<ViewModel> {
    private final FlameNotifyModule module;

    public NotifyViewModelFactory(FlameNotifyModule flameNotifyModule) {
        this.module = flameNotifyModule;
    }

    public static NotifyViewModelFactory create(FlameNotifyModule flameNotifyModule) {
        return new NotifyViewModelFactory(flameNotifyModule);
    }

    public static ViewModel provideNotifyViewModel(FlameNotifyModule flameNotifyModule) {
        return Preconditions.checkNotNull(flameNotifyModule.provideNotifyViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModel get() {
        return provideNotifyViewModel(this.module);
    }
}
