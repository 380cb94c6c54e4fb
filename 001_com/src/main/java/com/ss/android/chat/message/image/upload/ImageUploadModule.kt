/*
 * Dagger module that supplies one application-scoped ImageUploader: an UploadManager built from
 * the injected ImageAuthKeyRepository and a new UploadService.
 */
package com.ss.android.chat.message.image.upload

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.upload.ImageAuthKeyRepository
import com.ss.android.ugc.imageupload.UploadService
import dagger.Module
import dagger.Provides

@Module
class ImageUploadModule {

    @PerApplication
    @Provides
    fun provideUploadManager(imageAuthRepository: ImageAuthKeyRepository):ImageUploader{
        return UploadManager(imageAuthRepository, UploadService("YOUR_UPLOAD_APP_KEY"))
    }
}
