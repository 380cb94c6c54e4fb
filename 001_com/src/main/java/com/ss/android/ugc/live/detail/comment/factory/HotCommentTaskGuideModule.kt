/*
 * Binds PushRecheckDialogConfig to a single application-scoped HotCommentTaskGuide, so every
 * injectee shares one status stream.
 */
package com.ss.android.ugc.live.detail.comment.factory

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.nav.PushRecheckDialogConfig
import dagger.Module
import dagger.Provides

@Module
class HotCommentTaskGuideModule {

    @PerApplication
    @Provides
    fun provideIHotCommentTaskGuide(): PushRecheckDialogConfig {
        return HotCommentTaskGuide()
    }
}
