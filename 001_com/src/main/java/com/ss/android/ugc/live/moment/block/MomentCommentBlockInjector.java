/*
 * Dagger members injector for CommunityLikeCommentBlock that sets four fields: the user center,
 * the community media repository, a ShowTrigger stored as commentGuideHelper, and a members
 * injector for HashTagShareHelper. injectMembers reads each of the four providers once per call
 * and routes the values through the matching static setters. Those setters assign the block's
 * package-visible fields directly. create builds an instance from the providers, and the setters
 * can be used alone when the values are already held.
 */
package com.ss.android.ugc.live.moment.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.trigger.ShowTrigger;
import com.ss.android.ugc.live.community.widgets.likes.HashTagShareHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MomentCommentBlockInjector implements MembersInjector<CommunityLikeCommentBlock> {
    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<CommunityMediaRepository> communityDataCenterProvider;

    private final Provider<ShowTrigger> commentGuideHelperProvider;

    /**
     * Supplies an injector rather than a HashTagShareHelper, so the block receives the means to
     * fill helper instances instead of a ready helper.
     */
    private final Provider<MembersInjector<HashTagShareHelper>> shareOperatorInjectorProvider;

    public MomentCommentBlockInjector(Provider<IUserCenter> userCenterProvider,
            Provider<CommunityMediaRepository> communityDataCenterProvider,
            Provider<ShowTrigger> commentGuideHelperProvider,
            Provider<MembersInjector<HashTagShareHelper>> shareOperatorInjectorProvider) {
        this.userCenterProvider = userCenterProvider;
        this.communityDataCenterProvider = communityDataCenterProvider;
        this.commentGuideHelperProvider = commentGuideHelperProvider;
        this.shareOperatorInjectorProvider = shareOperatorInjectorProvider;
    }

    /**
     * No setter reads another field, so reordering these calls changes only the order in which the
     * providers are asked.
     */
    @Override
    public void injectMembers(CommunityLikeCommentBlock instance) {
        injectUserCenter(instance, userCenterProvider.get());
        injectCommunityDataCenter(instance, communityDataCenterProvider.get());
        injectCommentGuideHelper(instance, commentGuideHelperProvider.get());
        injectShareOperatorMembersInjector(instance, shareOperatorInjectorProvider.get());
    }

    public static MembersInjector<CommunityLikeCommentBlock> create(
            Provider<IUserCenter> userCenterProvider,
            Provider<CommunityMediaRepository> communityDataCenterProvider,
            Provider<ShowTrigger> commentGuideHelperProvider,
            Provider<MembersInjector<HashTagShareHelper>> shareOperatorInjectorProvider) {
        return new MomentCommentBlockInjector(userCenterProvider, communityDataCenterProvider, commentGuideHelperProvider, shareOperatorInjectorProvider);
    }

    public static void injectUserCenter(CommunityLikeCommentBlock instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectCommunityDataCenter(CommunityLikeCommentBlock instance,
            CommunityMediaRepository communityDataCenter) {
        instance.communityDataCenter = communityDataCenter;
    }

    /**
     * The ShowTrigger value lands in the field named commentGuideHelper; the names differ, so
     * search by type when tracing it.
     */
    public static void injectCommentGuideHelper(CommunityLikeCommentBlock instance,
            ShowTrigger commentGuideHelper) {
        instance.commentGuideHelper = commentGuideHelper;
    }

    public static void injectShareOperatorMembersInjector(CommunityLikeCommentBlock instance,
            MembersInjector<HashTagShareHelper> shareOperatorMembersInjector) {
        instance.shareOperatorMembersInjector = shareOperatorMembersInjector;
    }
}
