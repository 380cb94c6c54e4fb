/*
 * Application-scoped providers, so one CommentEventCenter and one FollowVideoEventHub are shared
 * by everything injected from that scope.
 */
package com.ss.android.ugc.live.detail.mycomment

import com.ss.android.ugc.core.di.scope.PerApplication
import com.ss.android.ugc.live.follow.model.FollowVideoEventHub

import dagger.Module
import dagger.Provides

@Module class MyCommentModule {

    @Provides
    @PerApplication
    fun provideCache(): CommentEventCenter {
        return CommentEventCenter()
    }

    @Provides
    @PerApplication
    fun provideCommentAndLikeDataCenter() = FollowVideoEventHub()
}
