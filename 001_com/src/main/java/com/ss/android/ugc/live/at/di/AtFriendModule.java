/*
 * Dagger module whose static providers build the RecentContactsApi from ServiceFactory and wrap it
 * in a RecentContactsRepository. Dagger resolves the repository's api argument through the second
 * method.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.at.api.RecentContactsApi;
import com.ss.android.ugc.live.at.repository.RecentContactsRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class AtFriendModule {
  @Provides
  public static RecentContactsRepository provideImShareNewRepository(RecentContactsApi api) {
    return new RecentContactsRepository(api);
  }

  @Provides
  public static RecentContactsApi provideRecentContactsApi(ServiceFactory serviceFactory) {
    return serviceFactory.create(RecentContactsApi.class);
  }
}
