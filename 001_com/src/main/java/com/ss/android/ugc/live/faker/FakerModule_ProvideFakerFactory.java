/*
 * Dagger factory for the Faker. With no inputs it holds no state, so one shared INSTANCE serves
 * every create() call.
 */
package com.ss.android.ugc.live.faker;

import com.ss.android.ugc.core.depend.faker.Faker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FakerModule_ProvideFakerFactory implements Factory<Faker> {
  private static final FakerModule_ProvideFakerFactory INSTANCE =
      new FakerModule_ProvideFakerFactory();

  public static FakerModule_ProvideFakerFactory create() {
    return INSTANCE;
  }

  @Override
  public Faker get() {
    // This still builds a new UserFaker on each call; only the factory object is shared.
    return provideFaker();
  }

  public static Faker provideFaker() {
    return Preconditions.checkNotNull(
        FakerModule.provideFaker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
