/*
 * Dagger factory for PicTextPostDatabase: get() resolves the Application and hands it to
 * PicTextPostModule, which calls PicTextPostDatabase.getDatabase.
 */
package com.ss.android.ugc.circle.post.pictext.di;

import android.app.Application;

import com.ss.android.ugc.circle.post.pictext.cache.PicTextPostDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicTextPostDatabaseFactory implements Factory<PicTextPostDatabase> {
  private final javax.inject.Provider<Application> applicationProvider;

  @Override
  public PicTextPostDatabase get() {
    return providePicTextPostDatabase(applicationProvider.get());
  }

  public PicTextPostDatabaseFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Holds the Application provider only; the database is requested on each get() call.
   */
  public static PicTextPostDatabaseFactory create(
      javax.inject.Provider<Application> applicationProvider) {
    return new PicTextPostDatabaseFactory(applicationProvider);
  }

  /**
   * Whatever getDatabase returns passes through checkNotNull, so a null database stops injection
   * with a NullPointerException carrying this message.
   */
  public static PicTextPostDatabase providePicTextPostDatabase(Application application) {
    return Preconditions.checkNotNull(PicTextPostModule.providePicTextPostDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
