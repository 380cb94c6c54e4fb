/*
 * Supplies the remote CommentApi2 by passing a CommentApi and the Application to
 * PoiModule2.provideRemoteCommentDataSource. Each get() asks both providers again and hands their
 * results to the static method. The static method can be called directly and rejects a null result
 * with the quoted message.
 */
package com.ss.android.ugc.live.detail.poi.di;

import android.app.Application;

import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.data.CommentApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteCommentDataSourceFactory implements Factory<CommentApi2> {
  private final PoiModule2 module;

  private final Provider<CommentApi> commentApiProvider;

  private final Provider<Application> applicationProvider;

  public RemoteCommentDataSourceFactory(PoiModule2 module,
      Provider<CommentApi> commentApiProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.commentApiProvider = commentApiProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommentApi2 get() {
    // Both dependencies are resolved at call time, so this factory holds providers only and no
    // created instance.
    return provideRemoteCommentDataSource(module, commentApiProvider.get(), applicationProvider.get());
  }

  public static RemoteCommentDataSourceFactory create(PoiModule2 module,
      Provider<CommentApi> commentApiProvider, Provider<Application> applicationProvider) {
    return new RemoteCommentDataSourceFactory(module, commentApiProvider, applicationProvider);
  }

  public static CommentApi2 provideRemoteCommentDataSource(PoiModule2 instance,
      CommentApi commentApi, Application application) {
    // checkNotNull turns a null module result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideRemoteCommentDataSource(commentApi, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
