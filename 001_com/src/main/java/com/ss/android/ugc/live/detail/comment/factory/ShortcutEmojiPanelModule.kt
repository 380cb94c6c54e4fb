/*
 * Internal Dagger module that binds ShortcutEmojiStore to one application-scoped
 * ShortcutEmojiManager, so injectees in that component share it.
 */
package com.ss.android.ugc.live.detail.comment.factory

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.core.nav.ShortcutEmojiStore
import com.ss.android.ugc.live.detail.comment.ShortcutEmojiManager
import dagger.Module
import dagger.Provides

@Module
internal class ShortcutEmojiPanelModule {

    @PerApplication
    @Provides
    internal fun provideShortcutEmojiPanelListManager(): ShortcutEmojiStore = ShortcutEmojiManager()

}
