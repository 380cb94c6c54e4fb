/*
 * Dagger members injector that fills a SignRecordVideoActivity's injected fields from providers.
 * The first three providers feed the base-activity fields through ActivityMembersInjector. Of
 * these, the view model factory and the block injector map are wrapped in DoubleCheck.lazy, so
 * they resolve on first use and are then cached. The short video client and the online sign
 * service are fetched eagerly with get() and written straight into the activity's package-private
 * fields. The static inject methods each set one field, for use by other generated code.
 */
package com.ss.android.ugc.live.sign;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.verify.OnlineSignService;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class SignRecordVideoActivity_MembersInjector implements MembersInjector<SignRecordVideoActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<ShortVideoClient> shortVideoClientProvider;

  private final Provider<OnlineSignService> onlineSignServiceProvider;

  /**
   * Holds the providers only; nothing is resolved until injectMembers runs.
   */
  public SignRecordVideoActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<ShortVideoClient> shortVideoClientProvider,
      Provider<OnlineSignService> onlineSignServiceProvider) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.shortVideoClientProvider = shortVideoClientProvider;
    this.onlineSignServiceProvider = onlineSignServiceProvider;
  }

  /**
   * Static factory whose arguments are in the same order as the constructor's.
   */
  public static MembersInjector<SignRecordVideoActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<ShortVideoClient> shortVideoClientProvider,
      Provider<OnlineSignService> onlineSignServiceProvider) {
    return new SignRecordVideoActivity_MembersInjector(androidInjector, viewModelFactory, blockInjectors, shortVideoClientProvider, onlineSignServiceProvider);
  }

  @Override
  public void injectMembers(SignRecordVideoActivity instance) {
    // The Android injector is resolved eagerly, unlike the two lazy base fields that follow.
    ActivityMembersInjector.injectAndroidInjector(instance,androidInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance,DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance,DoubleCheck.lazy(blockInjectors));
    // onCreate reads shortVideoClient, and the failure and success paths call onlineSignService,
    // so injection must finish before those run.
    injectMShortVideoClient(instance, shortVideoClientProvider.get());
    injectMOnlineSignService(instance, onlineSignServiceProvider.get());
  }

  /**
   * Direct field assignment with no null check; this works because the field is package-private
   * and this class is in the same package.
   */
  public static void injectMShortVideoClient(SignRecordVideoActivity instance, ShortVideoClient shortVideoClient) {
    instance.shortVideoClient = shortVideoClient;
  }

  public static void injectMOnlineSignService(SignRecordVideoActivity instance, OnlineSignService onlineSignService) {
    instance.onlineSignService = onlineSignService;
  }
}
