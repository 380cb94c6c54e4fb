/*
 * Supplies a CirclePicTextUploadViewHolder with its ICirclePicTextPostService. On every call,
 * injectMembers takes one service from the stored provider and writes it into the holder's
 * postService field through the static injectPicTextPostService, which can also be called on its
 * own.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import com.ss.android.ugc.core.depend.circle.ICirclePicTextPostService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CirclePicTextUploadViewHolder_MembersInjector
    implements MembersInjector<CirclePicTextUploadViewHolder> {
  private final Provider<ICirclePicTextPostService> postService;

  public CirclePicTextUploadViewHolder_MembersInjector(
      Provider<ICirclePicTextPostService> postService) {
    this.postService = postService;
  }

  public static MembersInjector<CirclePicTextUploadViewHolder> create(
      Provider<ICirclePicTextPostService> postService) {
    return new CirclePicTextUploadViewHolder_MembersInjector(postService);
  }

  @Override
  public void injectMembers(CirclePicTextUploadViewHolder instance) {
    // get is called again on each injection, so every holder receives whatever the provider yields
    // at that moment.
    injectPicTextPostService(instance, postService.get());
  }

  public static void injectPicTextPostService(CirclePicTextUploadViewHolder instance,
      ICirclePicTextPostService picTextPostService) {
    instance.postService = picTextPostService;
  }
}
