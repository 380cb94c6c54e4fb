/*
 * Supplies SkinManager as the SkinService binding, scoped with PerApplication.
 */
package com.ss.android.ugc.live.main.skin

import com.ss.android.ugc.core.di.scope.PerApplication
import dagger.Module
import dagger.Provides

@Module
class SkinModule {
    @PerApplication
    @Provides
    fun provideSkinManager(): SkinService {
        return SkinManager()
    }
}
