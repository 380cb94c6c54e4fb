/*
 * Declares Dagger bindings for the privacy blocks: an activity-scoped SyncApi built from
 * ServiceFactory, an activity-scoped SyncRepository wrapping that API, and a map of members
 * injectors keyed by block class. The repository binding takes the API binding as input, so the
 * graph resolves the API first. Each map entry returns its injector unchanged; the class in
 * @BlockKey decides the map key, and the raw MembersInjector return type lets injectors for
 * different block classes share one map value type.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.manager.bind.api.SyncApi;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepository;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepositoryImpl;
import com.ss.android.ugc.live.manager.privacy.block.ChatFoldStrangerBlock;
import com.ss.android.ugc.live.manager.privacy.block.ChatRestrictionRangeBlock;
import com.ss.android.ugc.live.manager.privacy.block.CommentPermissionBlock;
import com.ss.android.ugc.live.manager.privacy.block.DetailActionHideBlock;
import com.ss.android.ugc.live.manager.privacy.block.FindByContactsBlock;
import com.ss.android.ugc.live.manager.privacy.block.FlowMemoryShowBlock;
import com.ss.android.ugc.live.manager.privacy.block.FollowerCommentBlock;
import com.ss.android.ugc.live.manager.privacy.block.GossipShowBlock;
import com.ss.android.ugc.live.manager.privacy.block.HideCircleInProfileBlock;
import com.ss.android.ugc.live.manager.privacy.block.HideVisitorProfileHistoryBlock;
import com.ss.android.ugc.live.manager.privacy.block.LocationShowBlock;
import com.ss.android.ugc.live.manager.privacy.block.PreUploadShowBlock;
import com.ss.android.ugc.live.manager.privacy.block.StrangerCommentBlock;
import com.ss.android.ugc.live.manager.privacy.block.SyncAwemeBlock;
import com.ss.android.ugc.live.manager.privacy.block.SyncToutiaoBlock;
import com.ss.android.ugc.live.manager.privacy.block.TitlebarBlock;
import com.ss.android.ugc.live.manager.privacy.block.VideoDownloadBlock;
import com.ss.android.ugc.live.manager.privacy.block.VideoDownloadShareBlock;
import com.ss.android.ugc.live.manager.privacy.block.FavoritePermissionBlock;
import com.ss.android.ugc.live.manager.privacy.block.FollowPermissionBlock;
import com.ss.android.ugc.live.manager.privacy.block.MessagePermissionBlock;
import com.ss.android.ugc.live.manager.privacy.block.PrivateAccountBlock;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class PrivacyModule2 {

    @Provides
    @PerActivity
    public SyncApi provideBindApi(ServiceFactory api) {
        return api.create(SyncApi.class);
    }

    @Provides
    @PerActivity
    public SyncRepository provideBindRepository(SyncApi bindApi) {
        // The binding is declared as the SyncRepository interface while SyncRepositoryImpl is the
        // concrete class, so consumers depend only on the interface.
        return new SyncRepositoryImpl(bindApi);
    }

    @Provides
    @IntoMap
    @BlockKey(DetailActionHideBlock.class)
    public MembersInjector provideDetailActionHideBlock(
        MembersInjector<DetailActionHideBlock> injector) {
        return injector;
    }

    /**
     * No scope annotation here, so this injector binding is not cached per activity, unlike the
     * API and repository.
     */
    @Provides
    @IntoMap
    @BlockKey(SyncToutiaoBlock.class)
    public MembersInjector provideSyncToutiaoBlock(
        MembersInjector<SyncToutiaoBlock> injector) {
        return injector;
    }

    /**
     * Keyed by SyncAwemeBlock; it lives in the same map as the other blocks and is looked up only
     * by that class.
     */
    @Provides
    @IntoMap
    @BlockKey(SyncAwemeBlock.class)
    public MembersInjector provideSyncAwemeBlock(
        MembersInjector<SyncAwemeBlock> injector) {
        return injector;
    }

    /**
     * VideoDownloadShareBlock and VideoDownloadBlock are separate keys, so each class gets its own
     * entry.
     */
    @Provides
    @IntoMap
    @BlockKey(VideoDownloadShareBlock.class)
    public MembersInjector provideVideoDownloadShareBlock(
        MembersInjector<VideoDownloadShareBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(VideoDownloadBlock.class)
    public MembersInjector provideVideoDownloadBlock(
        MembersInjector<VideoDownloadBlock> injector) {
        return injector;
    }

    /**
     * The map treats every keyed block alike; TitlebarBlock gets no special handling here.
     */
    @Provides
    @IntoMap
    @BlockKey(TitlebarBlock.class)
    public MembersInjector provideTitlebarBlock(MembersInjector<TitlebarBlock> injector) {
        return injector;
    }

    /**
     * Keyed by PrivateAccountBlock, with the injector passed through unchanged.
     */
    @Provides
    @IntoMap
    @BlockKey(PrivateAccountBlock.class)
    public MembersInjector providePrivateAccountBlock(
        MembersInjector<PrivateAccountBlock> injector) {
        return injector;
    }

    /**
     * The key is FollowPermissionBlock even though the method name says
     * FollowingFollowerPermission; lookups go by the key class, not the method name.
     */
    @Provides
    @IntoMap
    @BlockKey(FollowPermissionBlock.class)
    public MembersInjector provideFollowingFollowerPermission(
        MembersInjector<FollowPermissionBlock> injector) {
        return injector;
    }

    /**
     * MessagePermissionBlock entry; its key must stay distinct from every other block class in
     * this module.
     */
    @Provides
    @IntoMap
    @BlockKey(MessagePermissionBlock.class)
    public MembersInjector provideMessagePermissionBlock(
        MembersInjector<MessagePermissionBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(CommentPermissionBlock.class)
    public MembersInjector provideCommentPermissionBlock(
        MembersInjector<CommentPermissionBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(FavoritePermissionBlock.class)
    public MembersInjector provideFavoritePermissionBlock(
        MembersInjector<FavoritePermissionBlock> injector) {
        return injector;
    }


    /**
     * Keyed by FindByContactsBlock; removing this method leaves the map without an injector for
     * that class.
     */
    @Provides
    @IntoMap
    @BlockKey(FindByContactsBlock.class)
    public MembersInjector provideFindByContactsBlock(
        MembersInjector<FindByContactsBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(GossipShowBlock.class)
    public MembersInjector provideGossipShowBlock(
        MembersInjector<GossipShowBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(LocationShowBlock.class)
    public MembersInjector provideLocationShowBlock(
        MembersInjector<LocationShowBlock> injector) {
        return injector;
    }

    /**
     * The key class is HideVisitorProfileHistoryBlock, matching the injector's type parameter,
     * which keeps the entry and its injector consistent.
     */
    @Provides
    @IntoMap
    @BlockKey(HideVisitorProfileHistoryBlock.class)
    public MembersInjector provideHideVisitorProfileHistoryBlock(
        MembersInjector<HideVisitorProfileHistoryBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(HideCircleInProfileBlock.class)
    public MembersInjector provideHideProfileJoinedCirclesBlock(
        MembersInjector<HideCircleInProfileBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(FlowMemoryShowBlock.class)
    public MembersInjector provideFlowMemoryShowBlock(
        MembersInjector<FlowMemoryShowBlock> injector) {
        return injector;
    }

    /**
     * StrangerCommentBlock and FollowerCommentBlock are keyed separately, so their injectors never
     * collide in the map.
     */
    @Provides
    @IntoMap
    @BlockKey(StrangerCommentBlock.class)
    public MembersInjector provideStrangerCommentBlock(
        MembersInjector<StrangerCommentBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(FollowerCommentBlock.class)
    public MembersInjector provideFollowerCommentBlock(
        MembersInjector<FollowerCommentBlock> injector) {
        return injector;
    }

    /**
     * Keyed by ChatRestrictionRangeBlock; the injector passes through unchanged like the others.
     */
    @Provides
    @IntoMap
    @BlockKey(ChatRestrictionRangeBlock.class)
    public MembersInjector provideChatRestrictionRangeBlock(
        MembersInjector<ChatRestrictionRangeBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(ChatFoldStrangerBlock.class)
    public MembersInjector provideChatFoldStrangerBlock(
        MembersInjector<ChatFoldStrangerBlock> injector) {
        return injector;
    }

    @Provides
    @IntoMap
    @BlockKey(PreUploadShowBlock.class)
    public MembersInjector providePreUploadShowBlock(
        MembersInjector<PreUploadShowBlock> injector) {
        return injector;
    }
}
