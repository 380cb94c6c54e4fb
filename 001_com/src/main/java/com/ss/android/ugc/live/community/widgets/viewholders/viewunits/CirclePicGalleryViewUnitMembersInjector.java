/*
 * Fills the clickRecorder field of a CirclePicGalleryViewUnit with a ShowTrigger. The value comes
 * either from a stored Provider, when Dagger calls injectMembers, or directly through the static
 * helper. The Provider is asked again on every injectMembers call.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.viewunits;

import com.ss.android.ugc.live.community.trigger.ShowTrigger;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CirclePicGalleryViewUnitMembersInjector implements MembersInjector<CirclePicGalleryViewUnit> {
  private final Provider<ShowTrigger> commentGuideHelperProvider;

  public CirclePicGalleryViewUnitMembersInjector(
      Provider<ShowTrigger> commentGuideHelperProvider) {
    this.commentGuideHelperProvider = commentGuideHelperProvider;
  }

  public static MembersInjector<CirclePicGalleryViewUnit> create(
      Provider<ShowTrigger> commentGuideHelperProvider) {
    return new CirclePicGalleryViewUnitMembersInjector(commentGuideHelperProvider);
  }

  @Override
  public void injectMembers(CirclePicGalleryViewUnit instance) {
    instance.clickRecorder = commentGuideHelperProvider.get();
  }

  /**
   * Sets the field from a ShowTrigger the caller already holds and never touches the Provider.
   */
  public static void injectCommentGuideHelper(
      CirclePicGalleryViewUnit instance,
      ShowTrigger commentGuideHelper) {
    instance.clickRecorder = commentGuideHelper;
  }
}
