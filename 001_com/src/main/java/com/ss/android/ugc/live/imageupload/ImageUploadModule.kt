/*
 * Provides the image upload dependencies at application scope: the auth-key API built by the
 * service factory, plus a repository and an uploader that both receive that API.
 */
package com.ss.android.ugc.live.imageupload

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.upload.ImageAuthKeyApi
import com.ss.android.ugc.core.upload.ImageAuthKeyRepository
import com.ss.android.ugc.imageupload.UploadConfig
import com.ss.android.ugc.imageupload.UploadService
import dagger.Module
import dagger.Provides

@Module
class ImageUploadModule {
    @PerApplication
    @Provides
    fun getImageAuthRepository(api: ImageAuthKeyApi): ImageAuthKeyRepository {
        return ImageAuthKeyRepository(api)
    }

    @PerApplication
    @Provides
    fun getHSImageUploader(api: ImageAuthKeyApi): com.ss.android.ugc.core.upload.ImageUploader {
        // Binds the core uploader interface to the local implementation, using an upload service
        // keyed by the user app key.
        return ImageUploader(api, UploadService(UploadConfig.USER_APP_KEY))
    }

    @PerApplication
    @Provides
    fun getImageAuthKeyApi(retrofit: ServiceFactory): ImageAuthKeyApi {
        return retrofit.create(
            ImageAuthKeyApi::class.java)
    }
}
