/*
 * Gives a CircleHeaderInfoWidget its ViewModelProvider.Factory, either from a Provider when
 * injectMembers runs or passed directly to the static helper. Unlike the video view unit's
 * injector, the factory is fetched eagerly rather than wrapped in a Lazy, so the Provider is
 * called once per injected widget.
 */
package com.ss.android.ugc.live.community.widgets.viewwidgets;

import android.arch.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CircleHeaderInfoWidgetMembersInjector implements MembersInjector<CircleHeaderInfoWidget> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CircleHeaderInfoWidgetMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CircleHeaderInfoWidget> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CircleHeaderInfoWidgetMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CircleHeaderInfoWidget instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      CircleHeaderInfoWidget instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
