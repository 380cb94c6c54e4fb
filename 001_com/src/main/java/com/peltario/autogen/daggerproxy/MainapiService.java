/*
 * Groups no-argument accessors, each returning one service object, for launch monitoring, dialogs
 * and popups, the user session, downloads and media saving, sharing, settings, location, updates,
 * ads and more. An implementation supplies every object. The interface holds no state, so calls
 * can come in any order. Many accessor names do not follow their return types, so callers should
 * pick an accessor by the type it returns.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.ad.AdEventListener;
import com.ss.android.ugc.core.ad.AdEventLogger;
import com.ss.android.ugc.core.ad.AdJumpService;
import com.ss.android.ugc.core.ad.AdService;
import com.ss.android.ugc.core.ad.GestureGuideService;
import com.ss.android.ugc.core.ag.a.a.ShareDialogProvider;
import com.ss.android.ugc.core.avatar.AvatarPicker;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.dialog.CityAggregationDialogShower;
import com.ss.android.ugc.core.download.MediaSaver;
import com.ss.android.ugc.core.download.VideoSaver;
import com.ss.android.ugc.core.events.DislikeListener;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.nav.HotCommentTaskGuide;
import com.ss.android.ugc.core.nav.IQrCode;
import com.ss.android.ugc.core.nav.PoiService;
import com.ss.android.ugc.core.nav.PopupCenter;
import com.ss.android.ugc.core.share.ShareResultSource;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.core.ad.ExcitingAdCdService;
import com.ss.android.ugc.core.ad.ExcitingAdService;
import com.ss.android.ugc.core.ad.IAdDataService;
import com.ss.android.ugc.core.ad.IAdDownloadInspireService;
import com.ss.android.ugc.core.aurora.AuroraRepository;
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
import com.ss.android.ugc.core.dialog.PostponeDialogScheduler;
import com.ss.android.ugc.core.dialog.ImageDialogBuilder;
import com.ss.android.ugc.core.draft.DraftRouter;
import com.ss.android.ugc.core.group.FlameGroupSwitch;
import com.ss.android.ugc.core.group.QrCodeHandler;
import com.ss.android.ugc.core.t.RoomEntryConfig;
import com.ss.android.ugc.core.safemode.SafeModeHandler;
import com.ss.android.ugc.core.nav.DialogShower;
import com.ss.android.ugc.core.nav.HotCommentTaskGuide;
import com.ss.android.ugc.core.nav.PoiService;
import com.ss.android.ugc.core.nav.PopupCenter;
import com.ss.android.ugc.core.nav.PrivacyPolicyManager;
import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.nav.ShortcutEmojiStore;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.share.ShareFileRenamer;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.core.ua.UaProvider;
import com.ss.android.ugc.core.utils.AppUtilsHelper;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;

public interface MainapiService {
  ILaunchMonitor provideILaunchMonitor();

  /**
   * Returns a PostponeDialogScheduler; the method name does not follow the type.
   */
  PostponeDialogScheduler provideIPostponeDialogService();

  /**
   * Api for Uploader;
   */
  com.ss.android.ugc.core.upload.ImageUploader provideHSUploader();

  IUserSession provideIUserSession();

  IAlertManager provideIAlertManager();

  /**
   * Returns a DialogShower, whatever the method name says.
   */
  DialogShower provideIMaterialAuthService();

  RedPointManager provideIRedPointManager();

  PrivacyPolicyManager provideIPrivacyPolicyManager();

  IRecallService provideIRecallService();

  IFeedDataProvideService provideIFeedDataProvideService();

  IInsideDownloadManager provideIInsideDownloadManager();

  ISystemDownloadManager provideISystemDownloadManager();

  ImageDialogBuilder provideIPreviewImageDialogBuilder();

  ILocation provideILocation();

  IAdDownloadInspireService provideIAdDownloadInspireService();

  IHeadSetService provideIHeadSetService();

  /**
   * Api for share dialog builder!
   */
  ShareDialogFactory provideLiveImShareDialogBuilder();

  /**
   * Returns a SplashService; the name does not follow the type.
   */
  SplashService provideISplashInteractManager();

  ISettingService provideISettingService();

  /**
   * Returns a ShareFileRenamer, not a type named after the method.
   */
  ShareFileRenamer provideIShareRenameService();

  /**
   * Returns a RoomEntryConfig; the method name does not follow the type.
   */
  RoomEntryConfig provideIPromotionService();

  /**
   * From here through provideIDraftStartService several names differ from their types:
   * BannerViewFactory, AvatarPicker, DislikeListener, AccountVerifier and DraftRouter.
   */
  BannerViewFactory provideIBannerService();

  AuroraRepository provideIAuroraRepository();

  AvatarPicker provideIAvatarUploadService();

  DislikeListener provideIHostDislikeCallBack();

  AccountVerifier provideISafeVerifyCodeService();

  DraftRouter provideIDraftStartService();

  IPhotoService provideIPhotoService();

  FlameGroupSwitch provideIFlameGroup();

  /**
   * Returns a FeedRefreshListener; the name does not follow the type.
   */
  FeedRefreshListener provideFeedDataLoadMonitor();

  SafeModeHandler provideISafeMode();

  ShortcutEmojiStore provideIShortcutEmojiManager();

  PoiService provideIPoiService();

  PopupCenter provideIPopupCenter();

  HotCommentTaskGuide provideIHotCommentTaskGuide();

  DeviceIdMonitor provideDeviceIdMonitor();

  /**
   * Returns a UrlSchemeHandler, not a type named after the method.
   */
  UrlSchemeHandler provideIHSSchemaHelper();

  /**
   * Returns a CityAggregationDialogShower; the name does not follow the type.
   */
  CityAggregationDialogShower provideIFrequencyDialogService();

  /**
   * The two save accessors are easy to swap: this one returns a MediaSaver, and the next one
   * returns a VideoSaver.
   */
  MediaSaver provideISaveVideo();

  VideoSaver provideISaveVideoI18n();

  AppUtilsHelper provideAppUtilsHelper();

  LinkDataHelper provideILinkDataHelper();

  /**
   * Returns a MinorStatusManager; the method name does not follow the type.
   */
  MinorStatusManager provideIMinorControlService();

  ShortUrlService provideIShortUrlService();

  IQrCode provideIQrCode();

  IRealtimeToastService provideIRealtimeToastService();

  IAppUpdater provideIAppUpdater();

  ISetLanguage provideISetLanguage();

  /**
   * This accessor and the four after it return ShareResultSource, ShareDialogProvider, AdPolicy,
   * AppVersionProvider and UaProvider, and none of these is named after its method.
   */
  ShareResultSource provideIAtFriendResult();

  ShareDialogProvider provideIActivitiesShareService();

  AdPolicy provideINavAb();

  AppVersionProvider provideIHostApp();

  UaProvider provideIWebViewUaService();

  IMediaPreloader provideIMediaPreloader();

  /**
   * Returns an ExcitingAdCdService, a different type from the ExcitingAdService returned by the
   * next accessor.
   */
  ExcitingAdCdService provideINavExcitingAdService();

  ExcitingAdService provideIExcitingAdService();

  IAdDataService provideIAdDataService();

  /**
   * From here through provideIOpenUrlService the ad accessors return AdService,
   * GestureGuideService, AdEventLogger, AdJumpService and AdEventListener; the names do not follow
   * these types.
   */
  AdService provideIAdActionService();

  GestureGuideService provideIAdGestureService();

  AdEventLogger provideIAdMobService();

  AdJumpService provideIAdUtilService();

  AdEventListener provideIOpenUrlService();

  /**
   * Returns a QrCodeHandler, a different type from the IQrCode returned by provideIQrCode.
   */
  QrCodeHandler provideIGroupQrPresenter();

  /**
   * Returns a TabShowService; the name does not follow the type.
   */
  TabShowService provideITabPosService();
}
