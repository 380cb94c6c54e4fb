/*
 * Dagger factory for the ViewHolderFactory used for normal member rows. It combines a
 * ViewModelProvider.Factory and a MembersInjector for GroupMemberHolder through
 * module.provideNormalHolderFactory. Both dependencies come from providers that are resolved again
 * on every get() call. Null from the module throws NullPointerException.
 */
package com.ss.android.group.member.di;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.group.member.lancet.GroupMemberHolder;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NormalHolderFactory implements Factory<ViewHolderFactory> {
  private final GroupMemberModule module;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Passed to the module so that the holder factory can inject GroupMemberHolder instances it
   * creates.
   */
  private final Provider<MembersInjector<GroupMemberHolder>> membersInjectorProvider;

  public NormalHolderFactory(GroupMemberModule module,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MembersInjector<GroupMemberHolder>> membersInjectorProvider) {
    this.module = module;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.membersInjectorProvider = membersInjectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The view-model factory is resolved before the injector, matching the argument order of the
    // static helper.
    return provideNormalHolderFactory(module, viewModelFactoryProvider.get(), membersInjectorProvider.get());
  }

  public static NormalHolderFactory create(GroupMemberModule module,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MembersInjector<GroupMemberHolder>> membersInjectorProvider) {
    return new NormalHolderFactory(module, viewModelFactoryProvider, membersInjectorProvider);
  }

  public static ViewHolderFactory provideNormalHolderFactory(GroupMemberModule module,
      ViewModelProvider.Factory factory, MembersInjector<GroupMemberHolder> injector) {
    return Preconditions.checkNotNull(module.provideNormalHolderFactory(factory, injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
