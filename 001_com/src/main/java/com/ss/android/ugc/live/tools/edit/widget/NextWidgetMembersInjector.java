/*
 * Dagger members injector that fills NextWidget.location: injectMembers takes an ILocation from
 * the provider and assigns it through the static injectLocation.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import com.ss.android.ugc.core.depend.location.ILocation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NextWidgetMembersInjector implements MembersInjector<NextWidget> {
  private final Provider<ILocation> locationProvider;

  public NextWidgetMembersInjector(Provider<ILocation> locationProvider) {
    this.locationProvider = locationProvider;
  }

  public static MembersInjector<NextWidget> create(Provider<ILocation> locationProvider) {
    return new NextWidgetMembersInjector(locationProvider);
  }

  @Override
  public void injectMembers(NextWidget instance) {
    // get is called on every injection, so whether widgets share one ILocation depends on the
    // provider's scope.
    injectLocation(instance, locationProvider.get());
  }

  /**
   * Writes the field as given, with no null check; also usable without an injector instance.
   */
  public static void injectLocation(NextWidget instance, ILocation location) {
    instance.location = location;
  }
}
