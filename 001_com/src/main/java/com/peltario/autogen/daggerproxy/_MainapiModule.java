/*
 * Supplies sixty-four app-wide services to Dagger. Each @Provides method forwards to the method of
 * the same name on the object that Graph.as returns for MainapiService. Dagger keys every binding
 * on the declared return type, so methods whose names differ from their types bind under the type;
 * for example, provideIAdMobService yields AdEventLogger. No two methods return the same type, so
 * this module adds no duplicate binding of its own. It holds no state and repeats the Graph lookup
 * on every call.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.ad.AdEventListener;
import com.ss.android.ugc.core.ad.AdEventLogger;
import com.ss.android.ugc.core.ad.AdJumpService;
import com.ss.android.ugc.core.ad.AdService;
import com.ss.android.ugc.core.ad.ExcitingAdCdService;
import com.ss.android.ugc.core.ad.ExcitingAdService;
import com.ss.android.ugc.core.ad.GestureGuideService;
import com.ss.android.ugc.core.ad.IAdDataService;
import com.ss.android.ugc.core.ad.IAdDownloadInspireService;
import com.ss.android.ugc.core.aurora.AuroraRepository;
import com.ss.android.ugc.core.avatar.AvatarPicker;
import com.ss.android.ugc.core.banner.BannerViewFactory;
import com.ss.android.ugc.core.depend.alert.IAlertManager;
import com.ss.android.ugc.core.depend.data.IFeedDataProvideService;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.host.IHeadSetService;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.langugae.ISetLanguage;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.core.depend.notice.IRealtimeToastService;
import com.ss.android.ugc.core.depend.photo.IPhotoService;
import com.ss.android.ugc.core.depend.preload.IMediaPreloader;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.update.IInsideDownloadManager;
import com.ss.android.ugc.core.depend.update.ISystemDownloadManager;
import com.ss.android.ugc.core.dialog.CityAggregationDialogShower;
import com.ss.android.ugc.core.dialog.ImageDialogBuilder;
import com.ss.android.ugc.core.dialog.PostponeDialogScheduler;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.utils.AppUtilsHelper;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.core.ag.a.a.ShareDialogProvider;
import com.ss.android.ugc.core.ua.UaProvider;
import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.events.DislikeListener;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.core.draft.DraftRouter;
import com.ss.android.ugc.core.group.FlameGroupSwitch;
import com.ss.android.ugc.core.group.QrCodeHandler;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.nav.DialogShower;
import com.ss.android.ugc.core.nav.HotCommentTaskGuide;
import com.ss.android.ugc.core.nav.IQrCode;
import com.ss.android.ugc.core.nav.PoiService;
import com.ss.android.ugc.core.nav.PopupCenter;
import com.ss.android.ugc.core.nav.PrivacyPolicyManager;
import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.nav.ShortcutEmojiStore;
import com.ss.android.ugc.core.safemode.SafeModeHandler;
import com.ss.android.ugc.core.download.MediaSaver;
import com.ss.android.ugc.core.download.VideoSaver;
import com.ss.android.ugc.core.share.ShareFileRenamer;
import com.ss.android.ugc.core.share.ShareResultSource;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;
import com.ss.android.ugc.core.t.RoomEntryConfig;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.core.upload.ImageUploader;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.graph.Graph;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;

import dagger.Provides;

@dagger.Module
public class _MainapiModule {

  /**
   * _MainapiModule_ProvideAppUtilsHelperFactory calls this method by name, so a rename must also
   * be made there. Injection of AppUtilsHelper is matched on the return type alone.
   */
  @Provides
  public AppUtilsHelper provideAppUtilsHelper() {
    return Graph.as(MainapiService.class).provideAppUtilsHelper();
  }

  /**
   * _MainapiModule_ProvideDeviceIdMonitorFactory null-checks this result. MainapiService must
   * therefore return an instance, or injecting DeviceIdMonitor throws a NullPointerException.
   */
  @Provides
  public DeviceIdMonitor provideDeviceIdMonitor() {
    return Graph.as(MainapiService.class).provideDeviceIdMonitor();
  }

  /**
   * Name and type differ here. Anything injecting FeedRefreshListener gets this result, while
   * _MainapiModule_ProvideFeedDataLoadMonitorFactory refers to the method as
   * provideFeedDataLoadMonitor.
   */
  @Provides
  public FeedRefreshListener provideFeedDataLoadMonitor() {
    return Graph.as(MainapiService.class).provideFeedDataLoadMonitor();
  }

  /**
   * Bound as ImageUploader. _MainapiModule_ProvideHSUploaderFactory calls provideHSUploader by
   * that name and rejects a null value.
   */
  @Provides
  public ImageUploader provideHSUploader() {
    return Graph.as(MainapiService.class).provideHSUploader();
  }

  /**
   * Injected wherever ShareDialogProvider is requested. Changing the declared return type would
   * move this binding to a different key and leave ShareDialogProvider unbound here.
   */
  @Provides
  public ShareDialogProvider provideIActivitiesShareService() {
    return Graph.as(MainapiService.class).provideIActivitiesShareService();
  }

  /**
   * The object from MainapiService is returned unchanged, so that method's result must be
   * assignable to AdService for this line to compile.
   */
  @Provides
  public AdService provideIAdActionService() {
    return Graph.as(MainapiService.class).provideIAdActionService();
  }

  @Provides
  public IAdDataService provideIAdDataService() {
    return Graph.as(MainapiService.class).provideIAdDataService();
  }

  @Provides
  public IAdDownloadInspireService provideIAdDownloadInspireService() {
    return Graph.as(MainapiService.class).provideIAdDownloadInspireService();
  }

  @Provides
  public GestureGuideService provideIAdGestureService() {
    return Graph.as(MainapiService.class).provideIAdGestureService();
  }

  /**
   * Dagger ignores the method name, so this supplies AdEventLogger and nothing else.
   */
  @Provides
  public AdEventLogger provideIAdMobService() {
    return Graph.as(MainapiService.class).provideIAdMobService();
  }

  /**
   * Callers of AdJumpService receive exactly what MainapiService returns; this module adds no
   * wrapping or caching.
   */
  @Provides
  public AdJumpService provideIAdUtilService() {
    return Graph.as(MainapiService.class).provideIAdUtilService();
  }

  @Provides
  public IAlertManager provideIAlertManager() {
    return Graph.as(MainapiService.class).provideIAlertManager();
  }

  @Provides
  public IAppUpdater provideIAppUpdater() {
    return Graph.as(MainapiService.class).provideIAppUpdater();
  }

  /**
   * The only ShareResultSource binding in this module. Requests for that type resolve here
   * regardless of the method's name.
   */
  @Provides
  public ShareResultSource provideIAtFriendResult() {
    return Graph.as(MainapiService.class).provideIAtFriendResult();
  }

  @Provides
  public AuroraRepository provideIAuroraRepository() {
    return Graph.as(MainapiService.class).provideIAuroraRepository();
  }

  @Provides
  public AvatarPicker provideIAvatarUploadService() {
    return Graph.as(MainapiService.class).provideIAvatarUploadService();
  }

  @Provides
  public BannerViewFactory provideIBannerService() {
    return Graph.as(MainapiService.class).provideIBannerService();
  }

  /**
   * The module keeps no reference to the result. Whether callers of DraftRouter share one instance
   * depends entirely on what MainapiService returns.
   */
  @Provides
  public DraftRouter provideIDraftStartService() {
    return Graph.as(MainapiService.class).provideIDraftStartService();
  }

  /**
   * ExcitingAdService is a different key from ExcitingAdCdService below. Dagger does not match by
   * subtype, so each request type is served only by its own method.
   */
  @Provides
  public ExcitingAdService provideIExcitingAdService() {
    return Graph.as(MainapiService.class).provideIExcitingAdService();
  }

  @Provides
  public IFeedDataProvideService provideIFeedDataProvideService() {
    return Graph.as(MainapiService.class).provideIFeedDataProvideService();
  }

  @Provides
  public FlameGroupSwitch provideIFlameGroup() {
    return Graph.as(MainapiService.class).provideIFlameGroup();
  }

  /**
   * Provides CityAggregationDialogShower. Requests for DialogShower are served by a separate
   * method below, not by this one.
   */
  @Provides
  public CityAggregationDialogShower provideIFrequencyDialogService() {
    return Graph.as(MainapiService.class).provideIFrequencyDialogService();
  }

  /**
   * Provides QrCodeHandler, a separate key from the IQrCode binding further down, so the two can
   * be backed by different objects.
   */
  @Provides
  public QrCodeHandler provideIGroupQrPresenter() {
    return Graph.as(MainapiService.class).provideIGroupQrPresenter();
  }

  @Provides
  public UrlSchemeHandler provideIHSSchemaHelper() {
    return Graph.as(MainapiService.class).provideIHSSchemaHelper();
  }

  @Provides
  public IHeadSetService provideIHeadSetService() {
    return Graph.as(MainapiService.class).provideIHeadSetService();
  }

  @Provides
  public AppVersionProvider provideIHostApp() {
    return Graph.as(MainapiService.class).provideIHostApp();
  }

  @Provides
  public DislikeListener provideIHostDislikeCallBack() {
    return Graph.as(MainapiService.class).provideIHostDislikeCallBack();
  }

  @Provides
  public HotCommentTaskGuide provideIHotCommentTaskGuide() {
    return Graph.as(MainapiService.class).provideIHotCommentTaskGuide();
  }

  @Provides
  public IInsideDownloadManager provideIInsideDownloadManager() {
    return Graph.as(MainapiService.class).provideIInsideDownloadManager();
  }

  @Provides
  public ILaunchMonitor provideILaunchMonitor() {
    return Graph.as(MainapiService.class).provideILaunchMonitor();
  }

  /**
   * LinkDataHelper is the only returned type imported from outside the core packages, so this
   * module also depends on the live feed ad package.
   */
  @Provides
  public LinkDataHelper provideILinkDataHelper() {
    return Graph.as(MainapiService.class).provideILinkDataHelper();
  }

  @Provides
  public ILocation provideILocation() {
    return Graph.as(MainapiService.class).provideILocation();
  }

  /**
   * Bound as DialogShower and served only from here, independent of the
   * CityAggregationDialogShower binding above.
   */
  @Provides
  public DialogShower provideIMaterialAuthService() {
    return Graph.as(MainapiService.class).provideIMaterialAuthService();
  }

  @Provides
  public IMediaPreloader provideIMediaPreloader() {
    return Graph.as(MainapiService.class).provideIMediaPreloader();
  }

  @Provides
  public MinorStatusManager provideIMinorControlService() {
    return Graph.as(MainapiService.class).provideIMinorControlService();
  }

  /**
   * Requests for AdPolicy resolve to this method; its name plays no part in the binding.
   */
  @Provides
  public AdPolicy provideINavAb() {
    return Graph.as(MainapiService.class).provideINavAb();
  }

  /**
   * Supplies ExcitingAdCdService, kept apart from the ExcitingAdService binding above by its
   * distinct return type.
   */
  @Provides
  public ExcitingAdCdService provideINavExcitingAdService() {
    return Graph.as(MainapiService.class).provideINavExcitingAdService();
  }

  @Provides
  public AdEventListener provideIOpenUrlService() {
    return Graph.as(MainapiService.class).provideIOpenUrlService();
  }

  @Provides
  public IPhotoService provideIPhotoService() {
    return Graph.as(MainapiService.class).provideIPhotoService();
  }

  @Provides
  public PoiService provideIPoiService() {
    return Graph.as(MainapiService.class).provideIPoiService();
  }

  @Provides
  public PopupCenter provideIPopupCenter() {
    return Graph.as(MainapiService.class).provideIPopupCenter();
  }

  @Provides
  public PostponeDialogScheduler provideIPostponeDialogService() {
    return Graph.as(MainapiService.class).provideIPostponeDialogService();
  }

  @Provides
  public ImageDialogBuilder provideIPreviewImageDialogBuilder() {
    return Graph.as(MainapiService.class).provideIPreviewImageDialogBuilder();
  }

  @Provides
  public PrivacyPolicyManager provideIPrivacyPolicyManager() {
    return Graph.as(MainapiService.class).provideIPrivacyPolicyManager();
  }

  /**
   * Bound under RoomEntryConfig. Anything asking for that type gets this result, whatever the
   * method is called.
   */
  @Provides
  public RoomEntryConfig provideIPromotionService() {
    return Graph.as(MainapiService.class).provideIPromotionService();
  }

  /**
   * IQrCode is served here, separately from the QrCodeHandler binding above.
   */
  @Provides
  public IQrCode provideIQrCode() {
    return Graph.as(MainapiService.class).provideIQrCode();
  }

  @Provides
  public IRealtimeToastService provideIRealtimeToastService() {
    return Graph.as(MainapiService.class).provideIRealtimeToastService();
  }

  @Provides
  public IRecallService provideIRecallService() {
    return Graph.as(MainapiService.class).provideIRecallService();
  }

  @Provides
  public RedPointManager provideIRedPointManager() {
    return Graph.as(MainapiService.class).provideIRedPointManager();
  }

  @Provides
  public SafeModeHandler provideISafeMode() {
    return Graph.as(MainapiService.class).provideISafeMode();
  }

  /**
   * Supplies AccountVerifier. Renaming the method leaves injection unchanged, but the call into
   * MainapiService must keep matching a method of that service.
   */
  @Provides
  public AccountVerifier provideISafeVerifyCodeService() {
    return Graph.as(MainapiService.class).provideISafeVerifyCodeService();
  }

  /**
   * MediaSaver and the VideoSaver below are distinct keys, each delegating to its own
   * MainapiService method.
   */
  @Provides
  public MediaSaver provideISaveVideo() {
    return Graph.as(MainapiService.class).provideISaveVideo();
  }

  @Provides
  public VideoSaver provideISaveVideoI18n() {
    return Graph.as(MainapiService.class).provideISaveVideoI18n();
  }

  @Provides
  public ISetLanguage provideISetLanguage() {
    return Graph.as(MainapiService.class).provideISetLanguage();
  }

  @Provides
  public ISettingService provideISettingService() {
    return Graph.as(MainapiService.class).provideISettingService();
  }

  @Provides
  public ShareFileRenamer provideIShareRenameService() {
    return Graph.as(MainapiService.class).provideIShareRenameService();
  }

  @Provides
  public ShortUrlService provideIShortUrlService() {
    return Graph.as(MainapiService.class).provideIShortUrlService();
  }

  @Provides
  public ShortcutEmojiStore provideIShortcutEmojiManager() {
    return Graph.as(MainapiService.class).provideIShortcutEmojiManager();
  }

  @Provides
  public SplashService provideISplashInteractManager() {
    return Graph.as(MainapiService.class).provideISplashInteractManager();
  }

  @Provides
  public ISystemDownloadManager provideISystemDownloadManager() {
    return Graph.as(MainapiService.class).provideISystemDownloadManager();
  }

  @Provides
  public TabShowService provideITabPosService() {
    return Graph.as(MainapiService.class).provideITabPosService();
  }

  /**
   * Like every method here, this one is unscoped. Each injection of IUserSession triggers a fresh
   * Graph lookup and a fresh call into MainapiService.
   */
  @Provides
  public IUserSession provideIUserSession() {
    return Graph.as(MainapiService.class).provideIUserSession();
  }

  @Provides
  public UaProvider provideIWebViewUaService() {
    return Graph.as(MainapiService.class).provideIWebViewUaService();
  }

  /**
   * ShareDialogFactory is a separate key from ShareDialogProvider above, so injecting one type
   * never yields the other's object.
   */
  @Provides
  public ShareDialogFactory provideLiveImShareDialogBuilder() {
    return Graph.as(MainapiService.class).provideLiveImShareDialogBuilder();
  }
}
