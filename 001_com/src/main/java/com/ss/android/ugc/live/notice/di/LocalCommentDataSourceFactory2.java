/*
 * Supplies the local CommentApi2 for injection. get() takes the Application from its provider and
 * passes it to CommentModule2.provideLocalCommentDataSource, which wraps it in a
 * LocalCommentDataSource. The static method also makes sure the result is not null, and create()
 * only builds the factory for the component.
 */
package com.ss.android.ugc.live.notice.di;

import android.app.Application;

import com.ss.android.ugc.live.detail.comment.data.CommentApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalCommentDataSourceFactory2 implements Factory<CommentApi2> {
  private final CommentModule2 module;

  private final Provider<Application> applicationProvider;

  public LocalCommentDataSourceFactory2(CommentModule2 module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommentApi2 get() {
    return provideLocalCommentDataSource(module, applicationProvider.get());
  }

  public static LocalCommentDataSourceFactory2 create(CommentModule2 module,
      Provider<Application> applicationProvider) {
    return new LocalCommentDataSourceFactory2(module, applicationProvider);
  }

  /**
   * A null from the module raises NullPointerException with the given message rather than
   * injecting null.
   */
  public static CommentApi2 provideLocalCommentDataSource(CommentModule2 instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideLocalCommentDataSource(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
