/*
 * Dagger factory that builds a GroupMemberAdapter from the module and a map of ViewHolderFactory
 * providers keyed by Integer. get() fetches the map on every call and delegates to
 * provideGroupMemberAdapter, which throws NullPointerException if the module returns null.
 */
package com.ss.android.group.member.di;

import com.ss.android.group.member.GroupMemberAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class GroupMemberAdapterFactory implements Factory<GroupMemberAdapter> {
  private final GroupMemberModule module;

  /**
   * Each map value is a Provider rather than a ViewHolderFactory, so building the holder factory
   * is left to whoever calls get on that value.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHoldersProvider;

  public GroupMemberAdapterFactory(GroupMemberModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHoldersProvider) {
    this.module = module;
    this.viewHoldersProvider = viewHoldersProvider;
  }

  @Override
  public GroupMemberAdapter get() {
    return provideGroupMemberAdapter(module, viewHoldersProvider.get());
  }

  public static GroupMemberAdapterFactory create(GroupMemberModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHoldersProvider) {
    return new GroupMemberAdapterFactory(module, viewHoldersProvider);
  }

  public static GroupMemberAdapter provideGroupMemberAdapter(GroupMemberModule module,
      Map<Integer, Provider<ViewHolderFactory>> viewHolders) {
    return Preconditions.checkNotNull(module.provideGroupMemberAdapter(viewHolders), "Cannot return null from a non-@Nullable @Provides method");
  }
}
