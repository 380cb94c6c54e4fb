/*
 * Dagger module that gives one instance per application scope for the QR code navigation service
 * and for the group photo scan manager.
 */
package com.ss.android.ugc.live.qrcode

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.nav.IQrCode
import com.ss.android.ugc.live.flame.group.GroupPhotoQrScanner
import com.ss.android.ugc.live.flame.group.IScanQrCodeManager

import dagger.Module
import dagger.Provides

@Module
class QrCodeModule {
    @Provides
    @PerApplication
    fun provideIQrCode(): IQrCode {
        return QrCodeServiceImpl()
    }

    @Provides
    @PerApplication
    fun provideIScanQrCodeManager(): IScanQrCodeManager {
        return GroupPhotoQrScanner()
    }

}
