/*
 * Dagger members injector that gives a JediCommentDialog its ViewModelFactory. injectMembers asks
 * the provider for a factory on each call and writes it through the public static setter, which
 * can also be used directly.
 */
package com.ss.android.ugc.live.detail.jedicomment.view;

import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelFactoryInjector implements MembersInjector<JediCommentDialog> {
  private final Provider<ViewModelFactory> viewModelFactory;

  public ViewModelFactoryInjector(Provider<ViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  public static MembersInjector<JediCommentDialog> create(
      Provider<ViewModelFactory> viewModelFactory) {
    return new ViewModelFactoryInjector(viewModelFactory);
  }

  @Override
  public void injectMembers(JediCommentDialog instance) {
    // A provider that throws leaves the dialog's field unchanged.
    injectViewModelFactory(instance, viewModelFactory.get());
  }

  public static void injectViewModelFactory(JediCommentDialog instance,
      ViewModelFactory viewModelFactory) {
    // Assigns the field directly with no null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
