/*
 * Supplies a CommentApi2 that CommunityModule builds from the Application alone, with no
 * CommentApi involved. This factory and RemoteCommentDataSourceFactory both yield CommentApi2, and
 * RepositoryFactory takes two providers of that type. Which one fills which slot is therefore
 * decided by how the component wires them.
 */
package com.ss.android.ugc.live.community.di;

import android.app.Application;

import com.ss.android.ugc.live.detail.comment.data.CommentApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalCommentDataSourceFactory implements Factory<CommentApi2> {
  private final CommunityModule module;

  private final Provider<Application> applicationProvider;

  public LocalCommentDataSourceFactory(CommunityModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommentApi2 get() {
    // The Application is fetched on each call; this class holds no instance of its own.
    return provideLocalCommentDataSource(module, applicationProvider.get());
  }

  public static LocalCommentDataSourceFactory create(CommunityModule module,
      Provider<Application> applicationProvider) {
    return new LocalCommentDataSourceFactory(module, applicationProvider);
  }

  public static CommentApi2 provideLocalCommentDataSource(CommunityModule instance,
      Application application) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideLocalCommentDataSource(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
