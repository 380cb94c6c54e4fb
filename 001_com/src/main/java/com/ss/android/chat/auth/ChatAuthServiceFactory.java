/*
 * Builds IMSearchEntityGenerator objects for Dagger: get() pulls a UserInfoProvider from the held
 * provider each time and passes it to newInstance, which calls the constructor directly.
 */
package com.ss.android.chat.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatAuthServiceFactory implements Factory<IMSearchEntityGenerator> {
  private final Provider<UserInfoProvider> userRepositoryProvider;

  public ChatAuthServiceFactory(Provider<UserInfoProvider> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public IMSearchEntityGenerator get() {
    // The provider is asked again on every call, and a new generator is built each time.
    return newInstance(userRepositoryProvider.get());
  }

  /**
   * Creates a factory for {@link IMSearchEntityGenerator}.
   */
  public static ChatAuthServiceFactory create(
      Provider<UserInfoProvider> userRepositoryProvider) {
    return new ChatAuthServiceFactory(userRepositoryProvider);
  }

  public static IMSearchEntityGenerator newInstance(UserInfoProvider userRepository) {
    return new IMSearchEntityGenerator(userRepository);
  }
}
