/*
 * Dagger members injector for KSongSearchHistoryFragment that holds three providers and fills the
 * fragment from them. injectMembers takes one value from each provider. It passes the view-model
 * factory and the block-injector map to the InjectableFragmentMembersInjector helpers, and stores
 * the user center through this class's own injectUserCenter. The constructor and create only keep
 * the providers.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class KSongSearchHistoryFragment_MembersInjector implements MembersInjector<KSongSearchHistoryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public void injectMembers(KSongSearchHistoryFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    // userCenter has to be set before any list tap, because onClickItemCallBack reads it for the
    // search event.
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static MembersInjector<KSongSearchHistoryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider) {
    // Static factory that does the same as calling the constructor.
    return new KSongSearchHistoryFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider);
  }

  public KSongSearchHistoryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static void injectUserCenter(KSongSearchHistoryFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
