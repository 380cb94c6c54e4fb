/*
 * Fills the injected fields of a PrivacyManagerActivity from five providers given at construction.
 * injectMembers runs the shared activity injections through ActivityMembersInjector, then sets im
 * from a provider fetched at once and passes the AdPolicy provider on as a Lazy. The static inject
 * methods set single fields and can be called without an injector instance.
 */
package com.ss.android.ugc.live.manager.privacy;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.nav.AdPolicy;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class PrivacyManagerActivityMembersInjector implements MembersInjector<PrivacyManagerActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<IM> imProvider;

  /**
   * Supplies the AdPolicy; it reaches the activity only through injectNavAb as a Lazy, so it is
   * not resolved during injection.
   */
  private final Provider<AdPolicy> navAbProvider;

  public PrivacyManagerActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IM> imProvider, Provider<AdPolicy> navAbProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.imProvider = imProvider;
    this.navAbProvider = navAbProvider;
  }

  public static MembersInjector<PrivacyManagerActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<IM> imProvider, Provider<AdPolicy> navAbProvider) {
    return new PrivacyManagerActivityMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, imProvider, navAbProvider);
  }

  @Override
  public void injectMembers(PrivacyManagerActivity instance) {
    // The shared activity fields are set first, in the same order as in
    // CommentPermissionActivityMembersInjector.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    // im is resolved now with get(), so an exception from its provider surfaces during injection
    // rather than on first use.
    injectIm(instance, imProvider.get());
    injectNavAb(instance, DoubleCheck.lazy(navAbProvider));
  }

  public static void injectIm(PrivacyManagerActivity instance, IM im) {
    instance.im = im;
  }

  public static void injectNavAb(PrivacyManagerActivity instance, Lazy<AdPolicy> navAb) {
    instance.imProvider = navAb;
  }
}
