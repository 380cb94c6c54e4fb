/*
 * Produces the remote CommentApi2 source. get() resolves a CommentApi and the Application, then
 * the static method hands both to CommentModule.provideRemoteCommentDataSource, which builds a
 * RemoteCommentDataSource, and null-checks the result. Within CommentModule the CommentApi binding
 * comes from provideApi, so the remote source wraps the MocCommentApi instance.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import android.app.Application;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.data.CommentApi2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteCommentDataSourceFactory implements Factory<CommentApi2> {
    private final CommentModule commentModule;
    private final Provider<CommentApi> commentApiProvider;
    private final Provider<Application> applicationProvider;

    public RemoteCommentDataSourceFactory(CommentModule commentModule, Provider<CommentApi> commentApiProvider, Provider<Application> applicationProvider) {
        this.commentModule = commentModule;
        this.commentApiProvider = commentApiProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CommentApi2 get() {
        // Both providers are resolved on every call, so each get() asks for a CommentApi and an
        // Application again.
        return provideRemoteCommentDataSource(this.commentModule, this.commentApiProvider.get(), this.applicationProvider.get());
    }

    public static RemoteCommentDataSourceFactory create(CommentModule commentModule, Provider<CommentApi> commentApiProvider, Provider<Application> applicationProvider) {
        return new RemoteCommentDataSourceFactory(commentModule, commentApiProvider, applicationProvider);
    }

    public static CommentApi2 provideRemoteCommentDataSource(CommentModule commentModule, CommentApi api, Application application) {
        return Preconditions.checkNotNull(commentModule.provideRemoteCommentDataSource(api, application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
