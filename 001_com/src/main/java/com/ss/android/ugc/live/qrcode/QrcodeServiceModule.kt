/*
 * Dagger module supplying one QrcodeService per application scope as the IQrcodeService binding.
 */
package com.ss.android.ugc.live.qrcode

import com.ss.android.ugc.core.di.scope.PerApplication

import dagger.Module
import dagger.Provides

@Module
class QrcodeServiceModule {

    @Provides
    @PerApplication
    fun provideQrcodeService(): IQrcodeService {
        return QrcodeService()
    }
}
