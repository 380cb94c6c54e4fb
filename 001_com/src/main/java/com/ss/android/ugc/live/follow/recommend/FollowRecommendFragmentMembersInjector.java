/*
 * Fills the injectable fields of a RecommendUserFragment. The ViewModel factory and the LightBlock
 * injector map are set through the shared InjectableFragmentMembersInjector helpers, and the
 * RecommendUserAdapter2 field is assigned directly here. Each injectMembers call draws fresh
 * values from the three providers, so whether fragments share an adapter depends on how those
 * providers are scoped.
 */
package com.ss.android.ugc.live.follow.recommend;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.follow.recommend.adapter.RecommendUserAdapter2;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class FollowRecommendFragmentMembersInjector implements MembersInjector<RecommendUserFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Map keyed by LightBlock subclass, each value a provider of a MembersInjector; the whole map is
   * passed to the fragment by injectBlockInjectors.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<RecommendUserAdapter2> adapterProvider;

  @Override
  public void injectMembers(RecommendUserFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectRecommendUserAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the field directly, so recommendUserAdapter must stay non-private and visible from this
   * package; making it private breaks this assignment.
   */
  public static void injectRecommendUserAdapter(RecommendUserFragment instance,
      RecommendUserAdapter2 recommendUserAdapter) {
    instance.recommendUserAdapter = recommendUserAdapter;
  }

  public static MembersInjector<RecommendUserFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<RecommendUserAdapter2> adapterProvider) {
    return new FollowRecommendFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, adapterProvider);
  }

  public FollowRecommendFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<RecommendUserAdapter2> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.adapterProvider = adapterProvider;
  }
}
