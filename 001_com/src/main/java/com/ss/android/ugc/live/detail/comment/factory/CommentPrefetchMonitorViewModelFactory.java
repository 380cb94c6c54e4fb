/*
 * Wraps CommentModule.provideCommentPrefetchMonitorViewModel as a Dagger Factory. It calls the
 * module afresh on each get() and throws NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds nothing but the module reference, which is needed at construction because the provide call
 * goes through that instance.
 */
public final class CommentPrefetchMonitorViewModelFactory implements Factory<ViewModel> {
    private final CommentModule commentModule;

    public CommentPrefetchMonitorViewModelFactory(CommentModule commentModule) {
        this.commentModule = commentModule;
    }

    @Override
    public ViewModel get() {
        return provideCommentPrefetchMonitorViewModel(this.commentModule);
    }

    public static CommentPrefetchMonitorViewModelFactory create(CommentModule commentModule) {
        return new CommentPrefetchMonitorViewModelFactory(commentModule);
    }

    public static ViewModel provideCommentPrefetchMonitorViewModel(CommentModule commentModule) {
        return Preconditions.checkNotNull(commentModule.provideCommentPrefetchMonitorViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
