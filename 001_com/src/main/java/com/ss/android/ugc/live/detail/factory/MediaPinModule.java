/*
 * Binds MediaPinModel on top of MediaPinApi, which is obtained from the ServiceFactory, so
 * injecting the model first resolves the API.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.api.MediaPinApi;
import com.ss.android.ugc.live.detail.vm.model.MediaPinModel;

import dagger.Provides;

@dagger.Module
public class MediaPinModule {
    /**
     * This method carries no scope annotation, so each injection of MediaPinModel builds a new
     * model.
     */
    @Provides
    MediaPinModel createMediaPinRepository(MediaPinApi api) {
        return new MediaPinModel(api);
    }

    @Provides
    MediaPinApi provideMediaPinApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(MediaPinApi.class);
    }
}
