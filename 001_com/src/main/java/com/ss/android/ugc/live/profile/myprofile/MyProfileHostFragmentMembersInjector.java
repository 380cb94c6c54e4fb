/*
 * Dagger members injector for MyProfileHostFragment. It sets the base InjectableFragment fields
 * through InjectableFragmentMembersInjector and then the fragment's user center and mobile OAuth
 * fields from their providers. The static inject methods assign each field directly.
 */
package com.ss.android.ugc.live.profile.myprofile;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.lightblock.LightBlock;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class MyProfileHostFragmentMembersInjector
    implements MembersInjector<MyProfileHostFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Map from block class to the provider of its members injector, handed to the base fragment.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
      blockInjectors;

  private final Provider<IUserCenter> userCenter;

  private final Provider<IMobileOAuth> mobileOAuth;

  public MyProfileHostFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IMobileOAuth> mobileOAuthProvider) {
    this.viewModelFactory = viewModelFactoryProvider;
    this.blockInjectors = blockInjectorsProvider;
    this.userCenter = userCenterProvider;
    this.mobileOAuth = mobileOAuthProvider;
  }

  /**
   * Each provider's get() runs once per injection, base fields first and then the fragment's own
   * fields.
   */
  @Override
  public void injectMembers(MyProfileHostFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(
        instance, viewModelFactory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(
        instance, blockInjectors.get());
    injectUserCenter(instance, userCenter.get());
    injectMobileOAuth(instance, mobileOAuth.get());
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<MyProfileHostFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IMobileOAuth> mobileOAuthProvider) {
    return new MyProfileHostFragmentMembersInjector(
        viewModelFactoryProvider,
        blockInjectorsProvider,
        userCenterProvider,
        mobileOAuthProvider);
  }

  /**
   * Assigns the package-private field directly, so this class must share the fragment's package.
   */
  public static void injectUserCenter(MyProfileHostFragment instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * Same direct assignment for the OAuth dependency used by the bind-help check.
   */
  public static void injectMobileOAuth(MyProfileHostFragment instance, IMobileOAuth mobileOAuth) {
    instance.mobileOAuth = mobileOAuth;
  }
}
