/*
 * Fills an InviteFriendActivity's dependencies from four Dagger providers. injectMembers sets the
 * base-activity members through ActivityMembersInjector, then the activity's viewModelFactory and
 * adapter fields through the two static inject methods, reading the providers anew on each call.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.contacts.adapter.SelectFriendAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class InviteFriendActivity_MembersInjector implements MembersInjector<InviteFriendActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<SelectFriendAdapter> adapter;

  public InviteFriendActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<SelectFriendAdapter> adapter) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.adapter = adapter;
  }

  public static MembersInjector<InviteFriendActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<SelectFriendAdapter> adapter) {
    return new InviteFriendActivity_MembersInjector(androidInjector, viewModelFactory, blockInjectors, adapter);
  }

  @Override
  public void injectMembers(InviteFriendActivity instance) {
    // The Android injector is resolved now. The view model factory and block map are wrapped in
    // DoubleCheck.lazy, which calls get() once on first use and then keeps the result.
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
    // The factory is read a second, eager time for the activity's own field, which setUp in
    // onCreate needs when it builds the view model. This get() is separate from the lazy base
    // copy.
    injectFactory(instance, viewModelFactory.get());
    injectAdapter(instance, adapter.get());
  }

  public static void injectFactory(InviteFriendActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Sets the adapter that setUpRecyclerView later gives the view model and attaches to the
   * RecyclerView.
   */
  public static void injectAdapter(InviteFriendActivity instance, SelectFriendAdapter adapter) {
    instance.adapter = adapter;
  }
}
