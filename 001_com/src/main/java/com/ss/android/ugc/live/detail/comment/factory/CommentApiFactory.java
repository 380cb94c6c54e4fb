/*
 * Produces the CommentApi for the comment data layer. get() resolves the ServiceFactory provider
 * and passes it to CommentModule.provideApi, which creates the Retrofit interface and wraps it in
 * MocCommentApi. The result type matches the CommentApi provider that
 * RemoteCommentDataSourceFactory takes.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentApiFactory implements Factory<CommentApi> {
    private final CommentModule commentModule;
    private final Provider<ServiceFactory> retrofitFactoryProvider;

    public CommentApiFactory(CommentModule commentModule, Provider<ServiceFactory> retrofitFactoryProvider) {
        this.commentModule = commentModule;
        this.retrofitFactoryProvider = retrofitFactoryProvider;
    }

    @Override
    public CommentApi get() {
        return provideApi(this.commentModule, this.retrofitFactoryProvider.get());
    }

    public static CommentApiFactory create(CommentModule commentModule, Provider<ServiceFactory> retrofitFactoryProvider) {
        return new CommentApiFactory(commentModule, retrofitFactoryProvider);
    }

    public static CommentApi provideApi(CommentModule commentModule, ServiceFactory retrofitFactory) {
        return Preconditions.checkNotNull(commentModule.provideApi(retrofitFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
