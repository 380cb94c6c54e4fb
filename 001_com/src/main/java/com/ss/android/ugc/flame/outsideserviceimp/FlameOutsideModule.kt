/*
 * Dagger module that exposes the flame provider implementation.
 */
package com.ss.android.ugc.flame.outsideserviceimp

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.flameapi.FlameProvider
import dagger.Module
import dagger.Provides

@Module
class  FlameOutsideModule{

    /**
     * Application-scoped, so one instance is shared for the whole process.
     */
    @PerApplication
    @Provides
    fun provideFlameOutside(): FlameProvider {
        return FlameOutsideProviderImpl()
    }
}
