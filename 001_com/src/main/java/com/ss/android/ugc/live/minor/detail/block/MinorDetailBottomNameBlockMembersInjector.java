/*
 * Dagger MembersInjector that sets eight fields of a MinorDetailBottomNameBlock: user center, host
 * app provider, guide view tracker, host config, video action Moc service, navigation manager and
 * two flash helpers. injectMembers resolves seven providers with get and passes each value to a
 * public static setter; the host app provider is passed through unresolved. The setters assign the
 * block's fields directly, and several fields are named differently from their setters.
 */
package com.ss.android.ugc.live.minor.detail.block;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.flash.info.FlashRankingRenderer;
import com.ss.android.ugc.live.flash.info.FlashSendView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MinorDetailBottomNameBlockMembersInjector implements MembersInjector<MinorDetailBottomNameBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<AppVersionProvider> hostAppProvider;

  /**
   * Supplies a GuideViewTracker, which injectPriService writes to the block's detailHelper field.
   */
  private final Provider<GuideViewTracker> priServiceProvider;

  private final Provider<IHSHostConfig> liveConfigProvider;

  private final Provider<IVideoActionMocService> videoActionMocServiceProvider;

  private final Provider<DetailNavManager> navHelperProvider;

  /**
   * Supplies the FlashRankingRenderer written to flashHelper.
   */
  private final Provider<FlashRankingRenderer> flashInfoShowProvider;

  /**
   * Supplies the FlashSendView written to flashController.
   */
  private final Provider<FlashSendView> flashSendProvider;

  public MinorDetailBottomNameBlockMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<AppVersionProvider> hostAppProvider,
      Provider<GuideViewTracker> priServiceProvider,
      Provider<IHSHostConfig> liveConfigProvider,
      Provider<IVideoActionMocService> videoActionMocServiceProvider,
      Provider<DetailNavManager> navHelperProvider,
      Provider<FlashRankingRenderer> flashInfoShowProvider,
      Provider<FlashSendView> flashSendProvider) {
    this.userCenterProvider = userCenterProvider;
    this.hostAppProvider = hostAppProvider;
    this.priServiceProvider = priServiceProvider;
    this.liveConfigProvider = liveConfigProvider;
    this.videoActionMocServiceProvider = videoActionMocServiceProvider;
    this.navHelperProvider = navHelperProvider;
    this.flashInfoShowProvider = flashInfoShowProvider;
    this.flashSendProvider = flashSendProvider;
  }

  public static MembersInjector<MinorDetailBottomNameBlock> create(
      Provider<IUserCenter> userCenterProvider, Provider<AppVersionProvider> hostAppProvider,
      Provider<GuideViewTracker> priServiceProvider,
      Provider<IHSHostConfig> liveConfigProvider,
      Provider<IVideoActionMocService> videoActionMocServiceProvider,
      Provider<DetailNavManager> navHelperProvider,
      Provider<FlashRankingRenderer> flashInfoShowProvider,
      Provider<FlashSendView> flashSendProvider) {
    // Arguments follow the constructor's order; the distinct type arguments make a swapped pair a
    // compile error.
    return new MinorDetailBottomNameBlockMembersInjector(userCenterProvider, hostAppProvider, priServiceProvider, liveConfigProvider, videoActionMocServiceProvider, navHelperProvider, flashInfoShowProvider, flashSendProvider);
  }

  @Override
  public void injectMembers(MinorDetailBottomNameBlock instance) {
    // Fields are written in this order; a get that throws stops injection, leaving the remaining
    // fields unset.
    injectUserCenter(instance, userCenterProvider.get());
    // The provider itself is injected so the value is resolved lazily.
    injectHostApp(instance, hostAppProvider);
    // eventProvider is already set by this point, but no value has been pulled from it.
    injectPriService(instance, priServiceProvider.get());
    injectLiveConfig(instance, liveConfigProvider.get());
    injectVideoActionMocService(instance, videoActionMocServiceProvider.get());
    injectNavHelper(instance, navHelperProvider.get());
    injectFlashInfoShow(instance, flashInfoShowProvider.get());
    injectFlashSend(instance, flashSendProvider.get());
  }

  public static void injectUserCenter(MinorDetailBottomNameBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectHostApp(MinorDetailBottomNameBlock instance,
      Provider<AppVersionProvider> eventProvider) {
    // Stores the Provider itself; the block's eventProvider must call get each time it wants a
    // value.
    instance.eventProvider = eventProvider;
  }

  public static void injectPriService(MinorDetailBottomNameBlock instance,
      GuideViewTracker detailHelper) {
    // Writes detailHelper; nothing in the setter checks for null, so whatever the provider
    // returned is stored.
    instance.detailHelper = detailHelper;
  }

  public static void injectLiveConfig(MinorDetailBottomNameBlock instance,
      IHSHostConfig hostConfig) {
    // Writes hostConfig, whereas the action block's setter of the same name writes hsHostConfig.
    instance.hostConfig = hostConfig;
  }

  public static void injectVideoActionMocService(MinorDetailBottomNameBlock instance,
      IVideoActionMocService videoActionMocService) {
    // Writes videoActionMocService, the same field name the action block uses.
    instance.videoActionMocService = videoActionMocService;
  }

  public static void injectNavHelper(MinorDetailBottomNameBlock instance,
      DetailNavManager detailNavigator) {
    // Writes detailNavigator with the DetailNavManager.
    instance.detailNavigator = detailNavigator;
  }

  public static void injectFlashInfoShow(MinorDetailBottomNameBlock instance,
      FlashRankingRenderer flashHelper) {
    // Writes flashHelper with the FlashRankingRenderer.
    instance.flashHelper = flashHelper;
  }

  public static void injectFlashSend(MinorDetailBottomNameBlock instance,
      FlashSendView flashController) {
    // Writes flashController with the FlashSendView.
    instance.flashController = flashController;
  }
}
