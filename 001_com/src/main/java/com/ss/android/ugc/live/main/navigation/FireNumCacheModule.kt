/*
 * Dagger module that binds FireNumCache to one FireNumPersistCache per application scope, built
 * from IUserCenter.
 */
package com.ss.android.ugc.live.main.navigation

import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.scope.PerApplication
import dagger.Module
import dagger.Provides

@Module
class FireNumCacheModule {
    @PerApplication
    @Provides
    fun privoideIFireNumPersistCache(userCenter: IUserCenter): FireNumCache = FireNumPersistCache(userCenter)
}
