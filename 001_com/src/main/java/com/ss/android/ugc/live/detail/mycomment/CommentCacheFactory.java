/*
 * Supplies the CommentEventCenter bound by MyCommentModule.provideCache, and throws
 * NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.detail.mycomment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentCacheFactory implements Factory<CommentEventCenter> {
    private final MyCommentModule module;

    public CommentCacheFactory(MyCommentModule module) {
        this.module = module;
    }

    @Override
    public CommentEventCenter get() {
        return provideCache(this.module);
    }

    public static CommentCacheFactory create(MyCommentModule module) {
        return new CommentCacheFactory(module);
    }

    /**
     * Nothing is cached here, so each call asks the module again.
     */
    public static CommentEventCenter provideCache(MyCommentModule instance) {
        return Preconditions.checkNotNull(instance.provideCache(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
