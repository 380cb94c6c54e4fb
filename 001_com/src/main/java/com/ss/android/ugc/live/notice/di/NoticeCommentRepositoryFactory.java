/*
 * Builds a CommentDataSource for the NoticeFragmentModule graph from two CommentApi2 sources.
 * get() reads the local provider and then the remote one, and passes both to the static
 * provideRepository. That method forwards them to the module and rejects a null result. create()
 * is a plain wrapper around the constructor.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.comment.data.CommentApi2;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoticeCommentRepositoryFactory implements Factory<CommentDataSource> {
    private final NoticeFragmentModule module;
    /**
     * The local and remote providers share one type, so only their constructor position separates
     * them; swapping them still compiles.
     */
    private final Provider<CommentApi2> localProvider;
    private final Provider<CommentApi2> remoteProvider;

    public NoticeCommentRepositoryFactory(
        NoticeFragmentModule module,
        Provider<CommentApi2> localProvider,
        Provider<CommentApi2> remoteProvider) {
        this.module = module;
        this.localProvider = localProvider;
        this.remoteProvider = remoteProvider;
    }

    @Override
    public CommentDataSource get() {
        return provideRepository(module, localProvider.get(), remoteProvider.get());
    }

    public static NoticeCommentRepositoryFactory create(NoticeFragmentModule module,
        Provider<CommentApi2> localProvider,
        Provider<CommentApi2> remoteProvider) {
        return new NoticeCommentRepositoryFactory(module, localProvider, remoteProvider);
    }

    /**
     * Arguments reach the module by position; a null result throws NullPointerException with the
     * message.
     */
    public static CommentDataSource provideRepository(NoticeFragmentModule instance,
        CommentApi2 local, CommentApi2 remote) {
        return Preconditions.checkNotNull(instance.provideRepository(local,remote), "Cannot return null from a non-@Nullable @Provides method");
    }
}
