/*
 * Supplies a CommentApi2 from CommentModule's provideLocalCommentDataSource, which takes the
 * Android Application. Unlike the view holder factories in this package it works off
 * CommentModule, but it follows the same pattern: get() resolves the Application provider and
 * delegates to a static helper that refuses a null result.
 */
package com.ss.android.ugc.live.notice.di;

import android.app.Application;

import com.ss.android.ugc.live.detail.comment.data.CommentApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalCommentDataSourceFactory implements Factory<CommentApi2> {
    private final CommentModule module;

    /**
     * Queried on each get(), so this class holds only the provider and never the Application
     * itself.
     */
    private final Provider<Application> applicationProvider;

    public LocalCommentDataSourceFactory(
            CommentModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CommentApi2 get() {
        return provideLocalCommentDataSource(module, this.applicationProvider.get());
    }


    public static LocalCommentDataSourceFactory create(
            CommentModule module,
            Provider<Application> applicationProvider) {
        return new LocalCommentDataSourceFactory(
                module, applicationProvider);
    }


    /**
     * Throws NullPointerException if the module yields null.
     */
    public static CommentApi2 provideLocalCommentDataSource(
            CommentModule instance,
            Application application) {
        return Preconditions.checkNotNull(
                instance.provideLocalCommentDataSource(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
