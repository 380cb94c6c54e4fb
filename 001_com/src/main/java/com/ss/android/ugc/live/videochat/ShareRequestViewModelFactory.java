/*
 * Supplies a ViewModel by passing a MediaDetailActionModel from its provider to
 * VideoChatModule.provideShareRequestViewModel. The model is fetched only when get runs, never at
 * construction.
 */
package com.ss.android.ugc.live.videochat;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareRequestViewModelFactory implements Factory<ViewModel> {
  private final VideoChatModule module;

  private final Provider<MediaDetailActionModel> shareRequestModel;

  public ShareRequestViewModelFactory(
      VideoChatModule module, Provider<MediaDetailActionModel> shareRequestModel) {
    this.module = module;
    this.shareRequestModel = shareRequestModel;
  }

  @Override
  public ViewModel get() {
    // Makes one provider call per get, so each ViewModel built here receives whatever instance
    // that provider hands out at that moment.
    return provideShareRequestViewModel(module, shareRequestModel.get());
  }

  public static ShareRequestViewModelFactory create(
      VideoChatModule module, Provider<MediaDetailActionModel> shareRequestModel) {
    return new ShareRequestViewModelFactory(module, shareRequestModel);
  }

  /**
   * Static form for callers that already hold the model. It returns the module's ViewModel, or
   * throws a NullPointerException if the module returns null.
   */
  public static ViewModel provideShareRequestViewModel(
      VideoChatModule instance, MediaDetailActionModel shareRequestModel) {
    return Preconditions.checkNotNull(
        instance.provideShareRequestViewModel(shareRequestModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
