/*
 * Supplies two separate, named sets of Long ids, each created once per fragment scope so that
 * everything injected within one fragment shares them.
 */
package com.ss.android.ugc.live.detail.jedicomment

import com.ss.android.ugc.core.di.scope.PerFragment
import dagger.Module
import dagger.Provides
import java.util.HashSet
import javax.inject.Named

@Module
class CommentSetModule {

    @PerFragment
    @Named("commentSet")
    @Provides
    fun provideCommentSet(): HashSet<Long> {
        return HashSet<Long>()
    }

    @PerFragment
    @Named("replySet")
    @Provides
    fun provideReplySet(): HashSet<Long> {
        return HashSet<Long>()
    }
}
