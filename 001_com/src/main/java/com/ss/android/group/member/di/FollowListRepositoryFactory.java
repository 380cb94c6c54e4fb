/*
 * Dagger factory for GroupMemberRepository. It takes a GroupMemberApi from its provider and passes
 * it to DataModule.provideFollowListRepository. get() resolves the API again on every call, and
 * the static helper throws NullPointerException with the given message if the module returns null.
 */
package com.ss.android.group.member.di;

import com.ss.android.group.member.api.GroupMemberApi;
import com.ss.android.group.member.data.GroupMemberRepository;
import com.ss.android.group.member.di.GroupMemberModule.DataModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowListRepositoryFactory implements Factory<GroupMemberRepository> {
  private final DataModule module;

  private final Provider<GroupMemberApi> groupMemberApiProvider;

  public FollowListRepositoryFactory(DataModule module,
      Provider<GroupMemberApi> groupMemberApiProvider) {
    this.module = module;
    this.groupMemberApiProvider = groupMemberApiProvider;
  }

  @Override
  public GroupMemberRepository get() {
    return provideFollowListRepository(module, groupMemberApiProvider.get());
  }

  public static FollowListRepositoryFactory create(DataModule module,
      Provider<GroupMemberApi> groupMemberApiProvider) {
    return new FollowListRepositoryFactory(module, groupMemberApiProvider);
  }

  /**
   * Static so that generated components can call the module without creating a factory instance.
   */
  public static GroupMemberRepository provideFollowListRepository(DataModule module,
      GroupMemberApi groupMemberApi) {
    return Preconditions.checkNotNull(module.provideFollowListRepository(groupMemberApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
