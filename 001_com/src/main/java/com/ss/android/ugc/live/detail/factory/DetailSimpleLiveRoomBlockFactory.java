/*
 * Follows the same pattern for DetailSimpleLiveRoomBlock. The module's
 * provideDetailSimpleLiveRoomBlock receives the typed injector taken from injectorProvider, and
 * its result is exposed under the raw MembersInjector type. create and the constructor only store
 * the two references, and all the work happens in get() and the static provide method.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.DetailSimpleLiveRoomBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailSimpleLiveRoomBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.SimpleLiveBlockModule module;

  /**
   * This provider is read only when get() runs, never in the constructor.
   */
  private final Provider<MembersInjector<DetailSimpleLiveRoomBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideDetailSimpleLiveRoomBlock(module, injectorProvider.get());
  }

  public DetailSimpleLiveRoomBlockFactory(DetailFragmentModule3.SimpleLiveBlockModule module,
      Provider<MembersInjector<DetailSimpleLiveRoomBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static DetailSimpleLiveRoomBlockFactory create(
      DetailFragmentModule3.SimpleLiveBlockModule module,
      Provider<MembersInjector<DetailSimpleLiveRoomBlock>> injectorProvider) {
    return new DetailSimpleLiveRoomBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideDetailSimpleLiveRoomBlock(
      DetailFragmentModule3.SimpleLiveBlockModule module,
      MembersInjector<DetailSimpleLiveRoomBlock> injector) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideDetailSimpleLiveRoomBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
