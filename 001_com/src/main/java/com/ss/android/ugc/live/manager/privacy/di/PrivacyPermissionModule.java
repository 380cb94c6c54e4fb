/*
 * Adds two ViewModel entries to a map keyed by ViewModel class. PermissionViewModel is built from
 * an IPrivacyService and CommentPermissionViewModel from a PrivacyManager.
 */
package com.ss.android.ugc.live.manager.privacy.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.privacy.IPrivacyService;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;
import com.ss.android.ugc.live.manager.privacy.vm.CommentPermissionViewModel;
import com.ss.android.ugc.live.manager.privacy.vm.PermissionViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class PrivacyPermissionModule {

    /**
     * No scope annotation appears here, unlike the PersonalDataModule binding with the same key,
     * so a new PermissionViewModel is built each time this binding is requested.
     */
    @ViewModelKey(PermissionViewModel.class)
    @Provides
    @IntoMap
    public ViewModel providePermissionViewModel(IPrivacyService privacyService) {
        return new PermissionViewModel(privacyService);
    }

    /**
     * Each request builds a new CommentPermissionViewModel around the PrivacyManager that was
     * injected.
     */
    @ViewModelKey(CommentPermissionViewModel.class)
    @Provides
    @IntoMap
    public ViewModel provideCommentPermissionViewModel(PrivacyManager manager) {
        return new CommentPermissionViewModel(manager);
    }
}
