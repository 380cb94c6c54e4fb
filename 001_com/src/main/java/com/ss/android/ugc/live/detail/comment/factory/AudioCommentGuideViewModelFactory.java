/*
 * Adapts CommentModule's AudioCommentGuideViewModel binding to Dagger's Factory interface. Each
 * get() asks the held module for a new view model and rejects a null result.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioCommentGuideViewModelFactory implements Factory<ViewModel> {
    private final CommentModule commentModule;

    public AudioCommentGuideViewModelFactory(CommentModule commentModule) {
        this.commentModule = commentModule;
    }

    @Override
    public ViewModel get() {
        return provideAudioCommentGuideViewModel(this.commentModule);
    }

    public static AudioCommentGuideViewModelFactory create(CommentModule commentModule) {
        return new AudioCommentGuideViewModelFactory(commentModule);
    }

    /**
     * Static form that works without a factory instance. Preconditions.checkNotNull throws
     * NullPointerException with the given message if the module returns null.
     */
    public static ViewModel provideAudioCommentGuideViewModel(CommentModule commentModule) {
        return Preconditions.checkNotNull(commentModule.provideAudioCommentGuideViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
