/*
 * Dagger factory that gets the friend-action ViewModel from FriendActionProvidesModule; get simply
 * calls the static provide method, which asks the module anew on every call.
 */
package com.ss.android.ugc.live.friendaction;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FriendActionViewModel_Factory implements Factory<ViewModel> {
  private final FriendActionDetailModule.FriendActionProvidesModule module;

  @Override
  public ViewModel get() {
    return provideFriendActionViewModel(module);
  }

  public FriendActionViewModel_Factory(
      FriendActionDetailModule.FriendActionProvidesModule module) {
    this.module = module;
  }

  public static FriendActionViewModel_Factory create(
      FriendActionDetailModule.FriendActionProvidesModule module) {
    return new FriendActionViewModel_Factory(module);
  }

  public static ViewModel provideFriendActionViewModel(
      FriendActionDetailModule.FriendActionProvidesModule module) {
    // Rejects a null result with a NullPointerException carrying this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(module.provideFriendActionViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
