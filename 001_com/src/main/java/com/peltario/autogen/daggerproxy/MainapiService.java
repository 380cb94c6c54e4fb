package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.activities.share.api.IActivitiesShare;
import com.ss.android.ugc.core.ad.ExcitingAdCdService;
import com.ss.android.ugc.core.ad.ExcitingAdService;
import com.ss.android.ugc.core.ad.IAdActionService;
import com.ss.android.ugc.core.ad.IAdDataService;
import com.ss.android.ugc.core.ad.IAdDownloadInspireService;
import com.ss.android.ugc.core.ad.IAdGestureService;
import com.ss.android.ugc.core.ad.IAdMobService;
import com.ss.android.ugc.core.ad.IAdUtilService;
import com.ss.android.ugc.core.ad.IOpenUrlService;
import com.ss.android.ugc.core.aurora.IAuroraRepository;
import com.ss.android.ugc.core.avatar.IAvatarPicker;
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
import com.ss.android.ugc.core.dialog.FrequencyDialogService;
import com.ss.android.ugc.core.dialog.PostponeDialogScheduler;
import com.ss.android.ugc.core.dialog.ImageDialogBuilder;
import com.ss.android.ugc.core.dislike.AuthorizeCallback;
import com.ss.android.ugc.core.download.ISaveVideo;
import com.ss.android.ugc.core.download.ISaveVideoI18n;
import com.ss.android.ugc.core.draft.DraftRouter;
import com.ss.android.ugc.core.feed.monitor.IFeedDataLoadMonitor;
import com.ss.android.ugc.core.group.FlameGroupSwitch;
import com.ss.android.ugc.core.group.QrCodeHandler;
import com.ss.android.ugc.core.host.IHostApp;
import com.ss.android.ugc.core.minor.MinorControlService;
import com.ss.android.ugc.core.t.RoomEntryConfig;
import com.ss.android.ugc.core.safemode.SafeModeHandler;
import com.ss.android.ugc.core.safeverify.ISafeVerifyCodeService;
import com.ss.android.ugc.core.nav.DialogShower;
import com.ss.android.ugc.core.service.HotCommentTaskGuide;
import com.ss.android.ugc.core.service.IMinorStatusManager;
import com.ss.android.ugc.core.service.PoiService;
import com.ss.android.ugc.core.service.PopupCenter;
import com.ss.android.ugc.core.nav.PrivacyPolicyManager;
import com.ss.android.ugc.core.service.QrCode;
import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.nav.ShortcutEmojiStore;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.share.IShareCallBack;
import com.ss.android.ugc.core.share.ShareFileRenamer;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;
import com.ss.android.ugc.core.shorturl.IShortUrlService;
import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.core.tab.ITabPosService;
import com.ss.android.ugc.core.ua.UaProvider;
import com.ss.android.ugc.core.utils.AppUtilsHelper;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.live.feed.ad.ILinkDataConvert;

/**
 * Each method returns one dependency, and the return type, not the method name, says what it is.
 * Adding a method forces every implementation to supply it.
 */
public interface MainapiService {
  ILaunchMonitor provideILaunchMonitor();

  PostponeDialogScheduler provideIPostponeDialogService();

  /**
   * Api for Uploader;
   */
  com.ss.android.ugc.core.upload.ImageUploader provideHSUploader();

  IUserSession provideIUserSession();

  IAlertManager provideIAlertManager();

  /**
   * Returns DialogShower, not an auth service type.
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

  SplashService provideISplashInteractManager();

  ISettingService provideISettingService();

  ShareFileRenamer provideIShareRenameService();

  /**
   * Returns RoomEntryConfig; the method name does not name the type.
   */
  RoomEntryConfig provideIPromotionService();

  BannerViewFactory provideIBannerService();

  IAuroraRepository provideIAuroraRepository();

  IAvatarPicker provideIAvatarUploadService();

  AuthorizeCallback provideIHostDislikeCallBack();

  ISafeVerifyCodeService provideISafeVerifyCodeService();

  DraftRouter provideIDraftStartService();

  IPhotoService provideIPhotoService();

  FlameGroupSwitch provideIFlameGroup();

  IFeedDataLoadMonitor provideFeedDataLoadMonitor();

  SafeModeHandler provideISafeMode();

  ShortcutEmojiStore provideIShortcutEmojiManager();

  PoiService provideIPoiService();

  PopupCenter provideIPopupCenter();

  HotCommentTaskGuide provideIHotCommentTaskGuide();

  DeviceIdMonitor provideDeviceIdMonitor();

  UrlSchemeHandler provideIHSSchemaHelper();

  FrequencyDialogService provideIFrequencyDialogService();

  /**
   * ISaveVideo and ISaveVideoI18n are separate types, so neither method can stand in for the
   * other.
   */
  ISaveVideo provideISaveVideo();

  ISaveVideoI18n provideISaveVideoI18n();

  AppUtilsHelper provideAppUtilsHelper();

  ILinkDataConvert provideILinkDataHelper();

  MinorControlService provideIMinorControlService();

  IShortUrlService provideIShortUrlService();

  /**
   * QrCode here and QrCodeHandler from provideIGroupQrPresenter are different types from different
   * packages.
   */
  QrCode provideIQrCode();

  IRealtimeToastService provideIRealtimeToastService();

  IAppUpdater provideIAppUpdater();

  ISetLanguage provideISetLanguage();

  /**
   * Returns IShareCallBack, whatever the method name suggests.
   */
  IShareCallBack provideIAtFriendResult();

  IActivitiesShare provideIActivitiesShareService();

  /**
   * Returns IMinorStatusManager; the name does not describe this type.
   */
  IMinorStatusManager provideINavAb();

  IHostApp provideIHostApp();

  /**
   * Returns UaProvider, not a web view type.
   */
  UaProvider provideIWebViewUaService();

  IMediaPreloader provideIMediaPreloader();

  /**
   * ExcitingAdCdService and ExcitingAdService are separate types; callers choose by type, not by
   * the similar method names.
   */
  ExcitingAdCdService provideINavExcitingAdService();

  ExcitingAdService provideIExcitingAdService();

  IAdDataService provideIAdDataService();

  IAdActionService provideIAdActionService();

  IAdGestureService provideIAdGestureService();

  IAdMobService provideIAdMobService();

  IAdUtilService provideIAdUtilService();

  IOpenUrlService provideIOpenUrlService();

  QrCodeHandler provideIGroupQrPresenter();

  ITabPosService provideITabPosService();
}
