/*
 * Dagger module that binds ShareResultSource to a ShareResultHolder, scoped with PerApplication so
 * its component reuses one instance.
 */
package com.ss.android.ugc.live.at.di

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.share.ShareResultSource
import com.ss.android.ugc.live.at.ShareResultHolder
import dagger.Module
import dagger.Provides

@Module
class AtModule {

    @PerApplication
    @Provides
    fun provideIAtFriendResult() : ShareResultSource {
        return ShareResultHolder()
    }
}
