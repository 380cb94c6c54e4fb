/*
 * Dagger factory that gets a HashTagPresenter from HashTagPresenterModule and rejects a null
 * result.
 */
package com.ss.android.ugc.live.hashtag.di;

import com.ss.android.ugc.live.hashtag.local.HashTagPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HashTagPresenterFactory implements Factory<HashTagPresenter> {
  private final HashTagPresenterModule module;

  public HashTagPresenterFactory(HashTagPresenterModule module) {
    this.module = module;
  }

  @Override
  public HashTagPresenter get() {
    return provideHashtagLocalPresenter(module);
  }

  public static HashTagPresenterFactory create(HashTagPresenterModule module) {
    return new HashTagPresenterFactory(module);
  }

  public static HashTagPresenter provideHashtagLocalPresenter(HashTagPresenterModule instance) {
    // The provides method is not @Nullable, so a null return becomes an exception here instead of
    // a null being injected.
    return Preconditions.checkNotNull(instance.provideHashtagLocalPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
