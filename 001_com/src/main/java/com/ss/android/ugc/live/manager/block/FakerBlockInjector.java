/*
 * Sets the faker field of a FakerBlock from a provider. injectMembers asks the provider for a
 * value on every call, while injectFaker assigns a value the caller already holds. create does the
 * same as the constructor.
 */
package com.ss.android.ugc.live.manager.block;

import com.ss.android.ugc.core.depend.faker.Faker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FakerBlockInjector implements MembersInjector<FakerBlock> {
  private final Provider<Faker> fakerProvider;

  public FakerBlockInjector(Provider<Faker> fakerProvider) {
    this.fakerProvider = fakerProvider;
  }

  public static MembersInjector<FakerBlock> create(Provider<Faker> fakerProvider) {
    return new FakerBlockInjector(fakerProvider);
  }

  @Override
  public void injectMembers(FakerBlock instance) {
    injectFaker(instance, fakerProvider.get());
  }

  public static void injectFaker(FakerBlock instance, Faker faker) {
    instance.faker = faker;
  }
}
