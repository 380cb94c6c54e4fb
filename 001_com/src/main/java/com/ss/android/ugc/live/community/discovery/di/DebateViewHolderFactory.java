/*
 * Supplies the ViewHolderFactory for CircleDiscoveryDebateViewHolder through
 * DiscoveryModule.provideDebateViewHolder. Each get() reads a members injector from its Provider
 * and passes it, with the module, to the static provide method, which refuses a null result.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryDebateViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DebateViewHolderFactory implements Factory<ViewHolderFactory> {
  private final DiscoveryModule module;

  /**
   * The module gets the MembersInjector for CircleDiscoveryDebateViewHolder, so it decides when
   * that holder's members are filled.
   */
  private final Provider<MembersInjector<CircleDiscoveryDebateViewHolder>> injectorProvider;

  public DebateViewHolderFactory(DiscoveryModule module,
      Provider<MembersInjector<CircleDiscoveryDebateViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is fetched on every call; this factory keeps no instance of its own.
    return provideDebateViewHolder(module, injectorProvider.get());
  }

  public static DebateViewHolderFactory create(DiscoveryModule module,
      Provider<MembersInjector<CircleDiscoveryDebateViewHolder>> injectorProvider) {
    return new DebateViewHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideDebateViewHolder(DiscoveryModule instance,
      MembersInjector<CircleDiscoveryDebateViewHolder> injector) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideDebateViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
