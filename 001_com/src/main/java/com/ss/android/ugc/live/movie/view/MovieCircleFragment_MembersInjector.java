/*
 * Fills the dependency fields of a MovieCircleFragment for Dagger. The three providers passed in
 * are kept, and each injectMembers call asks every one of them for a value and hands it to the
 * fragment. The view-model factory and the block-injector map go through the shared
 * InjectableFragmentMembersInjector helpers, while the adapter is written straight into the
 * fragment's circleAdapter field.
 */
package com.ss.android.ugc.live.movie.view;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.movie.adapter.MovieAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class MovieCircleFragment_MembersInjector implements MembersInjector<MovieCircleFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<MovieAdapter> circleAdapterProvider;

  public MovieCircleFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<MovieAdapter> circleAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.circleAdapterProvider = circleAdapterProvider;
  }

  public static MembersInjector<MovieCircleFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<MovieAdapter> circleAdapterProvider) {
    // Static entry point with the same effect as the constructor, so callers can build the
    // injector from providers alone.
    return new MovieCircleFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, circleAdapterProvider);
  }

  @Override
  public void injectMembers(MovieCircleFragment instance) {
    // Base-fragment members are set first, then the fragment's own field. Each get() runs on every
    // injection, so whether two fragments share one adapter depends on how the MovieAdapter
    // binding is scoped.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectCircleAdapter(instance, circleAdapterProvider.get());
  }

  /**
   * Writes the field directly, so circleAdapter must stay non-private and visible from this
   * package; being static, it can set that one member without an injector instance.
   */
  public static void injectCircleAdapter(MovieCircleFragment instance,
      MovieAdapter circleAdapter) {
    instance.circleAdapter = circleAdapter;
  }
}
