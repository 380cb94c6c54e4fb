/*
 * Dagger module wiring the user layer, with every binding scoped @PerApplication. One user cache
 * feeds both the guest updater and the user center. Qualifiers tell apart two IUserUpdater
 * bindings (@Host, @Guest) and two UserDataSource bindings (@Local, @Remote). The data sources
 * feed IUserManager, which together with the cache and both updaters builds IUserCenter. The user
 * center is in turn a dependency of the org and block services, and the ServiceFactory builds the
 * two API interfaces.
 */
package com.ss.android.ugc.live.user;

import android.content.Context;

import com.bytedance.ies.api.ApiRequestHandler;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.ExtraCacheImpl;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.block.UserBlockApi;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IBanUserService;
import com.ss.android.ugc.core.depend.user.IFollowRelationManager;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.user.IUserUpdater;
import com.ss.android.ugc.core.depend.user.IVisitorManager;
import com.ss.android.ugc.core.depend.user.OrgUserApi;
import com.ss.android.ugc.core.depend.user.OrgUserService;
import com.ss.android.ugc.core.depend.user.UserDataSource;
import com.ss.android.ugc.core.di.qualifier.Guest;
import com.ss.android.ugc.core.di.qualifier.Host;
import com.ss.android.ugc.core.di.qualifier.Local;
import com.ss.android.ugc.core.di.qualifier.Remote;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.user.api.OrgUserServiceImpl;
import com.ss.android.ugc.user.ban.BanUserService;
import com.ss.android.ugc.user.block.BlockServiceImpl;
import com.ss.android.ugc.user.datasource.LocalUserDataSource;
import com.ss.android.ugc.user.datasource.UserApiDataSource;
import com.ss.android.ugc.user.datasource.UserManagerImpl;
import com.ss.android.ugc.user.follow.refactor.FollowRelationManager;
import com.ss.android.ugc.user.updater.CacheUserUpdater;
import com.ss.android.ugc.user.updater.UserCenterUpdater;
import com.ss.android.ugc.user.usercenter.UserCenterImpl;
import com.ss.android.ugc.user.ttuser.TTAccountUserCenterImpl;
import com.ss.android.ugc.user.visitor.VisitorManagerImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {
    /**
     * Package-private, and reached by the factory in this package. The capacity is read from the
     * USER_CACHE_SIZE setting when this method runs and is passed to the cache as a plain value.
     */
    @Provides
    @PerApplication
    ExtraCache<Long, IUser> provideUserCache() {
        return new ExtraCacheImpl<>(CoreSettingKeys.USER_CACHE_SIZE.getValue());
    }

    @Guest
    @PerApplication
    @Provides
    public IUserUpdater providerGuestUserUpdater(ExtraCache<Long, IUser> cache) {
        return new CacheUserUpdater(cache);
    }

    @Host
    @PerApplication
    @Provides
    public IUserUpdater providerHostUserUpdater() {
        return new UserCenterUpdater();
    }

    @Local
    @PerApplication
    @Provides
    public UserDataSource providerUserDataSourceLocal(Context context) {
        return new LocalUserDataSource(context);
    }

    @Remote
    @PerApplication
    @Provides
    public UserDataSource providerUserDataSourceApi() {
        return new UserApiDataSource();
    }

    /**
     * Both API bindings ask the ServiceFactory to build an implementation of the interface from
     * its class object.
     */
    @PerApplication
    @Provides
    public UserBlockApi provideBlockApi(ServiceFactory apiFactory) {
        return apiFactory.create(UserBlockApi.class);
    }

    @PerApplication
    @Provides
    public OrgUserApi provideOrgApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(OrgUserApi.class);
    }

    /**
     * Depends on IUserCenter from provideUserCenter, so requesting the org service also builds the
     * user-center chain.
     */
    @Provides
    @PerApplication
    public OrgUserService provideOrgService(OrgUserApi orgUserApi, IUserCenter userCenter) {
        return new OrgUserServiceImpl(orgUserApi, userCenter);
    }

    /**
     * IM is not provided by this module; the block API comes from provideBlockApi and the user
     * center from provideUserCenter.
     */
    @PerApplication
    @Provides
    public BlockService provideBlockService(IM im, IUserCenter userCenter, UserBlockApi blockApi) {
        return new BlockServiceImpl(im, userCenter, blockApi);
    }

    @PerApplication
    @Provides
    public IUserCenter provideUserCenter(ExtraCache<Long, IUser> cache, IUserManager userManager,
                                         @Host IUserUpdater hostUserUpdater, @Guest IUserUpdater guestUserUpdater) {
        return new UserCenterImpl(cache, userManager, hostUserUpdater, guestUserUpdater);
    }

    @PerApplication
    @Provides
    public IUserManager provideUserManager(@Local UserDataSource localDataSource,
                                           @Remote UserDataSource apiDataSource, Context context,@PerApplication ApiRequestHandler apiRequestHandler) {
        return new UserManagerImpl(localDataSource, apiDataSource, context, apiRequestHandler);
    }

    @Provides
    @PerApplication
    public IFollowRelationManager provideFollowRelationManager() {
        return new FollowRelationManager();
    }

    @Provides
    @PerApplication
    public IVisitorManager provideVisitorManager() {
        return new VisitorManagerImpl();
    }

    @PerApplication
    @Provides
    public ITTAccountUserCenter provideTTAccountUserCenter() {
        return new TTAccountUserCenterImpl();
    }

    @PerApplication
    @Provides
    public IBanUserService provideIBanUserService() {
        return new BanUserService();
    }
}
