/*
 * Supplies the FollowVideoEventHub bound by MyCommentModule.provideCommentAndLikeDataCenter. It
 * calls the module on every get() and keeps no cached instance of its own.
 */
package com.ss.android.ugc.live.detail.mycomment;

import com.ss.android.ugc.live.follow.model.FollowVideoEventHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentLikeDataCenterFactory implements Factory<FollowVideoEventHub> {
    private final MyCommentModule module;

    public CommentLikeDataCenterFactory(MyCommentModule module) {
        this.module = module;
    }

    @Override
    public FollowVideoEventHub get() {
        return provideCommentAndLikeDataCenter(this.module);
    }

    public static CommentLikeDataCenterFactory create(MyCommentModule module) {
        return new CommentLikeDataCenterFactory(module);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException with the given message if the module
     * method returns null, so a null never reaches the caller.
     */
    public static FollowVideoEventHub provideCommentAndLikeDataCenter(MyCommentModule instance) {
        return Preconditions.checkNotNull(instance.provideCommentAndLikeDataCenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
