/*
 * Supplies the ViewHolderFactory for CircleDiscoveryViewHolder2 through
 * DiscoveryModule.providePicTexItemViewHolder. get() reads a members injector from its Provider on
 * each call and forwards it, with the module, to the static provide method, which throws on a null
 * result.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryViewHolder2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicTexItemViewHolderFactory implements Factory<ViewHolderFactory> {
  private final DiscoveryModule module;

  /**
   * The module receives the MembersInjector for CircleDiscoveryViewHolder2 and decides when that
   * holder's fields are injected.
   */
  private final Provider<MembersInjector<CircleDiscoveryViewHolder2>> injectorProvider;

  public PicTexItemViewHolderFactory(DiscoveryModule module,
      Provider<MembersInjector<CircleDiscoveryViewHolder2>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is looked up anew each time, so this class holds no instance between calls.
    return providePicTexItemViewHolder(module, injectorProvider.get());
  }

  public static PicTexItemViewHolderFactory create(DiscoveryModule module,
      Provider<MembersInjector<CircleDiscoveryViewHolder2>> injectorProvider) {
    return new PicTexItemViewHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory providePicTexItemViewHolder(DiscoveryModule instance,
      MembersInjector<CircleDiscoveryViewHolder2> injector) {
    // checkNotNull raises a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePicTexItemViewHolder(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
