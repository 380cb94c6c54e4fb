/*
 * Produces the CircleDiscoverySource binding by handing a MembersInjector for
 * CircleDiscoveryRepository to DiscoveryModule.provideCircleDiscoveryRepository. get() reads the
 * injector from its Provider each time and passes it to the static provide method, which throws on
 * a null result.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.live.community.discovery.repository.CircleDiscoveryRepository;
import com.ss.android.ugc.live.community.discovery.repository.CircleDiscoverySource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleDiscoveryRepositoryFactory implements Factory<CircleDiscoverySource> {
  private final DiscoveryModule module;

  /**
   * The injector targets CircleDiscoveryRepository while the factory's result type is the
   * CircleDiscoverySource interface; the module bridges the two.
   */
  private final Provider<MembersInjector<CircleDiscoveryRepository>> injectorProvider;

  public CircleDiscoveryRepositoryFactory(DiscoveryModule module,
      Provider<MembersInjector<CircleDiscoveryRepository>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public CircleDiscoverySource get() {
    // A fresh call reaches the module on every get(), so any single-instance behaviour must come
    // from the Provider wrapping this factory.
    return provideCircleDiscoveryRepository(module, injectorProvider.get());
  }

  public static CircleDiscoveryRepositoryFactory create(DiscoveryModule module,
      Provider<MembersInjector<CircleDiscoveryRepository>> injectorProvider) {
    return new CircleDiscoveryRepositoryFactory(module, injectorProvider);
  }

  public static CircleDiscoverySource provideCircleDiscoveryRepository(DiscoveryModule instance,
      MembersInjector<CircleDiscoveryRepository> injector) {
    // A null source from the module fails here with a NullPointerException instead of reaching
    // callers.
    return Preconditions.checkNotNull(instance.provideCircleDiscoveryRepository(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
