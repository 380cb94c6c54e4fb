/*
 * Dagger members injector for MomentHeaderBlock that sets four fields: a members injector for
 * HashTagShareHelper, the user center, login, and the community media repository stored as
 * cacheData. injectMembers reads each provider once per call, in that order, and hands the values
 * to the static setters. Those setters write the block's package-visible fields directly. create
 * wraps the four providers in a new injector.
 */
package com.ss.android.ugc.live.moment.block;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.widgets.likes.HashTagShareHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MomentShareBlockInjector implements MembersInjector<MomentHeaderBlock> {
    /**
     * Yields an injector for HashTagShareHelper rather than a helper, so the header block gets a
     * way to fill helpers instead of a ready one.
     */
    private final Provider<MembersInjector<HashTagShareHelper>> shareOperatorInjectorProvider;

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<ILogin> loginProvider;

    private final Provider<CommunityMediaRepository> cacheDataProvider;

    public MomentShareBlockInjector(
            Provider<MembersInjector<HashTagShareHelper>> shareOperatorInjectorProvider,
            Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider,
            Provider<CommunityMediaRepository> cacheDataProvider) {
        this.shareOperatorInjectorProvider = shareOperatorInjectorProvider;
        this.userCenterProvider = userCenterProvider;
        this.loginProvider = loginProvider;
        this.cacheDataProvider = cacheDataProvider;
    }

    /**
     * No field depends on another, so the order only affects the sequence of provider lookups.
     */
    @Override
    public void injectMembers(MomentHeaderBlock instance) {
        injectShareOperatorMembersInjector(instance, shareOperatorInjectorProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectLogin(instance, loginProvider.get());
        injectCacheData(instance, cacheDataProvider.get());
    }

    public static MembersInjector<MomentHeaderBlock> create(
            Provider<MembersInjector<HashTagShareHelper>> shareOperatorInjectorProvider,
            Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider,
            Provider<CommunityMediaRepository> cacheDataProvider) {
        return new MomentShareBlockInjector(shareOperatorInjectorProvider, userCenterProvider, loginProvider, cacheDataProvider);
    }

    public static void injectShareOperatorMembersInjector(MomentHeaderBlock instance,
            MembersInjector<HashTagShareHelper> shareOperatorMembersInjector) {
        instance.shareOperatorMembersInjector = shareOperatorMembersInjector;
    }

    public static void injectUserCenter(MomentHeaderBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectLogin(MomentHeaderBlock instance, ILogin login) {
        instance.login = login;
    }

    /**
     * The repository is stored under the name cacheData, the same field name
     * MomentCacheBlockInjector uses for MomentCommentBlock.
     */
    public static void injectCacheData(MomentHeaderBlock instance,
            CommunityMediaRepository cacheData) {
        instance.cacheData = cacheData;
    }
}
