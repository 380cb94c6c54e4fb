/*
 * Dagger members injector that fills InfoStickerPagerWidget.location: injectMembers takes an
 * ILocation from the provider and assigns it through the static injectLocation.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import com.ss.android.ugc.core.depend.location.ILocation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoStickerPagerWidgetMembersInjector
    implements MembersInjector<InfoStickerPagerWidget> {
  private final Provider<ILocation> locationProvider;

  public InfoStickerPagerWidgetMembersInjector(Provider<ILocation> locationProvider) {
    this.locationProvider = locationProvider;
  }

  public static MembersInjector<InfoStickerPagerWidget> create(
      Provider<ILocation> locationProvider) {
    return new InfoStickerPagerWidgetMembersInjector(locationProvider);
  }

  @Override
  public void injectMembers(InfoStickerPagerWidget instance) {
    // get is called on every injection, so whether widgets share one ILocation depends on the
    // provider's scope.
    injectLocation(instance, locationProvider.get());
  }

  /**
   * Writes the field as given, with no null check; also usable without an injector instance.
   */
  public static void injectLocation(InfoStickerPagerWidget instance, ILocation location) {
    instance.location = location;
  }
}
