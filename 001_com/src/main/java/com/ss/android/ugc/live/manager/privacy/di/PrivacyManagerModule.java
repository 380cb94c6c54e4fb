/*
 * Binds the PrivacyPolicyManager interface to a new PrivacyManagerImpl built with no arguments.
 */
package com.ss.android.ugc.live.manager.privacy.di;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.nav.PrivacyPolicyManager;
import com.ss.android.ugc.live.manager.privacy.PrivacyManagerImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class PrivacyManagerModule {

    @PerApplication
    @Provides
    public static PrivacyPolicyManager provideIPrivacyPolicyManager() {
        return new PrivacyManagerImpl();
    }
}
