/*
 * Dagger Factory for ViewModelFactory: it holds a Provider of the map from ViewModel class to
 * ViewModel Provider and wraps that map in a new ViewModelFactory on every get(). newInstance does
 * the same for a map passed in directly.
 */
package com.ss.android.ugc.live.tools.graph;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  /**
   * The map's values are Providers, so each ViewModel is created only when its provider is asked,
   * not when the map is built.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public ViewModelFactoryProvider(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public ViewModelFactory get() {
    return new ViewModelFactory(viewModelsProvider.get());
  }

  public static ViewModelFactoryProvider create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new ViewModelFactoryProvider(viewModelsProvider);
  }

  /** Proxies {@link ViewModelFactory#ViewModelFactory} */
  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    return new ViewModelFactory(viewModels);
  }
}
