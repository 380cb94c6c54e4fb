/*
 * Supplies IUploadService from the static CommentModule.provideUploadService. Unlike the other
 * factories here, it needs no module instance and holds no state.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import com.ss.android.ugc.imageupload.IUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadServiceFactory implements Factory<IUploadService> {
    /**
     * Because the factory is stateless, create() always hands back this one shared instance, yet
     * each get() still builds a new UploadService.
     */
    private static final UploadServiceFactory instance = new UploadServiceFactory();

    public static UploadServiceFactory create() {
        return instance;
    }

    @Override
    public IUploadService get() {
        return provideUploadService();
    }

    public static IUploadService provideUploadService() {
        return Preconditions.checkNotNull(CommentModule.provideUploadService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
