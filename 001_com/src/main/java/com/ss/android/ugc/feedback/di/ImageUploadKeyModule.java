/*
 * Dagger module that builds the image upload key API from the shared ServiceFactory and wraps that
 * API in an ImageUploadKeyRepository.
 */
package com.ss.android.ugc.feedback.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.feedback.api.ImageUploadKeyApi;
import com.ss.android.ugc.feedback.repository.ImageUploadKeyRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class ImageUploadKeyModule {
    @Provides
    public static ImageUploadKeyRepository provideImageUploadKeyRepository(ImageUploadKeyApi imageUploadKeyApi) {
        return new ImageUploadKeyRepository(imageUploadKeyApi);
    }


    @Provides
    public static ImageUploadKeyApi provideImageUploadKeyApi(ServiceFactory api) {
        // The ServiceFactory creates the object that implements the interface.
        return api.create(ImageUploadKeyApi.class);
    }


}
