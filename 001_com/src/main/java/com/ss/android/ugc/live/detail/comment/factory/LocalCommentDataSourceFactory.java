/*
 * Produces the local CommentApi2 source. get() resolves the Application from its provider and
 * passes it to CommentModule.provideLocalCommentDataSource, which builds a LocalCommentDataSource.
 * The @Local qualifier that separates this source from the remote one sits on the module method,
 * not here.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import android.app.Application;

import com.ss.android.ugc.live.detail.comment.data.CommentApi2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalCommentDataSourceFactory implements Factory<CommentApi2> {
    private final CommentModule commentModule;
    private final Provider<Application> applicationProvider;

    public LocalCommentDataSourceFactory(CommentModule commentModule, Provider<Application> applicationProvider) {
        this.commentModule = commentModule;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CommentApi2 get() {
        return provideLocalCommentDataSource(this.commentModule, this.applicationProvider.get());
    }

    public static LocalCommentDataSourceFactory create(CommentModule commentModule, Provider<Application> applicationProvider) {
        return new LocalCommentDataSourceFactory(commentModule, applicationProvider);
    }

    public static CommentApi2 provideLocalCommentDataSource(CommentModule commentModule, Application application) {
        return Preconditions.checkNotNull(commentModule.provideLocalCommentDataSource(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
