/*
 * Injects the like block with the user center, the shared POI detail data center and a members
 * injector for share handlers. The provider fields are final and set only in the constructor,
 * which create wraps. injectMembers fetches one value from each provider and passes it to a static
 * setter. The setters write the block's fields with no checks, so code in this package can call
 * them with ready values and skip the providers.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoShareHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoiVideoBlockMembersInjector implements MembersInjector<PoiVideoLikeBlock> {
    private final Provider<IUserCenter> userCenterProvider;
    /**
     * Bound to the same PoiDetailDataCenter type that CacheBlockMembersInjector puts into the
     * comment block's cacheData field. Whether both blocks see one instance depends on that
     * binding's scope.
     */
    private final Provider<PoiDetailDataCenter> communityDataCenterProvider;
    private final Provider<MembersInjector<PoiVideoShareHandler>> shareOperatorProvider;

    @Override
    public void injectMembers(PoiVideoLikeBlock instance) {
        // The order is user center, data center, share injector. A provider that throws stops
        // injection and leaves the later fields unset.
        PoiVideoBlockMembersInjector.injectUserCenter(instance, this.userCenterProvider.get());
        PoiVideoBlockMembersInjector.injectCommunityDataCenter(instance, this.communityDataCenterProvider.get());
        PoiVideoBlockMembersInjector.injectShareOperatorMembersInjector(instance, this.shareOperatorProvider.get());
    }

    public static void injectCommunityDataCenter(PoiVideoLikeBlock instance, PoiDetailDataCenter communityDataCenter) {
        instance.communityDataCenter = communityDataCenter;
    }

    public static void injectShareOperatorMembersInjector(PoiVideoLikeBlock instance, MembersInjector<PoiVideoShareHandler> shareOperatorMembersInjector) {
        instance.shareOperatorMembersInjector = shareOperatorMembersInjector;
    }

    public static void injectUserCenter(PoiVideoLikeBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static MembersInjector<PoiVideoLikeBlock> create(Provider<IUserCenter> userCenterProvider, Provider<PoiDetailDataCenter> communityDataCenterProvider, Provider<MembersInjector<PoiVideoShareHandler>> shareOperatorProvider) {
        return new PoiVideoBlockMembersInjector(userCenterProvider, communityDataCenterProvider, shareOperatorProvider);
    }

    public PoiVideoBlockMembersInjector(Provider<IUserCenter> userCenterProvider, Provider<PoiDetailDataCenter> communityDataCenterProvider, Provider<MembersInjector<PoiVideoShareHandler>> shareOperatorProvider) {
        this.userCenterProvider = userCenterProvider;
        this.communityDataCenterProvider = communityDataCenterProvider;
        this.shareOperatorProvider = shareOperatorProvider;
    }
}
