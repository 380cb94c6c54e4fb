/*
 * Dagger members injector for KSongRecommendFragment that holds four providers and fills the
 * fragment's inherited fields from them. injectMembers takes one value from each provider and
 * passes it to static helpers of the ancestor injectors. The view-model factory and the
 * block-injector map go through InjectableFragmentMembersInjector, and the progress dialog helper
 * and image helper go through KSongCommonListFragment_MembersInjector, because those fields are
 * declared in those classes. create and the constructor only store the providers, so nothing is
 * fetched until injectMembers runs.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.ProgressDialogHelper;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class KSongRecommendFragment_MembersInjector implements MembersInjector<KSongRecommendFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<ProgressDialogHelper> progressDialogHelperProvider;

  private final Provider<IFrescoHelper> frescoHelperProvider;

  @Override
  public void injectMembers(KSongRecommendFragment instance) {
    // get is called on every injection, so whether instances are shared depends on how each
    // provider is scoped.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    // These two fields are declared in KSongCommonListFragment, so this injector reuses that
    // class's static helpers instead of writing the fields itself.
    KSongCommonListFragment_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    KSongCommonListFragment_MembersInjector.injectFrescoHelper(instance, frescoHelperProvider.get());
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<KSongRecommendFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<ProgressDialogHelper> progressDialogHelperProvider,
      Provider<IFrescoHelper> frescoHelperProvider) {
    return new KSongRecommendFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, progressDialogHelperProvider, frescoHelperProvider);
  }

  public KSongRecommendFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<ProgressDialogHelper> progressDialogHelperProvider,
      Provider<IFrescoHelper> frescoHelperProvider) {
    // Only references are kept here, and no provider is asked for a value until injection.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.progressDialogHelperProvider = progressDialogHelperProvider;
    this.frescoHelperProvider = frescoHelperProvider;
  }
}
