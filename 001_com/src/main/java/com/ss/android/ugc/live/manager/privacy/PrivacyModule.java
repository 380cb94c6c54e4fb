/*
 * Dagger module that binds, once per application scope, a PrivacyManager backed by
 * PrivacyRepositoryImpl and the PrivacyManagerApi that the ServiceFactory creates.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class PrivacyModule {

    @PerApplication
    @Provides
    public PrivacyManager provideSearchRepository(Lazy<PrivacyManagerApi> api) {
        return new PrivacyRepositoryImpl(api);
    }

    @PerApplication
    @Provides
    public PrivacyManagerApi providesPrivacyManagerApi(ServiceFactory factory) {
        return factory.create(PrivacyManagerApi.class);
    }
}
