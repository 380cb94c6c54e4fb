/*
 * Supplies the remote CommentApi2 for the NoticeFragmentModule graph. get() reads a CommentApi and
 * the Application from their providers and passes them to
 * NoticeFragmentModule.provideRemoteCommentDataSource through the static method of the same name.
 * That method rejects a null result. create() only wraps the constructor.
 */
package com.ss.android.ugc.live.notice.di;

import android.app.Application;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.data.CommentApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoticeRemoteCommentDataSourceFactory implements Factory<CommentApi2> {
    private final NoticeFragmentModule module;
    private final Provider<CommentApi> apiProvider;
    private final Provider<Application> applicationProvider;

    public NoticeRemoteCommentDataSourceFactory(
        NoticeFragmentModule module,
        Provider<CommentApi> apiProvider,
        Provider<Application> applicationProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CommentApi2 get() {
        // apiProvider is read before applicationProvider, matching the order of the module
        // method's parameters.
        return provideRemoteCommentDataSource(module, apiProvider.get(), applicationProvider.get());
    }

    public static NoticeRemoteCommentDataSourceFactory create(
        NoticeFragmentModule module,
        Provider<CommentApi> apiProvider,
        Provider<Application> applicationProvider) {
        return new NoticeRemoteCommentDataSourceFactory(module, apiProvider, applicationProvider);
    }

    /**
     * A null result from the module throws NullPointerException with the given message instead of
     * reaching the injected field.
     */
    public static CommentApi2 provideRemoteCommentDataSource(NoticeFragmentModule instance,
        CommentApi commentApi, Application application) {
        return Preconditions.checkNotNull(instance.provideRemoteCommentDataSource(commentApi, application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
