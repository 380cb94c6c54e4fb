/*
 * Fills the injectable fields of FollowSocialActivity from Dagger providers. injectMembers first
 * gives the base-activity members to the shared ActivityMembersInjector: the Android injector,
 * plus lazy wrappers for the view model factory and the block injector map. It then sets the
 * activity's own three fields through the static inject methods. The view model factory provider
 * is used twice, once wrapped lazily for the base class and once resolved eagerly for the
 * activity's own field. Whether those two give the same object depends on the provider's scope.
 */
package com.ss.android.ugc.live.follow.social;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.follow.social.adapter.FollowSocialAdapter;
import com.ss.android.lightblock.LightBlock;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class FollowSocialActivity_MembersInjector implements MembersInjector<FollowSocialActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * A map from block class to a provider of its members injector. It is passed on to the base
   * class only as a lazy value.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<FollowSocialAdapter> adapter;

  private final Provider<ContactsUploadManager> contactViewModel;

  public FollowSocialActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<FollowSocialAdapter> adapter, Provider<ContactsUploadManager> contactViewModel) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.adapter = adapter;
    this.contactViewModel = contactViewModel;
  }

  /**
   * Static entry point that simply wraps the five providers.
   */
  public static MembersInjector<FollowSocialActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<FollowSocialAdapter> adapter, Provider<ContactsUploadManager> contactViewModel) {
    return new FollowSocialActivity_MembersInjector(androidInjector, viewModelFactory, blockInjectors, adapter, contactViewModel);
  }

  @Override
  public void injectMembers(FollowSocialActivity instance) {
    // Resolved right away, unlike the two lazy members that follow.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
    // DoubleCheck.lazy calls the provider at most once, on the first get, and then returns the
    // cached value.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
    // An eager get, separate from the lazy wrapper above.
    injectFactory(instance, viewModelFactory.get());
    injectAdapter(instance, adapter.get());
    injectContactViewModel(instance, contactViewModel.get());
  }

  /**
   * These setters assign the activity's fields directly, so those fields must stay non-private and
   * visible in this package.
   */
  public static void injectFactory(FollowSocialActivity instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectAdapter(FollowSocialActivity instance, FollowSocialAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContactViewModel(FollowSocialActivity instance,
      ContactsUploadManager contactViewModel) {
    instance.contactViewModel = contactViewModel;
  }
}
