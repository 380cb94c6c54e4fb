/*
 * Dagger module that provides IPoiService as a PoiInspireManager; the PerApplication scope keeps
 * one instance for the application component.
 */
package com.ss.android.ugc.live.detail.poi.di

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.nav.IPoiService
import com.ss.android.ugc.live.detail.poi.PoiInspireManager
import dagger.Module
import dagger.Provides

@Module
class PoiServiceModule {
    @Provides
    @PerApplication
    internal fun provideIPoiService(): IPoiService {
        return PoiInspireManager()
    }
}
