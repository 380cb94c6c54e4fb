/*
 * Dagger module that provides the SafeModeManager object as the application-scoped
 * SafeModeHandler.
 */
package com.ss.android.ugc.live.safemode

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.safemode.SafeModeHandler
import dagger.Module
import dagger.Provides

@Module
class SafeModeModule {

    @PerApplication
    @Provides
    fun provideSafeModeImpl(): SafeModeHandler = SafeModeManager
}
