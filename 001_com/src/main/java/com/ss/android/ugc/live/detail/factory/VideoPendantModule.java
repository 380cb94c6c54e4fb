/*
 * Supplies a VideoPendantApi, created by ServiceFactory from the interface class, and a
 * VideoPendantModel repository built on that API; neither method carries a scope annotation, so
 * each request runs them again.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.api.VideoPendantApi;
import com.ss.android.ugc.live.detail.vm.model.VideoPendantModel;

import dagger.Module;
import dagger.Provides;

@Module
public class VideoPendantModule {
    @Provides
    VideoPendantModel createVideoPendantRepository(VideoPendantApi api) {
        return new VideoPendantModel(api);
    }
    
    @Provides
    VideoPendantApi createVideoPendantApi(ServiceFactory factory) {
        return factory.create(VideoPendantApi.class);
    }
}
