/*
 * Fills the injectable fields of a SingerSearchHistoryFragment from three Dagger providers. The
 * constructor and the static create factory only store the providers, and the values are fetched
 * when injectMembers is called. The view-model factory and the block injector map are set through
 * InjectableFragmentMembersInjector, and the user center is set through the static setter here.
 * The fragment needs the user center when it logs a history search.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class SingerSearchHistoryFragment_MembersInjector implements MembersInjector<SingerSearchHistoryFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
            blockInjectorsProvider;
    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Fetches each provider once per call; the user center is assigned last.
     */
    @Override
    public void injectMembers(SingerSearchHistoryFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectUserCenter(instance, userCenterProvider.get());

  }

  /**
   * Static factory; its argument order matches the constructor's.
   */
  public static MembersInjector<SingerSearchHistoryFragment> create(
          Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
          Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                  blockInjectorsProvider, Provider<IUserCenter> userCenterProvider) {
        return new SingerSearchHistoryFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider);
  }

  public SingerSearchHistoryFragment_MembersInjector(
          Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
          Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
                  blockInjectorsProvider, Provider<IUserCenter> userCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Public and static so that other injectors can set the fragment's package-visible field
   * directly; the value is stored as given.
   */
  public static void injectUserCenter(SingerSearchHistoryFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
