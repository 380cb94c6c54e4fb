/*
 * Static, unscoped bindings for the at-friend network layer. The ServiceFactory creates both API
 * interfaces, and RecentAtUserDataSource and AtFriendDataSource are each built around one of those
 * APIs.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.at.api.AtFriendApi;
import com.ss.android.ugc.live.at.api.RecentContactsApi;
import com.ss.android.ugc.live.at.paging.AtFriendDataSource;
import com.ss.android.ugc.live.at.paging.RecentAtUserDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class AtNetworkModule {

    @Provides
    public static RecentAtUserDataSource provideImShareNewRepository(
            RecentContactsApi recentContactsApi) {
        return new RecentAtUserDataSource(recentContactsApi);
    }

    @Provides
    public static AtFriendDataSource provideImShareRepository(
            AtFriendApi AtFriendApi) {
        return new AtFriendDataSource(AtFriendApi);
    }

    /**
     * Unscoped, so each injection calls ServiceFactory.create again, unlike the activity-scoped
     * AtFriendApi in AtFriendMainModule.
     */
    @Provides
    public static AtFriendApi provideAtFriendApi2(ServiceFactory apiCreator) {
        return apiCreator.create(AtFriendApi.class);
    }

    /**
     * Backs RecentContactsApiModuleFactory and, through it, the RecentAtUserDataSource binding
     * above.
     */
    @Provides
    public static RecentContactsApi provideRecentContactsApi(ServiceFactory apiCreator) {
        return apiCreator.create(RecentContactsApi.class);
    }
}
