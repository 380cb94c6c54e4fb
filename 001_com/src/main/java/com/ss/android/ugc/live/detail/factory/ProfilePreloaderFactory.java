/*
 * Builds ProfilePreloader instances by resolving three providers in get() and passing them to the
 * static DetailActivityModule.profilePreloader. That method creates a FeedApi from the
 * ServiceFactory and wraps it in ProfilePreloaderImpl. Because the provider method is static, this
 * factory holds no module reference.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.preprofile.ProfilePreloader;
import com.ss.android.ugc.live.preload.DataPreloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilePreloaderFactory implements Factory<ProfilePreloader> {
  private final Provider<ServiceFactory> retrofitProvider;

  private final Provider<MinorStatusManager> settingsProvider;

  private final Provider<DataPreloader> storeProvider;

  @Override
  public ProfilePreloader get() {
    // All three providers are read on every call, and the module method builds a new
    // ProfilePreloaderImpl each time; this class stores none of them.
    return profilePreloader(retrofitProvider.get(), settingsProvider.get(), storeProvider.get());
  }

  public static ProfilePreloaderFactory create(Provider<ServiceFactory> retrofitProvider,
      Provider<MinorStatusManager> settingsProvider, Provider<DataPreloader> storeProvider) {
    return new ProfilePreloaderFactory(retrofitProvider, settingsProvider, storeProvider);
  }

  public ProfilePreloaderFactory(Provider<ServiceFactory> retrofitProvider,
      Provider<MinorStatusManager> settingsProvider, Provider<DataPreloader> storeProvider) {
    this.retrofitProvider = retrofitProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  public static ProfilePreloader profilePreloader(ServiceFactory retrofit,
      MinorStatusManager settings, DataPreloader store) {
    // A null from the module method triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(DetailActivityModule.profilePreloader(retrofit, settings, store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
