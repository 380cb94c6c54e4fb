/*
 * Dagger members injector that fills a CircleDebateListFragment: injectMembers pulls a ViewModel
 * factory, the LightBlock injector map and a CircleDebateAdapter from its three providers and
 * hands them to the fragment. The first two go through the shared fragment injector helpers, the
 * adapter through this class's own static setter.
 */
package com.ss.android.ugc.circle.debate.hotlist.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CircleDebateFragmentMembersInjector implements MembersInjector<CircleDebateListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<CircleDebateAdapter> debateAdapter;

  @Override
  public void injectMembers(CircleDebateListFragment instance) {
    // Each injection calls get() on every provider, so what the fragment receives depends on how
    // each provider is scoped.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());

    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());

    injectDebateAdapter(instance, debateAdapter.get());
  }

  /**
   * Writes the field directly, so debateAdapter must stay visible to this package.
   */
  public static void injectDebateAdapter(CircleDebateListFragment instance,
      CircleDebateAdapter debateAdapter) {
    instance.debateAdapter = debateAdapter;
  }

  /**
   * Nothing is resolved here; the providers are only called when injectMembers runs.
   */
  public static MembersInjector<CircleDebateListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CircleDebateAdapter> debateAdapter) {
    return new CircleDebateFragmentMembersInjector(viewModelFactory, blockInjectors, debateAdapter);
  }

  public CircleDebateFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<CircleDebateAdapter> debateAdapter) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.debateAdapter = debateAdapter;
  }
}
