/*
 * Dagger members injector that fills MyProfileFragment's injected fields from providers. The base
 * InjectableFragment fields (view model factory and block injectors) are set through
 * InjectableFragmentMembersInjector, then the fragment's own user center, anti-spam and lazy ad
 * policy. The static inject methods assign each field directly.
 */
package com.ss.android.ugc.live.profile.myprofile;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.lightblock.LightBlock;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class MyProfileFragmentMembersInjector
    implements MembersInjector<MyProfileFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Map from block class to the provider of its members injector, passed to the base fragment.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
      blockInjectors;

  private final Provider<IUserCenter> userCenter;

  private final Provider<IAntiSpam> antiSpam;

  /**
   * Kept as a provider because it is injected lazily rather than fetched here.
   */
  private final Provider<AdPolicy> navAb;

  public MyProfileFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IAntiSpam> antiSpamProvider,
      Provider<AdPolicy> navAbProvider) {
    this.viewModelFactory = viewModelFactoryProvider;
    this.blockInjectors = blockInjectorsProvider;
    this.userCenter = userCenterProvider;
    this.antiSpam = antiSpamProvider;
    this.navAb = navAbProvider;
  }

  /**
   * Base fields first, then own fields; each get() on a provider happens at injection time, except
   * navAb.
   */
  @Override
  public void injectMembers(MyProfileFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(
        instance, viewModelFactory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(
        instance, blockInjectors.get());
    injectUserCenter(instance, userCenter.get());
    injectAntiSpam(instance, antiSpam.get());
    // DoubleCheck.lazy memoizes: the AdPolicy is fetched on the first get() and the same value is
    // returned afterwards.
    injectNavAb(instance, DoubleCheck.lazy(navAb));
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<MyProfileFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IAntiSpam> antiSpamProvider,
      Provider<AdPolicy> navAbProvider) {
    return new MyProfileFragmentMembersInjector(
        viewModelFactoryProvider,
        blockInjectorsProvider,
        userCenterProvider,
        antiSpamProvider,
        navAbProvider);
  }

  /**
   * Writes the package-private field directly, so this injector must stay in the fragment's
   * package.
   */
  public static void injectUserCenter(MyProfileFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectAntiSpam(MyProfileFragment instance, IAntiSpam antiSpam) {
    instance.antiSpam = antiSpam;
  }

  public static void injectNavAb(MyProfileFragment instance, Lazy<AdPolicy> navAb) {
    instance.navAbLazy = navAb;
  }
}
