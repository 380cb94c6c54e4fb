/*
 * Dagger factory that builds a JediCommentAdViewModel around a CommentRepository taken from a
 * provider. get delegates to newInstance, which can also be called directly with a repository.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel;

import com.ss.android.ugc.live.detail.jedicomment.repo.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JediCommentAdViewModelFactory implements Factory<JediCommentAdViewModel> {
    private final Provider<CommentRepository> repo;

    public JediCommentAdViewModelFactory(Provider<CommentRepository> provider) {
        this.repo = provider;
    }

    @Override
    public JediCommentAdViewModel get() {
        // Every get call asks the provider for a repository and builds a new view model; nothing
        // is cached here.
        return newInstance(this.repo.get());
    }

    public static JediCommentAdViewModelFactory create(Provider<CommentRepository> provider) {
        return new JediCommentAdViewModelFactory(provider);
    }

    public static JediCommentAdViewModel newInstance(CommentRepository commentRepository) {
        return new JediCommentAdViewModel(commentRepository);
    }
}
