/*
 * Binds what the user's own profile screen needs. Block member injectors go into a map keyed by
 * block class. Several ViewModels go into a map keyed by ViewModel class. A user-profile
 * repository is backed by a network API. The repository chain runs from ServiceFactory to
 * UserProfileApi to UserProfileRepositoryImpl to ProfileViewModel, and PerFragment scoping lets
 * everything injected from one scoped component share each of those instances. The block bindings
 * return their injectors unchanged; the BlockKey lets the block system look up how to inject a
 * block by its class. The bindings of MineBlockModule are included alongside these.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.commerce.commodity.AbsCommodityViewModel;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.detail.preprofile.PreProfileMonitor;
import com.ss.android.ugc.live.profile.block.MyProfileGuideBlock;
import com.ss.android.ugc.live.profile.block.MyProfileToolBarBlock;
import com.ss.android.ugc.live.profile.invite.FriendRedPointViewModel;
import com.ss.android.ugc.live.profile.invite.InviteRedPointRepository;
import com.ss.android.ugc.live.profile.myprofile.block.DiversionTipsBlock;
import com.ss.android.ugc.live.profile.myprofile.block.InsTipBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileCollectionBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileFlowMemoryBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileHeadBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileMusicCollectBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileOtherItemsBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileWalletBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyRFansGroupBlock;
import com.ss.android.ugc.live.profile.myprofile.block.VisitorTipBlock;
import com.ss.android.ugc.live.profile.myprofilev2.MineBlockModule;
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel;
import com.ss.android.ugc.live.profile.userprofile.api.UserProfileApi;
import com.ss.android.ugc.live.profile.userprofile.repository.UserProfileRepository;
import com.ss.android.ugc.live.profile.userprofile.repository.UserProfileRepositoryImpl;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module(
    includes = {MineBlockModule.class}
)
public class MyProfileModule {

    // The map key is ShareToCopyLinkViewModel, which is what lookups use, while the method name
    // speaks of short URLs. PerFragment keeps one instance per scoped component, built from the
    // user center and the short-URL service.
    @Provides
    @IntoMap
    @ViewModelKey(ShareToCopyLinkViewModel.class)
    @PerFragment
    public ViewModel provideShareToShortUrlViewModel(IUserCenter userCenter, ShortUrlService shortUrlService) {
        return new ShareToCopyLinkViewModel(userCenter, shortUrlService);
    }

    // Each block binding in this module returns the injector it receives, and IntoMap places it
    // under its BlockKey class. Dagger rejects two entries with the same key in one map, so each
    // block class can appear only once. MyProfileHeadV2BlockFactory calls this method by name.
    @BlockKey(MyProfileHeadBlock.class)
    @Provides
    @IntoMap
    public MembersInjector provideMyProfileHeadV2Block(MembersInjector<MyProfileHeadBlock> injector) {
        return injector;
    }

    // The block bindings that follow have no scope annotation, so their injectors are requested
    // anew each time the map is built.
    @BlockKey(MyProfileOtherItemsBlock.class)
    @Provides
    @IntoMap
    public MembersInjector provideMyProfileOtherItemsBlock(MembersInjector<MyProfileOtherItemsBlock> injector) {
        return injector;
    }

    @BlockKey(MyProfileFlowMemoryBlock.class)
    @Provides
    @IntoMap
    public MembersInjector provideMyProfileFlowMemoryBlock(MembersInjector<MyProfileFlowMemoryBlock> injector) {
        return injector;
    }

    // This uses the pro prefix rather than provide. MyRFansGroupBlockFactory calls it by this
    // exact name, so renaming it means changing both places.
    @BlockKey(MyRFansGroupBlock.class)
    @Provides
    @IntoMap
    public MembersInjector proMyRFansGroupBlock(MembersInjector<MyRFansGroupBlock> injector) {
        return injector;
    }

    @BlockKey(InsTipBlock.class)
    @Provides
    @IntoMap
    public MembersInjector provideInsTipBlock(MembersInjector<InsTipBlock> injector) {
        return injector;
    }

    @BlockKey(MyProfileCollectionBlock.class)
    @Provides
    @IntoMap
    public MembersInjector provideMyProfileCollectionBlock(MembersInjector<MyProfileCollectionBlock> injector) {
        return injector;
    }

    @BlockKey(MyProfileMusicCollectBlock.class)
    @Provides
    @IntoMap
    public MembersInjector provideMyProfileMusicCollectBlock(MembersInjector<MyProfileMusicCollectBlock> injector) {
        return injector;
    }

    @BlockKey(MyProfileWalletBlock.class)
    @Provides
    @IntoMap
    public MembersInjector provideMyProfileWalletBlock(MembersInjector<MyProfileWalletBlock> injector) {
        return injector;
    }

    // The method name repeats Block, but the map key is simply VisitorTipBlock.
    @BlockKey(VisitorTipBlock.class)
    @Provides
    @IntoMap
    public MembersInjector provideVisitorTipBlockBlock(MembersInjector<VisitorTipBlock> injector) {
        return injector;
    }

    // The method name starts with provides rather than provide, and DiversionTipsBlock is keyed
    // like the others.
    @BlockKey(DiversionTipsBlock.class)
    @Provides
    @IntoMap
    public MembersInjector providesDiversionTipsBlock(MembersInjector<DiversionTipsBlock> injector) {
        return injector;
    }
    // MyProfileGuideBlock and MyProfileToolBarBlock come from the profile.block package, but they
    // join the same map as the myprofile blocks.
    @BlockKey(MyProfileGuideBlock.class)
    @Provides
    @IntoMap
    public MembersInjector provideMyProfileGuideBlock(MembersInjector<MyProfileGuideBlock> injector) {
        return injector;
    }

    @BlockKey(MyProfileToolBarBlock.class)
    @Provides
    @IntoMap
    public MembersInjector provideMyProfileToolBarBlock(MembersInjector<MyProfileToolBarBlock> injector) {
        return injector;
    }

    // This needs the UserProfileApi that provideRecUserApi below supplies. PerFragment keeps one
    // repository per scoped component, so ProfileViewModel and any other consumer share it.
    @PerFragment
    @Provides
    public UserProfileRepository provideRecUserRepository(UserProfileApi userProfileApi) {
        return new UserProfileRepositoryImpl(userProfileApi);
    }

    // ServiceFactory.create builds an implementation of the UserProfileApi interface, and the
    // scope stops it from being rebuilt for every request in the component.
    @PerFragment
    @Provides
    public UserProfileApi provideRecUserApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(UserProfileApi.class);
    }

    // This takes no parameters and instead reaches the global graph through
    // GraphProvider.combinationGraph() and its commerce service when first requested, so that
    // graph must already be set up. The key is AbsCommodityViewModel, whatever concrete type is
    // returned.
    @Provides
    @PerFragment
    @IntoMap
    @ViewModelKey(AbsCommodityViewModel.class)
    public ViewModel provideCommercialViewModel() {
        return GraphProvider.combinationGraph().provideICommerceService().provideCommercialViewModel();
    }

    // This receives the scoped UserProfileRepository from provideRecUserRepository, along with the
    // user center and the pre-profile monitor, so the ViewModel works on the same repository as
    // the rest of the scope.
    @Provides
    @PerFragment
    @IntoMap
    @ViewModelKey(ProfileViewModel.class)
    public ViewModel provideUserProfileViewModel(IUserCenter userCenter, UserProfileRepository userProfileRepository, PreProfileMonitor prePorfileMonitor) {
        return new ProfileViewModel(userCenter, userProfileRepository, prePorfileMonitor);
    }

    // Both arguments come from bindings outside this module. FriendRedPointViewModelFactory
    // resolves them from providers before calling this method.
    @Provides
    @PerFragment
    @IntoMap
    @ViewModelKey(FriendRedPointViewModel.class)
    public ViewModel provideFriendRedPointViewModel(ContactsUploadManager contactsUploadManager, InviteRedPointRepository redPointRepository) {
        return new FriendRedPointViewModel(contactsUploadManager, redPointRepository);
    }
}
