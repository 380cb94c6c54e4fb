/*
 * Dagger members injector for SymphonyAuthorBlock: the constructor or create stores twelve
 * providers, and injectMembers later pulls one value from each into a block instance. It does not
 * write any fields itself. Every value goes through a static setter of NameBlockMembersInjector.
 * All but the host-app provider are resolved with get() at injection time, so whether a block gets
 * a fresh or a shared object depends on how each provider is scoped.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.user.IUserCenter;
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

/**
 * Holds nothing but the providers and touches no block until injectMembers is called, so
 * constructing it has no side effects.
 */
public final class AdAuthorBlockInjector implements MembersInjector<SymphonyAuthorBlock> {
    /**
     * Providers are kept unresolved; nothing is fetched from them until injectMembers runs, and
     * each injectMembers call fetches again.
     */
    private final Provider<IUserCenter> userCenter;
    private final Provider<AppVersionProvider> hostApp;
    private final Provider<GuideViewTracker> priService;
    private final Provider<IHSHostConfig> liveConfig;
    private final Provider<IVideoActionMocService> videoActionMocService;
    private final Provider<DetailNavManager> navHelper;
    private final Provider<ProfilePreloader> profilePreloader;
    private final Provider<FlashRankingRenderer> flashInfoShow;
    private final Provider<FamilyViewProvider> familyInfoShow;
    private final Provider<FlashSendView> flashSend;
    private final Provider<IMobileOAuth> mobileOAuth;
    private final Provider<VigoUpdateHelper> vigoUpdateHelper;

    /**
     * Stores each provider as given with no null checks; a null provider only fails later, when
     * injectMembers calls get() on it, except hostApp, which is passed along as is.
     */
    public AdAuthorBlockInjector(
            Provider<IUserCenter> userCenter,
            Provider<AppVersionProvider> hostApp,
            Provider<GuideViewTracker> priService,
            Provider<IHSHostConfig> liveConfig,
            Provider<IVideoActionMocService> videoActionMocService,
            Provider<DetailNavManager> navHelper,
            Provider<ProfilePreloader> profilePreloader,
            Provider<FlashRankingRenderer> flashInfoShow,
            Provider<FamilyViewProvider> familyInfoShow,
            Provider<FlashSendView> flashSend,
            Provider<IMobileOAuth> mobileOAuth,
            Provider<VigoUpdateHelper> vigoUpdateHelper
    ) {
        this.userCenter = userCenter;
        this.hostApp = hostApp;
        this.priService = priService;
        this.liveConfig = liveConfig;
        this.videoActionMocService = videoActionMocService;
        this.navHelper = navHelper;
        this.profilePreloader = profilePreloader;
        this.flashInfoShow = flashInfoShow;
        this.familyInfoShow = familyInfoShow;
        this.flashSend = flashSend;
        this.mobileOAuth = mobileOAuth;
        this.vigoUpdateHelper = vigoUpdateHelper;
    }

    /**
     * Takes the same twelve providers in the same order as the constructor and returns the
     * MembersInjector interface, so callers do not depend on this concrete class.
     */
    public static MembersInjector<SymphonyAuthorBlock> create(
            Provider<IUserCenter> userCenter,
            Provider<AppVersionProvider> hostApp,
            Provider<GuideViewTracker> priService,
            Provider<IHSHostConfig> liveConfig,
            Provider<IVideoActionMocService> videoActionMocService,
            Provider<DetailNavManager> navHelper,
            Provider<ProfilePreloader> profilePreloader,
            Provider<FlashRankingRenderer> flashInfoShow,
            Provider<FamilyViewProvider> familyInfoShow,
            Provider<FlashSendView> flashSend,
            Provider<IMobileOAuth> mobileOAuth,
            Provider<VigoUpdateHelper> vigoUpdateHelper
    ) {
        return new AdAuthorBlockInjector(
                userCenter,
                hostApp,
                priService,
                liveConfig,
                videoActionMocService,
                navHelper,
                profilePreloader,
                flashInfoShow,
                familyInfoShow,
                flashSend,
                mobileOAuth,
                vigoUpdateHelper
        );
    }

    /**
     * Fills the dependencies in field order; if any get() throws, the setters after it never run
     * and the instance is left partly injected.
     */
    @Override
    public void injectMembers(SymphonyAuthorBlock instance) {
        NameBlockMembersInjector.injectUserCenter(instance, userCenter.get());
        // Unlike every other line here, the provider itself is handed over instead of
        // hostApp.get(), so this method never resolves an AppVersionProvider.
        NameBlockMembersInjector.injectHostApp(instance, hostApp);
        NameBlockMembersInjector.injectPriService(instance, priService.get());
        NameBlockMembersInjector.injectLiveConfig(instance, liveConfig.get());
        NameBlockMembersInjector.injectVideoActionMocService(instance, videoActionMocService.get());
        NameBlockMembersInjector.injectNavHelper(instance, navHelper.get());
        NameBlockMembersInjector.injectProfilePreloader(instance, profilePreloader.get());
        NameBlockMembersInjector.injectFlashInfoShow(instance, flashInfoShow.get());
        NameBlockMembersInjector.injectFamilyInfoShow(instance, familyInfoShow.get());
        NameBlockMembersInjector.injectFlashSend(instance, flashSend.get());
        NameBlockMembersInjector.injectMobileOAuth(instance, mobileOAuth.get());
        NameBlockMembersInjector.injectVigoUpdateHelper(instance, vigoUpdateHelper.get());
    }
}
