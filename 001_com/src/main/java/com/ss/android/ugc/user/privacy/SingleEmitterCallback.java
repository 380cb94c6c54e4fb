/*
 * Adapts a user-updater callback to an RxJava SingleEmitter, so an applyUpdate result completes a
 * Single built with Single.create.
 */
package com.ss.android.ugc.user.privacy;

import com.ss.android.ugc.core.depend.user.IUserUpdater;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.SingleEmitter;

final class SingleEmitterCallback implements IUserUpdater.IUserUpdaterCallBack {
  private final SingleEmitter emitter;

  private SingleEmitterCallback(SingleEmitter emitter) {
    this.emitter = emitter;
  }

  static IUserUpdater.IUserUpdaterCallBack create(SingleEmitter emitter) {
    return new SingleEmitterCallback(emitter);
  }

  @Override
  public void onSuccess(IUser user) {
    // Forwards the updated user; RxJava 2 turns a null user into a NullPointerException error.
    emitter.onSuccess(user);
  }
}
