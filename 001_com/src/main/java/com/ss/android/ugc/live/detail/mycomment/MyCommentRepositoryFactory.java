/*
 * Supplies the CommentListSource by passing a MyCommentApi and an IUserCenter to
 * MyCommentProvidersModule.provideCommentRepository. MyCommentApi is the type MyCommentApiFactory
 * produces. CommentListSource is the type MyCommentViewModelFactory consumes, which links the api,
 * this source and the view model in one chain. A null from the module throws NullPointerException.
 */
package com.ss.android.ugc.live.detail.mycomment;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.mycomment.paging.CommentListSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCommentRepositoryFactory implements Factory<CommentListSource> {
    private final MyCommentFragmentModule.MyCommentProvidersModule module;
    private final Provider<MyCommentApi> commentApiProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public MyCommentRepositoryFactory(MyCommentFragmentModule.MyCommentProvidersModule module, Provider<MyCommentApi> commentApiProvider, Provider<IUserCenter> userCenterProvider) {
        this.module = module;
        this.commentApiProvider = commentApiProvider;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public CommentListSource get() {
        // Java evaluates arguments left to right, so commentApiProvider is asked before
        // userCenterProvider. Both are asked again on every get().
        return provideCommentRepository(this.module, this.commentApiProvider.get(), this.userCenterProvider.get());
    }

    public static MyCommentRepositoryFactory create(MyCommentFragmentModule.MyCommentProvidersModule module, Provider<MyCommentApi> commentApiProvider, Provider<IUserCenter> userCenterProvider) {
        return new MyCommentRepositoryFactory(module, commentApiProvider, userCenterProvider);
    }

    /**
     * Static and stateless; it returns the module's value, or throws NullPointerException with the
     * given message when the module returns null.
     */
    public static CommentListSource provideCommentRepository(MyCommentFragmentModule.MyCommentProvidersModule instance, MyCommentApi commentApi, IUserCenter userCenter) {
        return Preconditions.checkNotNull(instance.provideCommentRepository(commentApi, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
