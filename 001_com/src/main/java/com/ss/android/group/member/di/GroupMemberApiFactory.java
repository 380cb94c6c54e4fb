/*
 * Dagger factory that produces GroupMemberApi by passing the ServiceFactory from its provider to
 * DataModule.provideGroupMemberApi. get() resolves the client on each call and does no caching of
 * its own. A null result from the module is rejected with NullPointerException.
 */
package com.ss.android.group.member.di;

import com.ss.android.group.member.api.GroupMemberApi;
import com.ss.android.group.member.di.GroupMemberModule.DataModule;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupMemberApiFactory implements Factory<GroupMemberApi> {
  private final DataModule module;

  private final Provider<ServiceFactory> clientProvider;

  public GroupMemberApiFactory(DataModule module, Provider<ServiceFactory> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public GroupMemberApi get() {
    return provideGroupMemberApi(module, clientProvider.get());
  }

  public static GroupMemberApiFactory create(DataModule module,
      Provider<ServiceFactory> clientProvider) {
    return new GroupMemberApiFactory(module, clientProvider);
  }

  public static GroupMemberApi provideGroupMemberApi(DataModule module, ServiceFactory client) {
    return Preconditions.checkNotNull(module.provideGroupMemberApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
