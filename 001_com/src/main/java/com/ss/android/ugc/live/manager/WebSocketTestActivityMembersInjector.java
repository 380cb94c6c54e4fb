/*
 * Fills WebSocketTestActivity's injected fields from Dagger providers. injectMembers sets the
 * three base-activity fields through ActivityMembersInjector, wrapping the view-model factory and
 * block-injector map with DoubleCheck.lazy, then sets wsManager from its provider. The constructor
 * and create only store providers, so nothing is resolved before injectMembers.
 */
package com.ss.android.ugc.live.manager;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class WebSocketTestActivityMembersInjector implements MembersInjector<WebSocketTestActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
  private final Provider<IWSMessageManager> wsManagerProvider;

  public WebSocketTestActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IWSMessageManager> wsManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.wsManagerProvider = wsManagerProvider;
  }

  /**
   * Static factory forwarding to the constructor with the same argument order.
   */
  public static MembersInjector<WebSocketTestActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IWSMessageManager> wsManagerProvider) {
    return new WebSocketTestActivityMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, wsManagerProvider);
  }

  @Override
  public void injectMembers(WebSocketTestActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
    // The message manager is resolved at injection time with get, unlike the two lazily wrapped
    // base fields above.
    injectWsManager(instance, wsManagerProvider.get());
  }

  /**
   * Assigns the field directly, so wsManager in WebSocketTestActivity must stay visible within
   * this package.
   */
  public static void injectWsManager(WebSocketTestActivity instance, IWSMessageManager wsManager) {
    instance.wsManager = wsManager;
  }
}
