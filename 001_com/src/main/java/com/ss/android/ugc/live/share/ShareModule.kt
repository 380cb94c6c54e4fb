/*
 * Dagger module that binds ShareFileRenamer to ShareRenameService, with PerApplication scope so
 * one instance is shared app-wide.
 */
package com.ss.android.ugc.live.share

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.share.ShareFileRenamer
import dagger.Module
import dagger.Provides

@Module
class ShareModule {
    @Provides
    @PerApplication
    fun provideIShareRenameService(): ShareFileRenamer{
        return ShareRenameService()
    }
}
