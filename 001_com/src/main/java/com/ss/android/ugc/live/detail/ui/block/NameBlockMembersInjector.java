/*
 * Dagger members injector that sets twelve dependencies on a DetailBottomNameBlock. The
 * constructor and create only keep the providers. injectMembers then calls one static setter per
 * dependency in a fixed order. Eleven setters get a value from provider.get(); the setter for the
 * AppVersionProvider dependency gets the provider itself. Each static setter writes one
 * package-visible field of the block and can be used without an injector instance.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.detail.preprofile.ProfilePreloader;
import com.ss.android.ugc.live.flash.info.FamilyViewProvider;
import com.ss.android.ugc.live.flash.info.FlashRankingRenderer;
import com.ss.android.ugc.live.flash.info.FlashSendView;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class NameBlockMembersInjector implements MembersInjector<DetailBottomNameBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  /**
   * Unlike the other fields, this provider is handed to the block as is rather than resolved here.
   */
  private final Provider<AppVersionProvider> hostAppProvider;

  private final Provider<GuideViewTracker> priServiceProvider;

  private final Provider<IHSHostConfig> liveConfigProvider;

  private final Provider<IVideoActionMocService> videoActionMocServiceProvider;

  private final Provider<DetailNavManager> navHelperProvider;

  private final Provider<ProfilePreloader> profilePreloaderProvider;

  private final Provider<FlashRankingRenderer> flashInfoProvider;

  private final Provider<FamilyViewProvider> familyInfoProvider;

  private final Provider<FlashSendView> flashSendProvider;

  private final Provider<IMobileOAuth> mobileOAuthProvider;

  private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;

  /**
   * Stores the twelve providers without calling any of them, so nothing is created before
   * injectMembers runs.
   */
  public NameBlockMembersInjector(
      Provider<IUserCenter> userCenterProvider, Provider<AppVersionProvider> hostAppProvider,
      Provider<GuideViewTracker> priServiceProvider,
      Provider<IHSHostConfig> liveConfigProvider,
      Provider<IVideoActionMocService> videoActionMocServiceProvider,
      Provider<DetailNavManager> navHelperProvider,
      Provider<ProfilePreloader> profilePreloaderProvider,
      Provider<FlashRankingRenderer> flashInfoProvider,
      Provider<FamilyViewProvider> familyInfoProvider, Provider<FlashSendView> flashSendProvider,
      Provider<IMobileOAuth> mobileOAuthProvider,
      Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
    this.userCenterProvider = userCenterProvider;
    this.hostAppProvider = hostAppProvider;
    this.priServiceProvider = priServiceProvider;
    this.liveConfigProvider = liveConfigProvider;
    this.videoActionMocServiceProvider = videoActionMocServiceProvider;
    this.navHelperProvider = navHelperProvider;
    this.profilePreloaderProvider = profilePreloaderProvider;
    this.flashInfoProvider = flashInfoProvider;
    this.familyInfoProvider = familyInfoProvider;
    this.flashSendProvider = flashSendProvider;
    this.mobileOAuthProvider = mobileOAuthProvider;
    this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
  }

  /**
   * Factory entry point that takes the same providers in the same order as the constructor.
   */
  public static MembersInjector<DetailBottomNameBlock> create(
      Provider<IUserCenter> userCenterProvider, Provider<AppVersionProvider> hostAppProvider,
      Provider<GuideViewTracker> priServiceProvider,
      Provider<IHSHostConfig> liveConfigProvider,
      Provider<IVideoActionMocService> videoActionMocServiceProvider,
      Provider<DetailNavManager> navHelperProvider,
      Provider<ProfilePreloader> profilePreloaderProvider,
      Provider<FlashRankingRenderer> flashInfoProvider,
      Provider<FamilyViewProvider> familyInfoProvider, Provider<FlashSendView> flashSendProvider,
      Provider<IMobileOAuth> mobileOAuthProvider,
      Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
    // Arguments are positional. Every provider has a distinct type argument, so passing two in the
    // wrong order fails to compile.
    return new NameBlockMembersInjector(userCenterProvider, hostAppProvider, priServiceProvider, liveConfigProvider, videoActionMocServiceProvider, navHelperProvider, profilePreloaderProvider, flashInfoProvider, familyInfoProvider, flashSendProvider, mobileOAuthProvider, vigoUpdateHelperProvider);
  }

  @Override
  public void injectMembers(DetailBottomNameBlock instance) {
    // The setters run one after another. If a provider's get throws, the fields for the setters
    // after it stay unset on the instance.
    injectUserCenter(instance, userCenterProvider.get());
    // This is the only dependency passed as a Provider, so the block decides when to call get and
    // how often.
    injectHostApp(instance, hostAppProvider);
    injectPriService(instance, priServiceProvider.get());
    injectLiveConfig(instance, liveConfigProvider.get());
    injectVideoActionMocService(instance, videoActionMocServiceProvider.get());
    injectNavHelper(instance, navHelperProvider.get());
    injectProfilePreloader(instance, profilePreloaderProvider.get());
    injectFlashInfoShow(instance, flashInfoProvider.get());
    injectFamilyInfoShow(instance, familyInfoProvider.get());
    injectFlashSend(instance, flashSendProvider.get());
    injectMobileOAuth(instance, mobileOAuthProvider.get());
    injectVigoUpdateHelper(instance, vigoUpdateHelperProvider.get());
  }

  /**
   * Stores the resolved user center. A later injectMembers call on the same block overwrites it.
   */
  public static void injectUserCenter(DetailBottomNameBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectHostApp(DetailBottomNameBlock instance, Provider<AppVersionProvider> hostApp) {
    // The parameter is named hostApp but ends up in guideServiceProvider. Setter, parameter and
    // field names differ across this class, so trace usages by the target field.
    instance.guideServiceProvider = hostApp;
  }

  public static void injectPriService(DetailBottomNameBlock instance, GuideViewTracker priService) {
    // The GuideViewTracker goes into guideManager, not into a field named after priService.
    instance.guideManager = priService;
  }

  public static void injectLiveConfig(DetailBottomNameBlock instance, IHSHostConfig liveConfig) {
    // The IHSHostConfig named liveConfig here is stored as hostConfig on the block.
    instance.hostConfig = liveConfig;
  }

  public static void injectVideoActionMocService(
      DetailBottomNameBlock instance, IVideoActionMocService videoActionMocService) {
    instance.videoActionMocService = videoActionMocService;
  }

  public static void injectNavHelper(DetailBottomNameBlock instance, DetailNavManager navHelper) {
    // The DetailNavManager is stored under detailNavigator.
    instance.detailNavigator = navHelper;
  }

  public static void injectProfilePreloader(
      DetailBottomNameBlock instance, ProfilePreloader profilePreloader) {
    // The ProfilePreloader is stored under preProfileLoader.
    instance.preProfileLoader = profilePreloader;
  }

  public static void injectFlashInfoShow(
      DetailBottomNameBlock instance, FlashRankingRenderer flashInfo) {
    // The FlashRankingRenderer passed as flashInfo is stored in flashRankingService.
    instance.flashRankingService = flashInfo;
  }

  public static void injectFamilyInfoShow(
      DetailBottomNameBlock instance, FamilyViewProvider familyInfo) {
    // The FamilyViewProvider passed as familyInfo is stored in familyLabelService.
    instance.familyLabelService = familyInfo;
  }

  public static void injectFlashSend(
      DetailBottomNameBlock instance, FlashSendView flashSend) {
    // The FlashSendView is stored under flashSendService.
    instance.flashSendService = flashSend;
  }

  public static void injectMobileOAuth(DetailBottomNameBlock instance, IMobileOAuth mobileOAuth) {
    instance.mobileOAuth = mobileOAuth;
  }

  public static void injectVigoUpdateHelper(
      DetailBottomNameBlock instance, VigoUpdateHelper vigoUpdateHelper) {
    // The VigoUpdateHelper is stored in followDialogManager, which is the last field set by
    // injectMembers.
    instance.followDialogManager = vigoUpdateHelper;
  }
}
