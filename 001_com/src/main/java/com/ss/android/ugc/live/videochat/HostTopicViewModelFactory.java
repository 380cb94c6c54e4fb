/*
 * Wraps VideoChatModule.provideHostTopicViewModel as a Dagger Factory of ViewModel. get() needs no
 * dependencies and calls the module method each time.
 */
package com.ss.android.ugc.live.videochat;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostTopicViewModelFactory implements Factory<ViewModel> {
    private final VideoChatModule module;

    public HostTopicViewModelFactory(VideoChatModule module) {
        this.module = module;
    }

    public static HostTopicViewModelFactory create(VideoChatModule module) {
        return new HostTopicViewModelFactory(module);
    }

    public static ViewModel provideHostTopicViewModel(VideoChatModule instance) {
        // If the module returns a null ViewModel, checkNotNull throws a NullPointerException
        // instead of returning it.
        return Preconditions.checkNotNull(instance.provideHostTopicViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModel get() {
        return provideHostTopicViewModel(module);
    }
}
