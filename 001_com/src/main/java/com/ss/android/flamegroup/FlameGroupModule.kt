/*
 * Dagger module that binds the flame group switch, the member refresh notifier and the QR code
 * handler. Each binding is PerApplication-scoped, so one instance is shared within that scope.
 */
package com.ss.android.flamegroup

import com.ss.android.chat.session.SessionService
import com.ss.android.flamegroup.qrcode.FlameGroupQrCodeHandler
import com.ss.android.group.info.MemberRefreshNotifier
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.group.FlameGroupSwitch
import com.ss.android.ugc.core.group.QrCodeHandler
import com.ss.android.ugc.core.shorturl.ShortUrlService
import dagger.Module
import dagger.Provides

@Module
class FlameGroupModule {
    @Provides
    @PerApplication
    internal fun provideFlameGroupControl(): FlameGroupSwitch {
        return FlameGroupControl()
    }

    @Provides
    @PerApplication
    internal fun provideGroupInfoDataCenter(): MemberRefreshNotifier {
        return MemberRefreshNotifier()
    }

    @Provides
    @PerApplication
    fun provideIGroupQrPresenter(iChatSessionRepository: SessionService, shortUrlService: ShortUrlService,usercenter:IUserCenter): QrCodeHandler {
        return FlameGroupQrCodeHandler(iChatSessionRepository,shortUrlService,usercenter)
    }



}
