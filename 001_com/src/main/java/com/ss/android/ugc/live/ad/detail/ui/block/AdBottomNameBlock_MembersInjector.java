/*
 * Dagger members injector that fills an AdBottomNameBlock's inherited dependencies. It holds one
 * Provider per dependency, all fixed at construction. injectMembers resolves them and hands each
 * one to the matching static setter of NameBlockMembersInjector, so the block's fields are written
 * by that shared name-block code, not in this class. Nothing is resolved until injectMembers is
 * called.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.detail.preprofile.ProfilePreloader;
import com.ss.android.ugc.live.detail.ui.block.NameBlockMembersInjector;
import com.ss.android.ugc.live.flash.info.FamilyViewProvider;
import com.ss.android.ugc.live.flash.info.FlashRankingRenderer;
import com.ss.android.ugc.live.flash.info.FlashSendView;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdBottomNameBlock_MembersInjector implements MembersInjector<AdBottomNameBlock> {
   /**
    * Supplies the IUserCenter passed to injectUserCenter.
    */
   private final Provider<IUserCenter> userCenterProvider;
   /**
    * Unlike every other provider here, this one is handed to the block itself instead of being
    * resolved with get().
    */
   private final Provider<AppVersionProvider> hostAppProvider;
   /**
    * Supplies a GuideViewTracker, which is passed to injectPriService.
    */
   private final Provider<GuideViewTracker> priServiceProvider;
   private final Provider<IHSHostConfig> liveConfigProvider;
   private final Provider<IVideoActionMocService> videoActionMocServiceProvider;
   /**
    * Supplies the DetailNavManager passed to injectNavHelper.
    */
   private final Provider<DetailNavManager> navHelperProvider;
   private final Provider<ProfilePreloader> profilePreloaderProvider;
   /**
    * This and the next field supply FlashRankingRenderer and FamilyViewProvider, passed to
    * injectFlashInfoShow and injectFamilyInfoShow.
    */
   private final Provider<FlashRankingRenderer> flashInfoShowProvider;
   private final Provider<FamilyViewProvider> familyInfoShowProvider;
   private final Provider<FlashSendView> flashSendProvider;
   private final Provider<IMobileOAuth> mobileOAuthProvider;
   /**
    * Supplies the VigoUpdateHelper passed to injectVigoUpdateHelper, the last setter called.
    */
   private final Provider<VigoUpdateHelper> vigoUpdateProvider;

   /**
    * Stores the twelve providers without calling any of them, so nothing is resolved at
    * construction.
    */
   public AdBottomNameBlock_MembersInjector(final Provider<IUserCenter> userCenterProvider, final Provider<AppVersionProvider> hostAppProvider, final Provider<GuideViewTracker> priServiceProvider, final Provider<IHSHostConfig> liveConfigProvider, final Provider<IVideoActionMocService> videoActionMocServiceProvider, final Provider<DetailNavManager> navHelperProvider, final Provider<ProfilePreloader> profilePreloaderProvider, final Provider<FlashRankingRenderer> flashInfoShowProvider, final Provider<FamilyViewProvider> familyInfoShowProvider, final Provider<FlashSendView> flashSendProvider, final Provider<IMobileOAuth> mobileOAuthProvider, final Provider<VigoUpdateHelper> vigoUpdateProvider) {
      this.userCenterProvider = userCenterProvider;
      this.hostAppProvider = hostAppProvider;
      this.priServiceProvider = priServiceProvider;
      this.liveConfigProvider = liveConfigProvider;
      this.videoActionMocServiceProvider = videoActionMocServiceProvider;
      this.navHelperProvider = navHelperProvider;
      this.profilePreloaderProvider = profilePreloaderProvider;
      this.flashInfoShowProvider = flashInfoShowProvider;
      this.familyInfoShowProvider = familyInfoShowProvider;
      this.flashSendProvider = flashSendProvider;
      this.mobileOAuthProvider = mobileOAuthProvider;
      this.vigoUpdateProvider = vigoUpdateProvider;
   }

   /**
    * Static factory that forwards its twelve providers, in the same order, to the constructor.
    */
   public static MembersInjector<AdBottomNameBlock> create(final Provider<IUserCenter> userCenterProvider, final Provider<AppVersionProvider> hostAppProvider, final Provider<GuideViewTracker> priServiceProvider, final Provider<IHSHostConfig> liveConfigProvider, final Provider<IVideoActionMocService> videoActionMocServiceProvider, final Provider<DetailNavManager> navHelperProvider, final Provider<ProfilePreloader> profilePreloaderProvider, final Provider<FlashRankingRenderer> flashInfoShowProvider, final Provider<FamilyViewProvider> familyInfoShowProvider, final Provider<FlashSendView> flashSendProvider, final Provider<IMobileOAuth> mobileOAuthProvider, final Provider<VigoUpdateHelper> vigoUpdateProvider) {
      return new AdBottomNameBlock_MembersInjector(userCenterProvider, hostAppProvider, priServiceProvider, liveConfigProvider, videoActionMocServiceProvider, navHelperProvider, profilePreloaderProvider, flashInfoShowProvider, familyInfoShowProvider, flashSendProvider, mobileOAuthProvider, vigoUpdateProvider);
   }

   @Override
   public void injectMembers(final AdBottomNameBlock block) {
      // Each provider except the host app one is resolved once per injectMembers call, so the
      // block gets whatever the provider returns at that moment; the calls follow the field order.
      NameBlockMembersInjector.injectUserCenter(block, this.userCenterProvider.get());
      // The host app is injected as its provider, not as an instance
      NameBlockMembersInjector.injectHostApp(block, this.hostAppProvider);
      NameBlockMembersInjector.injectPriService(block, this.priServiceProvider.get());
      NameBlockMembersInjector.injectLiveConfig(block, this.liveConfigProvider.get());
      NameBlockMembersInjector.injectVideoActionMocService(block, this.videoActionMocServiceProvider.get());
      NameBlockMembersInjector.injectNavHelper(block, this.navHelperProvider.get());
      NameBlockMembersInjector.injectProfilePreloader(block, this.profilePreloaderProvider.get());
      NameBlockMembersInjector.injectFlashInfoShow(block, this.flashInfoShowProvider.get());
      NameBlockMembersInjector.injectFamilyInfoShow(block, this.familyInfoShowProvider.get());
      NameBlockMembersInjector.injectFlashSend(block, this.flashSendProvider.get());
      NameBlockMembersInjector.injectMobileOAuth(block, this.mobileOAuthProvider.get());
      // If a provider throws partway through, the setters already called have written their fields
      // and the rest are left unset.
      NameBlockMembersInjector.injectVigoUpdateHelper(block, this.vigoUpdateProvider.get());
   }
}
