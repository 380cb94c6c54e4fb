/*
 * Dagger members injector for the search activity, holding one provider per dependency.
 * injectMembers fills the base-class fields through ActivityMembersInjector and sets userCenter
 * directly. The view model factory and the block injector map are wrapped with DoubleCheck.lazy,
 * so each is resolved on first get and then cached. The android injector and the user center are
 * fetched at once, during injection.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.activity;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class KaraokeSingerSearchActivity_MembersInjector implements MembersInjector<KaraokeSingerSearchActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public KaraokeSingerSearchActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<KaraokeSingerSearchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new KaraokeSingerSearchActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider);
  }

  @Override
  public void injectMembers(KaraokeSingerSearchActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    // The activity's search events read userCenter, so it must be set before any search is sent.
    injectUserCenter(instance, userCenterProvider.get());
  }

  /**
   * The direct field write works because userCenter is package-private and this class is in the
   * same package.
   */
  public static void injectUserCenter(KaraokeSingerSearchActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
