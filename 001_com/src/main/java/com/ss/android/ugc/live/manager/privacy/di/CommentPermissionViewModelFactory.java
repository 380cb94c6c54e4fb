/*
 * Builds the ViewModel bound for CommentPermissionViewModel. It passes a PrivacyManager from
 * managerProvider to PrivacyPermissionModule.provideCommentPermissionViewModel, which constructs a
 * new CommentPermissionViewModel, and checks that the result is not null.
 */
package com.ss.android.ugc.live.manager.privacy.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentPermissionViewModelFactory implements Factory<ViewModel> {
    private final PrivacyPermissionModule module;
    private final Provider<PrivacyManager> managerProvider;

    public CommentPermissionViewModelFactory(PrivacyPermissionModule module, Provider<PrivacyManager> managerProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
    }

    @Override
    public ViewModel get() {
        // Nothing is stored, so each get fetches a manager and produces a distinct
        // CommentPermissionViewModel.
        return provideCommentPermissionViewModel(this.module, this.managerProvider.get());
    }

    public static CommentPermissionViewModelFactory create(PrivacyPermissionModule module, Provider<PrivacyManager> managerProvider) {
        return new CommentPermissionViewModelFactory(module, managerProvider);
    }

    public static ViewModel provideCommentPermissionViewModel(PrivacyPermissionModule module, PrivacyManager manager) {
        // The module method always constructs a new object, so this check guards only against a
        // changed module returning null.
        return Preconditions.checkNotNull(module.provideCommentPermissionViewModel(manager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
