/*
 * Creates a BlockViewModel through BlockModule.provideBlockViewModel, drawing the block service
 * and user center from their providers on each get(). create() builds the factory. The static
 * provide method accepts both dependencies directly and throws if the module returns null.
 */
package com.ss.android.ugc.live.block.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlockViewModelFactory implements Factory<ViewModel> {
  private final Provider<BlockService> serviceProvider;

  private final Provider<IUserCenter> centerProvider;

  public BlockViewModelFactory(Provider<BlockService> serviceProvider,
      Provider<IUserCenter> centerProvider) {
    this.serviceProvider = serviceProvider;
    this.centerProvider = centerProvider;
  }

  @Override
  public ViewModel get() {
    // Both providers are read before the module is called, so an exception from either stops
    // creation before any view model is built.
    return provideBlockViewModel(serviceProvider.get(), centerProvider.get());
  }

  public static BlockViewModelFactory create(Provider<BlockService> serviceProvider,
      Provider<IUserCenter> centerProvider) {
    return new BlockViewModelFactory(serviceProvider, centerProvider);
  }

  public static ViewModel provideBlockViewModel(BlockService blockService,
      IUserCenter iUserCenter) {
    return Preconditions.checkNotNull(
        BlockModule.provideBlockViewModel(blockService, iUserCenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
