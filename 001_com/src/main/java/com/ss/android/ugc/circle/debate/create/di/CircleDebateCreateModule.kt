/*
 * Wires up the debate-creation screen for one activity scope. ServiceFactory builds the Retrofit
 * API, and the repository combines that API with the image auth-key API. The repository and an
 * upload service are then passed to the view model. Every provider is @PerActivity, so each
 * consumer inside one activity component gets the same instance of each object.
 */
package com.ss.android.ugc.circle.debate.create.di

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.circle.debate.create.repository.CircleDebateCreateApi
import com.ss.android.ugc.circle.debate.create.repository.CircleDebateCreateRepository
import com.ss.android.ugc.circle.debate.create.repository.CircleDebateCreateRepositoryImpl
import com.ss.android.ugc.circle.debate.create.vm.CircleDebateCreateViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerActivity
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.upload.ImageAuthKeyApi
import com.ss.android.ugc.imageupload.IUploadService
import com.ss.android.ugc.imageupload.UploadConfig
import com.ss.android.ugc.imageupload.UploadService
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class CircleDebateCreateModule {
    @PerActivity
    @Provides
    fun provideUploadService(): IUploadService {
        // The upload service is built with the user app key from UploadConfig.
        return UploadService(UploadConfig.USER_APP_KEY)
    }

    @PerActivity
    @Provides
    fun provideCircleDebateCreateApi(retrofit: ServiceFactory): CircleDebateCreateApi {
        return retrofit.create(CircleDebateCreateApi::class.java)
    }

    @PerActivity
    @Provides
    fun provideCircleDebateCreateRepository(authKeyApi: ImageAuthKeyApi,
                                             createApi: CircleDebateCreateApi): CircleDebateCreateRepository {
        return CircleDebateCreateRepositoryImpl(authKeyApi, createApi)
    }

    @PerActivity
    @Provides
    @IntoMap
    @ViewModelKey(CircleDebateCreateViewModel::class)
    fun provideCircleDebateCreateViewModel(repository: CircleDebateCreateRepository,
                                            uploadService: IUploadService): ViewModel {
        // The return type is ViewModel because this provider goes into the ViewModel map. The map
        // key is the view model's own class, so a map-backed factory can look it up.
        return CircleDebateCreateViewModel(repository, uploadService)
    }
}
