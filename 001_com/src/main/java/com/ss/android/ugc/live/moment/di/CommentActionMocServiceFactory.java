/*
 * Dagger factory that produces a CommentMocService by asking MomentActivityModule for one on every
 * get() call. Any caching is left to the component that wraps this factory.
 */
package com.ss.android.ugc.live.moment.di;

import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentActionMocServiceFactory implements Factory<CommentMocService> {
    private final MomentActivityModule module;

    public CommentActionMocServiceFactory(MomentActivityModule module) {
        this.module = module;
    }

    @Override public CommentMocService get() {
        return provideCommentActionMocService(module);
    }

    public static CommentActionMocServiceFactory create(MomentActivityModule module) {
        return new CommentActionMocServiceFactory(module);
    }

    public static CommentMocService provideCommentActionMocService(MomentActivityModule instance) {
        // A null from the module method becomes a NullPointerException carrying this message,
        // rather than a null dependency.
        return Preconditions.checkNotNull(instance.provideCommentActionMocService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
