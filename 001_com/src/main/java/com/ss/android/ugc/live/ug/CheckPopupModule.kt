/*
 * Dagger module that wires the popup-check flow. ServiceFactory creates the CheckPopupApi, that
 * API backs the CheckPopupRepository, and the repository plus PrivacyManager build the
 * material-authorization popup, which is exposed as a DialogShower. The same ServiceFactory,
 * together with the user center, login and scheme helpers, builds ShareDialogService as the
 * ShareDialogProvider. Every provider is @PerApplication, so each binding is created once per
 * application scope and shared by everything that injects it.
 */
package com.ss.android.ugc.live.ug

import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.nav.DialogShower
import com.ss.android.ugc.core.ag.a.a.ShareDialogProvider
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.utils.UrlSchemeHandler
import com.ss.android.ugc.live.manager.privacy.PrivacyManager
import com.ss.android.ugc.live.manager.privacy.PrivacyModule
import com.ss.android.ugc.live.ug.activities.share.ShareDialogService
import com.ss.android.ugc.live.ug.api.CheckPopupApi
import dagger.Module
import dagger.Provides

/**
 * PrivacyModule is included so that the PrivacyManager needed by provideMaterialAuthService
 * resolves through this module.
 */
@Module(includes = [PrivacyModule::class])
class CheckPopupModule {
    @PerApplication
    @Provides
    fun provideCheckPopupRepository(api: CheckPopupApi): CheckPopupRepository {
        return CheckPopupRepositoryImpl(api)
    }

    @PerApplication
    @Provides
    fun provideCheckPopupApi(retrofit: ServiceFactory): CheckPopupApi {
        return retrofit.create(CheckPopupApi::class.java)
    }

    @PerApplication
    @Provides
    fun provideMaterialAuthService(
        repository: CheckPopupRepository,
        privacyRepository: PrivacyManager
    ): DialogShower {
        return MaterialAuthServiceImpl(repository, privacyRepository)
    }

    @PerApplication
    @Provides
    fun provideActivitiesShareService(
        retrofit: ServiceFactory,
        userCenter: IUserCenter,
        login: ILogin,
        schemaHelper: UrlSchemeHandler
    ): ShareDialogProvider {
        return ShareDialogService(retrofit, userCenter, login, schemaHelper)
    }
}
