/*
 * Supplies the CommentApi2 that PoiFragmentModule builds from the Application as a
 * LocalCommentDataSource. This is the binding marked @Local in the module, and it is fed into the
 * comment repository alongside the remote source.
 */
package com.ss.android.ugc.live.detail.poi.di;

import android.app.Application;

import com.ss.android.ugc.live.detail.comment.data.CommentApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalCommentDataSourceFactory implements Factory<CommentApi2> {
    private final PoiFragmentModule module;

    /**
     * Queried on every get(). The Application is the only input the local data source needs.
     */
    private final Provider<Application> applicationProvider;

    public LocalCommentDataSourceFactory(PoiFragmentModule module,
                                         Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CommentApi2 get() {
        return provideLocalCommentDataSource(module, applicationProvider.get());
    }

    public static LocalCommentDataSourceFactory create(PoiFragmentModule module,
                                                       Provider<Application> applicationProvider) {
        return new LocalCommentDataSourceFactory(module, applicationProvider);
    }

    public static CommentApi2 provideLocalCommentDataSource(PoiFragmentModule instance,
                                                            Application application) {
        // Rejects a null from the module with a NullPointerException carrying this message, so a
        // missing local source fails here and not later inside the repository.
        return Preconditions.checkNotNull(instance.provideLocalCommentDataSource(application), "Cannot return null from a non-@Nullable @Provides method");
    }

}
