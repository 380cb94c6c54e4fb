/*
 * Dagger factory that supplies a ViewModel. It takes a GroupMemberRepository from its provider and
 * passes it to DataModule.provideGroupMemberRepository. The repository is resolved again on each
 * get(), and a null ViewModel from the module throws NullPointerException.
 */
package com.ss.android.group.member.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.group.member.data.GroupMemberRepository;
import com.ss.android.group.member.di.GroupMemberModule.DataModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupMemberViewModelFactory implements Factory<ViewModel> {
  private final DataModule module;

  private final Provider<GroupMemberRepository> repositoryProvider;

  public GroupMemberViewModelFactory(DataModule module,
      Provider<GroupMemberRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // The return type is the generic ViewModel, so callers downcast if they need the concrete
    // type.
    return provideGroupMemberRepository(module, repositoryProvider.get());
  }

  public static GroupMemberViewModelFactory create(DataModule module,
      Provider<GroupMemberRepository> repositoryProvider) {
    return new GroupMemberViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideGroupMemberRepository(DataModule module,
      GroupMemberRepository repository) {
    return Preconditions.checkNotNull(module.provideGroupMemberRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
