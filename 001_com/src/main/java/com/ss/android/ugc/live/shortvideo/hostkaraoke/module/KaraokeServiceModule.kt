/*
 * Provides one ProgressDialogHelper per application scope, built from the injected IUIService, so
 * every injection in that component shares the same helper.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.module

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper

import dagger.Module
import dagger.Provides

@Module
class KaraokeServiceModule {

    @PerApplication
    @Provides
    fun provideProgressDialogHelper(uiService: IUIService): ProgressDialogHelper {
        return ProgressDialogHelper(uiService)
    }

}
