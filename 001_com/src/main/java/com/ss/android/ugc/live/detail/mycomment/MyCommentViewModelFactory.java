/*
 * Supplies a ViewModel built by MyCommentProvidersModule.provideCommentViewModel from a
 * CommentListSource. The source is requested from commentRepositoryProvider on every get(). The
 * result is typed only as the base ViewModel.
 */
package com.ss.android.ugc.live.detail.mycomment;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.mycomment.paging.CommentListSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCommentViewModelFactory implements Factory<ViewModel> {
    private final MyCommentFragmentModule.MyCommentProvidersModule module;
    /**
     * Its CommentListSource comes from MyCommentRepositoryFactory's binding, which in turn needs a
     * MyCommentApi and an IUserCenter.
     */
    private final Provider<CommentListSource> commentRepositoryProvider;

    public MyCommentViewModelFactory(MyCommentFragmentModule.MyCommentProvidersModule module, Provider<CommentListSource> commentRepositoryProvider) {
        this.module = module;
        this.commentRepositoryProvider = commentRepositoryProvider;
    }

    @Override
    public ViewModel get() {
        return provideCommentViewModel(this.module, this.commentRepositoryProvider.get());
    }

    public static MyCommentViewModelFactory create(MyCommentFragmentModule.MyCommentProvidersModule module, Provider<CommentListSource> commentRepositoryProvider) {
        return new MyCommentViewModelFactory(module, commentRepositoryProvider);
    }

    /**
     * Throws NullPointerException with the given message when the module returns null, so callers
     * always receive a non-null ViewModel.
     */
    public static ViewModel provideCommentViewModel(MyCommentFragmentModule.MyCommentProvidersModule instance, CommentListSource commentRepository) {
        return Preconditions.checkNotNull(instance.provideCommentViewModel(commentRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
