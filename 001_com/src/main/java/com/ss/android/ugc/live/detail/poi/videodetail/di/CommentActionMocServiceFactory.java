/*
 * Exposes the module's comment MOC service binding as a Factory. Each get delegates to
 * provideCommentActionMoc on the held module and rejects a null result.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentActionMocServiceFactory implements Factory<CommentMocService> {
    private final PoiDetailModule module;

    public CommentActionMocServiceFactory(PoiDetailModule module) {
        this.module = module;
    }

    @Override
    public CommentMocService get() {
        return provideCommentActionMocService(this.module);
    }

    public static CommentActionMocServiceFactory create(PoiDetailModule module) {
        return new CommentActionMocServiceFactory(module);
    }

    public static CommentMocService provideCommentActionMocService(PoiDetailModule instance) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null; otherwise the value passes through unchanged.
        return Preconditions.checkNotNull(instance.provideCommentActionMoc(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
