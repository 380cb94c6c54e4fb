/*
 * Dagger factory for the room start ViewModel. Each get pulls a RoomStartManager from its provider
 * and passes it, with the module, to the static provideRoomStartViewModel, so every get yields a
 * new ViewModel.
 */
package com.ss.android.ugc.live.living.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.living.RoomStartManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomStartModule_ProvideRoomStartViewModelFactory
    implements Factory<ViewModel> {
  private final RoomStartModule module;

  private final Provider<RoomStartManager> roomStartManagerProvider;

  public RoomStartModule_ProvideRoomStartViewModelFactory(
      RoomStartModule module, Provider<RoomStartManager> roomStartManagerProvider) {

    this.module = module;
    this.roomStartManagerProvider = roomStartManagerProvider;
  }

  @Override
  public ViewModel get() {
    // The manager is resolved at each get, not once in the constructor, so the provider's own
    // scoping decides whether instances are shared.
    return provideRoomStartViewModel(module, roomStartManagerProvider.get());
  }

  public static RoomStartModule_ProvideRoomStartViewModelFactory create(
      RoomStartModule module, Provider<RoomStartManager> roomStartManagerProvider) {
    return new RoomStartModule_ProvideRoomStartViewModelFactory(
        module, roomStartManagerProvider);
  }

  public static ViewModel provideRoomStartViewModel(
      RoomStartModule instance, RoomStartManager roomStartManager) {
    // Wraps the module call in a null check, so a null from the @Provides method fails here with
    // this message.
    return Preconditions.checkNotNull(instance.provideRoomStartViewModel(roomStartManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
