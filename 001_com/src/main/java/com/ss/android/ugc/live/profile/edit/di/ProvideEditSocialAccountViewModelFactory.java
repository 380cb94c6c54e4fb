/*
 * Dagger factory for the social-account view model binding. Each get() asks the held module for a
 * new instance and turns a null result into an exception.
 */
package com.ss.android.ugc.live.profile.edit.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideEditSocialAccountViewModelFactory implements Factory<ViewModel> {
    private final EditProfileModule module;

    /**
     * Needs no providers, because the module method takes no arguments.
     */
    public ViewModel get() {
        return provideEditSocialAccountViewModel(this.module);
    }

    public ProvideEditSocialAccountViewModelFactory(EditProfileModule module) {
        this.module = module;
    }

    public static ProvideEditSocialAccountViewModelFactory create(EditProfileModule module) {
        return new ProvideEditSocialAccountViewModelFactory(module);
    }

    public static ViewModel provideEditSocialAccountViewModel(EditProfileModule instance) {
        return Preconditions.checkNotNull(instance.provideEditSocialAccountViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
