/*
 * Dagger module for the sync-content feature. It binds SyncContentRepository to a RefuseSyncNotice
 * and adds SyncContentViewModel to the ViewModel map keyed by its class, building the view model
 * from the repository and the injected user and privacy services.
 */
package com.ss.android.ugc.live.feed.synccontent;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class SyncContentModule {

    /**
     * Under the PerActivity scope, callers within one activity share one RefuseSyncNotice, so
     * refuse signals reach every listener there.
     */
    @PerActivity
    @Provides
    public SyncContentRepository reuseSyncNotice() {
        return new RefuseSyncNotice();
    }

    @ViewModelKey(SyncContentViewModel.class)
    @Provides
    @IntoMap
    public ViewModel provideSyncContentViewModel(IUserCenter userCenter, IUserManager userManager, SyncContentRepository notice, PrivacyManager privacyManager) {
        return new SyncContentViewModel(userCenter, userManager, notice, privacyManager);
    }

}
