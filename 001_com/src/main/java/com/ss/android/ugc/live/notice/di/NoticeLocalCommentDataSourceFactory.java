/*
 * Supplies the local CommentApi2 for the NoticeFragmentModule graph. get() fetches the Application
 * from its provider and hands it to NoticeFragmentModule.provideLocalCommentDataSource through the
 * static method of the same name. That method turns a null result into an exception. create() only
 * builds the factory.
 */
package com.ss.android.ugc.live.notice.di;

import android.app.Application;

import com.ss.android.ugc.live.detail.comment.data.CommentApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoticeLocalCommentDataSourceFactory implements Factory<CommentApi2> {
    private final NoticeFragmentModule module;
    private final Provider<Application> applicationProvider;

    public NoticeLocalCommentDataSourceFactory(
        NoticeFragmentModule module,
        Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CommentApi2 get() {
        return provideLocalCommentDataSource(module, applicationProvider.get());
    }

    public static NoticeLocalCommentDataSourceFactory create(
        NoticeFragmentModule module,
        Provider<Application> applicationProvider) {
        return new NoticeLocalCommentDataSourceFactory(module, applicationProvider);
    }

    /**
     * Throws NullPointerException with the given message if the module returns null, so a null
     * source is never injected.
     */
    public static CommentApi2 provideLocalCommentDataSource(NoticeFragmentModule instance,
        Application application) {
        return Preconditions.checkNotNull(instance.provideLocalCommentDataSource(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
