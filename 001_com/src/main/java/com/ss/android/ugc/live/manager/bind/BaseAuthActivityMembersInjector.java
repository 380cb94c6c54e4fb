/*
 * Fills the injectable fields of a BaseAuthActivity from six Providers supplied at construction.
 * injectMembers first sets the three fields common to activities through ActivityMembersInjector,
 * then the login, user-center and sync-repository fields through this class's own static setters.
 * The view-model factory and the block-injector map are wrapped with DoubleCheck.lazy, so they are
 * resolved on first use and then cached. The other four are fetched with get() at injection time.
 * The static setters can also be called on their own to set a single field.
 */
package com.ss.android.ugc.live.manager.bind;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class BaseAuthActivityMembersInjector implements MembersInjector<BaseAuthActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Maps each LightBlock class to a Provider of its MembersInjector; it reaches the activity only
   * as a lazy wrapper.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<ILogin> login;

  private final Provider<IUserCenter> userCenter;

  private final Provider<SyncRepository> bindRepository;

  public BaseAuthActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<ILogin> login,
      Provider<IUserCenter> userCenter,
      Provider<SyncRepository> bindRepository) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.login = login;
    this.userCenter = userCenter;
    this.bindRepository = bindRepository;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<BaseAuthActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<ILogin> login,
      Provider<IUserCenter> userCenter,
      Provider<SyncRepository> bindRepository) {
    return new BaseAuthActivityMembersInjector(androidInjector, viewModelFactory, blockInjectors, login, userCenter, bindRepository);
  }

  @Override
  public void injectMembers(BaseAuthActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
    // DoubleCheck.lazy produces a Lazy that calls the provider at most once, on its first get, so
    // neither the factory nor the map is built until the activity asks for it.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
    // These three are resolved eagerly, so any failure in their providers surfaces during
    // injection rather than on first use.
    injectLogin(instance, login.get());
    injectUserCenter(instance, userCenter.get());
    injectBindRepository(instance, bindRepository.get());
  }

  /**
   * Stores the repository in the activity field named authManager, not in a field named after the
   * parameter.
   */
  public static void injectBindRepository(BaseAuthActivity instance, SyncRepository bindRepository) {
    instance.authManager = bindRepository;
  }

  public static void injectLogin(BaseAuthActivity instance, ILogin login) {
    instance.login = login;
  }

  public static void injectUserCenter(BaseAuthActivity instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
