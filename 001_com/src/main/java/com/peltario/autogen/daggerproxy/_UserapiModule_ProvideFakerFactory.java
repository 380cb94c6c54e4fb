/*
 * Dagger Factory for Faker that asks the held _UserapiModule for a value on every get().
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.faker.Faker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _UserapiModule_ProvideFakerFactory implements Factory<Faker> {
  /**
   * Set by the constructor, which create() also uses, and never replaced.
   */
  private final _UserapiModule module;

  @Override
  public Faker get() {
    return provideFaker(module);
  }

  public _UserapiModule_ProvideFakerFactory(_UserapiModule module) {
    this.module = module;
  }

  public static _UserapiModule_ProvideFakerFactory create(_UserapiModule module) {
    return new _UserapiModule_ProvideFakerFactory(module);
  }

  public static Faker provideFaker(_UserapiModule instance) {
    // A null from provideFaker triggers NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideFaker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
