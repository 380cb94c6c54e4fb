/*
 * Supplies a ViewModel from the module's provideRankViewModel, which combines three request
 * objects: an ItemFlameRankRequest, a ReceiveFlameRankRequest and a SendFlameRankRequest, each
 * from its own provider. ItemFlameRankRequest is the type that
 * FlameViewHolderModule_ProvideItemReceRepoFactory supplies. The result is typed only as the base
 * ViewModel, so a caller that needs the concrete type has to cast it.
 */
package com.ss.android.ugc.flame.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.flame.model.api.ItemFlameRankRequest;
import com.ss.android.ugc.flame.model.api.ReceiveFlameRankRequest;
import com.ss.android.ugc.flame.model.api.SendFlameRankRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameViewHolderModule_ProvideRankViewModelFactory implements Factory<ViewModel> {
  private final FlameViewHolderModule module;

  /**
   * Source of the item rank request, the first argument to the module.
   */
  private final Provider<ItemFlameRankRequest> itemRequestProvider;

  private final Provider<ReceiveFlameRankRequest> receiveRequestProvider;

  private final Provider<SendFlameRankRequest> sendRequestProvider;

  public FlameViewHolderModule_ProvideRankViewModelFactory(FlameViewHolderModule module, Provider<ItemFlameRankRequest> itemRequestProvider, Provider<ReceiveFlameRankRequest> receiveRequestProvider, Provider<SendFlameRankRequest> sendRequestProvider) {
    this.module = module;
    this.itemRequestProvider = itemRequestProvider;
    this.receiveRequestProvider = receiveRequestProvider;
    this.sendRequestProvider = sendRequestProvider;
  }

  public static FlameViewHolderModule_ProvideRankViewModelFactory create(FlameViewHolderModule module, Provider<ItemFlameRankRequest> itemRequestProvider, Provider<ReceiveFlameRankRequest> receiveRequestProvider, Provider<SendFlameRankRequest> sendRequestProvider) {
    return new FlameViewHolderModule_ProvideRankViewModelFactory(module, itemRequestProvider, receiveRequestProvider, sendRequestProvider);
  }

  @Override
  public ViewModel get() {
    // The three requests are resolved in argument order (item, receive, send) on every get. If any
    // of the providers throws, the module method is never called.
    return provideRankViewModel(this.module, this.itemRequestProvider.get(), this.receiveRequestProvider.get(), this.sendRequestProvider.get());
  }

  public static ViewModel provideRankViewModel(FlameViewHolderModule module, ItemFlameRankRequest itemRequest, ReceiveFlameRankRequest receiveRequest, SendFlameRankRequest sendRequest) {
    // A null view model from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRankViewModel(itemRequest, receiveRequest, sendRequest), "Cannot return null from a non-@Nullable @Provides method");
  }
}
