/*
 * A Dagger members injector that fills the fields of a FollowRequestsActivity once the activity
 * object exists. The first three bindings go through ActivityMembersInjector helpers, which set
 * fields common to injectable activities. The follow-request adapter and the view-model factory
 * are written straight into fields the activity exposes to this package. Each injectMembers call
 * pulls fresh values from the providers, so injecting twice can replace the adapter and factory
 * instances.
 */
package com.ss.android.ugc.live.notice.ui.followrequests;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class FollowRequestsActivityMembersInjector implements MembersInjector<FollowRequestsActivity> {
   private final Provider<DispatchingAndroidInjector<Object>> androidInjector;
   private final Provider<ViewModelProvider.Factory> viewModelFactory;
   private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsMap;
   private final Provider<FollowRequestsAdapter> followRequestsAdapterProvider;
   private final Provider<FollowRequestsViewModelFactory> followRequestsViewModelFactoryProvider;

   @Override
   public void injectMembers(FollowRequestsActivity instance) {
      // The Android injector is resolved now. The view-model factory and the block-injector map
      // below are wrapped in DoubleCheck.lazy, so their providers run only when first used and at
      // most once per wrapper.
      ActivityMembersInjector.injectAndroidInjector(instance, this.androidInjector.get());
      ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(this.viewModelFactory));
      ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(this.blockInjectorsMap));
      // The two activity-specific fields are set last, and their providers are called right away.
      injectFollowRequestsAdapter(instance, this.followRequestsAdapterProvider.get());
      injectFollowRequestsViewModelFactory(instance, this.followRequestsViewModelFactoryProvider.get());
   }

   /**
    * This is public and static so component code can set the field without building this injector,
    * which requires the field to be non-private.
    */
   public static void injectFollowRequestsAdapter(FollowRequestsActivity instance, FollowRequestsAdapter followRequestsAdapter) {
      instance.followRequestsAdapter = followRequestsAdapter;
   }

   public static void injectFollowRequestsViewModelFactory(FollowRequestsActivity instance, FollowRequestsViewModelFactory followRequestsViewModelFactory) {
      instance.followRequestsViewModelFactory = followRequestsViewModelFactory;
   }

   /**
    * The constructor only stores the providers; nothing is resolved until injectMembers runs.
    */
   public FollowRequestsActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsMapProvider, Provider<FollowRequestsAdapter> followRequestsAdapterProvider, Provider<FollowRequestsViewModelFactory> followRequestsViewModelFactoryProvider) {
      this.androidInjector = androidInjectorProvider;
      this.viewModelFactory = viewModelFactoryProvider;
      this.blockInjectorsMap = blockInjectorsMapProvider;
      this.followRequestsAdapterProvider = followRequestsAdapterProvider;
      this.followRequestsViewModelFactoryProvider = followRequestsViewModelFactoryProvider;
   }

   /**
    * A factory method that returns the injector typed as the MembersInjector interface.
    */
   public static MembersInjector<FollowRequestsActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsMapProvider, Provider<FollowRequestsAdapter> followRequestsAdapterProvider, Provider<FollowRequestsViewModelFactory> followRequestsViewModelFactoryProvider) {
      return new FollowRequestsActivityMembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsMapProvider, followRequestsAdapterProvider, followRequestsViewModelFactoryProvider);
   }
}
