/*
 * Dagger module that adds RoomStartViewModel to the ViewModel multibinding map under its class
 * key, built from an injected RoomStartManager.
 */
package com.ss.android.ugc.live.living.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.live.living.RoomStartManager;
import com.ss.android.ugc.live.living.RoomStartViewModel;

import dagger.Provides;
import dagger.multibindings.IntoMap;

@dagger.Module
public class RoomStartModule {
  @Provides
  @ViewModelKey(RoomStartViewModel.class)
  @IntoMap
  public ViewModel provideRoomStartViewModel(RoomStartManager roomStartManager) {
    // Every call builds a fresh ViewModel around the given manager.
    return new RoomStartViewModel(roomStartManager);
  }
}
