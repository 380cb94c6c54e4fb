/*
 * Declares how the Toutiao verification dependencies are built: ServiceFactory creates the
 * ToutiaoVerifyApi interface, and that API is wrapped in a ToutiaoVerifyRepositoryImpl exposed as
 * VerifyRepository. The outer abstract module is empty, and subcomponents install the nested
 * provides module directly.
 */
package com.ss.android.ugc.live.account.verify.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.account.verify.api.ToutiaoVerifyApi;
import com.ss.android.ugc.live.account.verify.repository.ToutiaoVerifyRepositoryImpl;
import com.ss.android.ugc.live.account.verify.repository.VerifyRepository;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class ToutiaoVerifyModule {

    @Module
    public static class ToutiaoVerifyProvidesModule {
        @Provides
        public static ToutiaoVerifyApi provideToutiaoVerifyApi(ServiceFactory serviceFactory) {
            return serviceFactory.create(ToutiaoVerifyApi.class);
        }

        /**
         * Binds the VerifyRepository interface to the Toutiao implementation, so every injection
         * point in a subcomponent installing this module gets that repository.
         */
        @Provides
        public static VerifyRepository provideToutiaoVerifyRepository(ToutiaoVerifyApi api) {
            return new ToutiaoVerifyRepositoryImpl(api);
        }
    }
}
