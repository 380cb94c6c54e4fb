/*
 * Wires the short-video tools' dependencies together. A builder collects module instances, the
 * component turns them into providers once, and each inject overload then hands a screen, widget
 * or helper the services it declares. Construction runs in a fixed order: Builder.build fills in
 * defaults for missing modules, the constructor stores the modules that later injections read, and
 * initialize creates the providers, placing each dependent after what it depends on. Services from
 * ShortVideoModule are cached by DoubleCheck, so callers share one instance per component.
 * Services from the other api modules are fetched from their module again on each injection.
 * Public getters expose the cached services directly to code that is not injected.
 */
package com.ss.android.ugc.live.tools.graph;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;

import com.peltario.autogen.daggerproxy._AdtrackerapiModule;
import com.peltario.autogen.daggerproxy._AntispamapiModule;
import com.peltario.autogen.daggerproxy._AntispamapiModule_ProvideIAntiSpamFactory;
import com.peltario.autogen.daggerproxy._BrowserapiModule;
import com.peltario.autogen.daggerproxy._CircleapiModule;
import com.peltario.autogen.daggerproxy._CombinationModule;
import com.peltario.autogen.daggerproxy._CommerceapiModule;
import com.peltario.autogen.daggerproxy._CommerceapiModule_ProvideICommerceServiceFactory;
import com.peltario.autogen.daggerproxy._FeedbackapiModule;
import com.peltario.autogen.daggerproxy._FlameapiModule;
import com.peltario.autogen.daggerproxy._FlutterapiModule;
import com.peltario.autogen.daggerproxy._ImapiModule;
import com.peltario.autogen.daggerproxy._LaunchapiModule;
import com.peltario.autogen.daggerproxy._LiveapiModule;
import com.peltario.autogen.daggerproxy._LoginapiModule;
import com.peltario.autogen.daggerproxy._MainapiModule;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideIHeadSetServiceFactory;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideILocationFactory;
import com.peltario.autogen.daggerproxy._MainapiModule_ProvideIPopupCenterFactory;
import com.peltario.autogen.daggerproxy._MiniappapiModule;
import com.peltario.autogen.daggerproxy._MobileapiModule;
import com.peltario.autogen.daggerproxy._MobileoauthapiModule;
import com.peltario.autogen.daggerproxy._PlayerapiModule;
import com.peltario.autogen.daggerproxy._PlayerapiModule_ProvidePlayerManagerFactory;
import com.peltario.autogen.daggerproxy._PluginapiModule;
import com.peltario.autogen.daggerproxy._PluginapiModule_ProvideIPluginFactory;
import com.peltario.autogen.daggerproxy._PushapiModule;
import com.peltario.autogen.daggerproxy._QrcodeapiModule;
import com.peltario.autogen.daggerproxy._ShareapiModule;
import com.peltario.autogen.daggerproxy._ShareapiModule_ProvideIPostSynchronizerFactory;
import com.peltario.autogen.daggerproxy._SmartphoneapiModule;
import com.peltario.autogen.daggerproxy._UserapiModule;
import com.peltario.autogen.daggerproxy._VerifyapiModule;
import com.peltario.autogen.daggerproxy._WalletapiModule;
import com.peltario.autogen.daggerproxy._WebsocketapiModule;
import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.ugc.core.viewmodel.module.ViewModelModule;
import com.ss.android.ugc.core.viewmodel.di.ViewModelProvisionFactory;
import com.ss.android.ugc.core.depend.host.HostCombinationModule;
import com.ss.android.ugc.core.depend.host.HostCombinationModule_ApplicationFactory;
import com.ss.android.ugc.core.network.provider.NetworkModule2;
import com.ss.android.ugc.live.shortvideo.album.view.KaraokeVideoCutActivity;
import com.ss.android.ugc.live.shortvideo.album.view.KaraokeVideoCutActivity_MembersInjector;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveFragment;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.dagger.ShortVideoResourceLoader;
import com.ss.android.ugc.live.shortvideo.dialog.BeautyToolsDialog;
import com.ss.android.ugc.live.shortvideo.dialog.MorePopView;
import com.ss.android.ugc.live.shortvideo.dialog.MusicPopUpWindow;
import com.ss.android.ugc.live.shortvideo.dialog.StickerDialog;
import com.ss.android.ugc.live.shortvideo.draft.DraftDBManager;
import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;
import com.ss.android.ugc.live.shortvideo.karaok.ui.KSongCutLrcActivityV2;
import com.ss.android.ugc.live.shortvideo.karaok.ui.KSongCutLrcActivityV2_MembersInjector;
import com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokChosenActivity;
import com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokChosenActivity_MembersInjector;
import com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokeRerecordLrcCutActivity;
import com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokeRerecordLrcCutActivity_MembersInjector;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokMixAudioView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokMixAudioView_MembersInjector;
import com.ss.android.ugc.live.shortvideo.karaok.widget.NewKaraokeMixAudioView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.NewKaraokeMixAudioView_MembersInjector;
import com.ss.android.ugc.live.shortvideo.ksong.KSongSearchListFragment;
import com.ss.android.ugc.live.shortvideo.ksong.KSongSearchListFragment_MembersInjector;
import com.ss.android.ugc.live.shortvideo.ksong.activity.KSongMusicActivity;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KSongCommonListFragment_MembersInjector;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KSongHistoryFragment;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KSongHistoryFragment_MembersInjector;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KSongRecommendFragment;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KSongRecommendFragment_MembersInjector;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KaraokClassifyFragment;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KaraokClassifyFragment_MembersInjector;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KaraokeNewestFragment;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KaraokeNewestFragment_MembersInjector;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeClassifyActivity;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeClassifyActivity_MembersInjector;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeHistoryActivity;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerActivity;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerActivity_MembersInjector;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerDetailActivity;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerIndexActivity;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerIndexActivity_MembersInjector;
import com.ss.android.ugc.live.shortvideo.music.fragment.KaraokeSingerDetailFragment;
import com.ss.android.ugc.live.shortvideo.music.fragment.KaraokeSingerDetailFragment_MembersInjector;
import com.ss.android.ugc.live.shortvideo.music.fragment.NewKaraokeMusicFragment;
import com.ss.android.ugc.live.shortvideo.music.fragment.NewKaraokeMusicFragment_MembersInjector;
import com.ss.android.ugc.live.shortvideo.music.fragment.SingerSearchResultFragment;
import com.ss.android.ugc.live.shortvideo.music.fragment.SingerSearchResultFragment_MembersInjector;
import com.ss.android.ugc.live.shortvideo.plugin.PluginOperator;
import com.ss.android.ugc.live.shortvideo.plugin.PluginOperator_MembersInjector;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.ve.fragment.KaraokeReRecordSegmentFragment;
import com.ss.android.ugc.live.shortvideo.ve.fragment.KaraokeReRecordSegmentFragment_MembersInjector;
import com.ss.android.ugc.live.shortvideo.ve.fragment.KaraokeVeAddMvFragment;
import com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeAddMvActivity;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeActivity;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeActivity_MembersInjector;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorActivity;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorActivity_MembersInjector;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorInAudioModeActivity;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorInAudioModeActivity_MembersInjector;
import com.ss.android.ugc.live.shortvideo.watermark.WaterMarkHelper;
import com.ss.android.ugc.live.tools.CameraFunction;
import com.ss.android.ugc.live.tools.album.ui.CameraCutActivity;
import com.ss.android.ugc.live.tools.album.ui.CameraCutAntiSpamInjector;
import com.ss.android.ugc.live.tools.base.BaseCameraWidget;
import com.ss.android.ugc.live.tools.base.BaseFragment2;
import com.ss.android.ugc.live.tools.blockbuster.widget.BlockBusterTitleWidget;
import com.ss.android.ugc.live.tools.blockbuster.widget.BlockBusterTitleWidgetInjector;
import com.ss.android.ugc.live.tools.cover.CameraCoverActivity;
import com.ss.android.ugc.live.tools.cover.CameraCoverActivityInjector;
import com.ss.android.ugc.live.tools.edit.widget.InfoStickerPagerWidget;
import com.ss.android.ugc.live.tools.edit.widget.InfoStickerPagerWidgetMembersInjector;
import com.ss.android.ugc.live.tools.edit.widget.NextWidget;
import com.ss.android.ugc.live.tools.edit.widget.NextWidgetMembersInjector;
import com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivityV2;
import com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivityV2MembersInjector;
import com.ss.android.ugc.live.tools.hashtag.viewmodel.HashtagSearchViewModel;
import com.ss.android.ugc.live.tools.hashtag.viewmodel.HashtagSearchViewModelFactory;
import com.ss.android.ugc.live.tools.photoalbum.PlayerManagerMembersInjector;
import com.ss.android.ugc.live.tools.photoalbum.TemplatePreviewFragment;
import com.ss.android.ugc.live.tools.preview.DraftPreviewActivity;
import com.ss.android.ugc.live.tools.publish.PublishActivityMembersInjector;
import com.ss.android.ugc.live.tools.publish.PublishManager;
import com.ss.android.ugc.live.tools.publish.upload.UploadServiceImpl;
import com.ss.android.ugc.live.tools.publish.view.PublishSyncVigoView;
import com.ss.android.ugc.live.tools.publish.view.PublishSyncVigoViewMembersInjector;
import com.ss.android.ugc.live.tools.publish.widget.GoodsWidget;
import com.ss.android.ugc.live.tools.publish.widget.GoodsWidgetMembersInjector;
import com.ss.android.ugc.live.tools.share.ShortVideoProcessShareActivity;
import com.ss.android.ugc.live.tools.share.ShortVideoProcessShareActivity_MembersInjector;
import com.ss.android.ugc.live.tools.widget.BottomTabWidget;
import com.ss.android.ugc.live.tools.widget.BottomTabWidgetMembersInjector;
import com.ss.android.ugc.live.tools.window.ChatRecorderActivity;
import com.ss.android.ugc.live.tools.window.ChatRecorderActivityMembersInjector;
import com.ss.android.ugc.live.tools.window.DraftActivity;
import com.ss.android.ugc.live.tools.window.DraftActivityMembersInjector;
import com.ss.android.ugc.live.tools.window.RecorderActivity;
import com.ss.android.ugc.live.tools.window.RecorderActivityMembersInjector;
import com.ss.inject.combination.CombinationModule;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Implements ShortVideoComponent, so each override below is part of that contract. Instances come
 * only from builder().build() because the constructor is private.
 */
public final class ToolsComponentImpl implements ShortVideoComponent {
  /**
   * The api modules are kept as fields because the private inject helpers pass them to static
   * provide methods at injection time, not once during setup. Each injection therefore makes its
   * own module call, and this class caches nothing for these services.
   */
  private final _PlayerapiModule playerapiModule;

  private final _MainapiModule mainapiModule;

  private final _CommerceapiModule commerceapiModule;

  private final _PluginapiModule pluginapiModule;

  private final _AntispamapiModule antispamapiModule;

  private final _ShareapiModule shareapiModule;

  /**
   * Read only by karaokFragment, which asks the module for a result on each call. Every other
   * ShortVideoModule service is reached through a provider that initialize built from the
   * constructor parameter.
   */
  private final ShortVideoModule shortVideoModule;

  /**
   * These providers are assigned in initialize rather than in the constructor, which is why they
   * are not final. Most are wrapped by DoubleCheck, so the first get() creates the service and
   * every later get() returns that same object.
   */
  private Provider<ILogService> logServiceProvider;

  private Provider<IUIService> uIServiceProvider;

  private Provider<ILiveMonitor> liveMonitorProvider;

  private Provider<ILiveStreamService> liveStreamServiceProvider;

  private Provider<IFrescoHelper> frescoHelperProvider;

  /**
   * Built on top of uIServiceProvider, so the UI service provider has to exist before this one is
   * created.
   */
  private Provider<ProgressDialogHelper> progressDialogHelperProvider;

  private Provider<IFileOperation> fileOperationProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() goes back to HostCombinationModule's factory. Its
   * only consumer here is viewModelProvider.
   */
  private Provider<Application> applicationProvider;

  /**
   * Registered in the view-model map under the key AndroidViewModel.class. Like
   * applicationProvider, it is not memoized by this component.
   */
  private Provider<ViewModel> viewModelProvider;

  /**
   * Maps view-model classes to their providers. It holds exactly two entries, built once in
   * initialize: AndroidViewModel and HashtagSearchViewModel.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Memoized factory backed by the map above. In this class only the HashtagSearchActivityV2
   * injection reads it.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Used only when injecting KaraokChosenActivity. No public getter exposes it.
   */
  private Provider<FFMpegManager> fFMpegManagerProvider;

  /**
   * Read only through liveFragment(). The object is created on the first such call and then
   * reused.
   */
  private Provider<ILiveFragment> iLiveFragmentProvider;

  /**
   * Read only by getWaterMarkHelper. Nothing injected by this component receives it.
   */
  private Provider<WaterMarkHelper> waterMarkHelperProvider;

  /**
   * Only Builder.build calls this constructor, and by then every argument is non-null because
   * build substitutes defaults. HostCombinationModule and ViewModelModule are not stored, because
   * only initialize needs them to build providers.
   */
  private ToolsComponentImpl(ShortVideoModule shortVideoModuleParam,
      _AntispamapiModule _antispamapiModuleParam,
      _PluginapiModule _pluginapiModuleParam,
      _ShareapiModule _shareapiModuleParam,
      _CommerceapiModule _commerceapiModuleParam,
      _PlayerapiModule _playerapiModuleParam,
      _MainapiModule _mainapiModuleParam,
      HostCombinationModule hostCombinationModuleParam,
      ViewModelModule viewModelModuleParam) {
    this.playerapiModule = _playerapiModuleParam;
    this.mainapiModule = _mainapiModuleParam;
    this.commerceapiModule = _commerceapiModuleParam;
    this.pluginapiModule = _pluginapiModuleParam;
    this.antispamapiModule = _antispamapiModuleParam;
    this.shareapiModule = _shareapiModuleParam;
    this.shortVideoModule = shortVideoModuleParam;
    // initialize works from the parameters rather than the fields just set. The two modules that
    // are not stored reach the component only through this call.
    initialize(shortVideoModuleParam, _antispamapiModuleParam, _pluginapiModuleParam, _shareapiModuleParam, _commerceapiModuleParam, _playerapiModuleParam, _mainapiModuleParam, hostCombinationModuleParam, viewModelModuleParam);
  }

  /**
   * Starting point for every component. shortVideoOwnModule must be set on the builder before
   * build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters wherever a factory takes another provider as input.
   * uIServiceProvider must precede progressDialogHelperProvider, applicationProvider must precede
   * viewModelProvider, viewModelProvider must precede the map, and the map must precede
   * viewModelFactoryProvider. Moving a dependent earlier would pass a still-null field into its
   * factory. The unchecked suppression covers the raw Class and Provider casts in the map builder.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ShortVideoModule shortVideoModuleParam,
      final _AntispamapiModule _antispamapiModuleParam,
      final _PluginapiModule _pluginapiModuleParam,
      final _ShareapiModule _shareapiModuleParam,
      final _CommerceapiModule _commerceapiModuleParam,
      final _PlayerapiModule _playerapiModuleParam,
      final _MainapiModule _mainapiModuleParam,
      final HostCombinationModule hostCombinationModuleParam,
      final ViewModelModule viewModelModuleParam) {
    // DoubleCheck.provider wraps each ShortVideoModule factory so the module method runs at most
    // once per component. Later get() calls, from any thread, return the cached object.
    this.logServiceProvider = DoubleCheck.provider(LogServiceFactory.create(shortVideoModuleParam));
    this.uIServiceProvider = DoubleCheck.provider(UIServiceFactory.create(shortVideoModuleParam));
    this.liveMonitorProvider = DoubleCheck.provider(LiveMonitorFactory.create(shortVideoModuleParam));
    this.liveStreamServiceProvider = DoubleCheck.provider(LiveStreamServiceFactory.create(shortVideoModuleParam));
    this.frescoHelperProvider = DoubleCheck.provider(FrescoHelperFactory.create(shortVideoModuleParam));
    // Receives the memoized UI provider rather than the raw factory, so the progress helper and
    // every direct IUIService consumer share one UI service.
    this.progressDialogHelperProvider = DoubleCheck.provider(ProgressDialogHelperFactory.create(shortVideoModuleParam, uIServiceProvider));
    this.fileOperationProvider = DoubleCheck.provider(FileOperationFactory.create(shortVideoModuleParam));
    this.applicationProvider = HostCombinationModule_ApplicationFactory.create(hostCombinationModuleParam);
    // Combines the view-model module with the application provider. Each get() on this provider
    // goes through both factories.
    this.viewModelProvider = ViewModelProvisionFactory.create(viewModelModuleParam, applicationProvider);
    // builder(2) sizes the map for its two entries. The raw casts bypass generic checks on key and
    // value types. A lookup by HashtagSearchViewModel.class yields that factory's provider, and a
    // lookup by AndroidViewModel.class yields viewModelProvider.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
        .put((Class) AndroidViewModel.class, viewModelProvider)
        .put((Class) HashtagSearchViewModel.class, (Provider) HashtagSearchViewModelFactory.create())
        .build();
    // Memoized, so every injection of the hashtag screen receives the same ViewModelFactory,
    // backed by the map built just above.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(mapOfClassOfAndProviderOfViewModelProvider));
    // The FFmpeg manager, live fragment and watermark helper depend on nothing else built here, so
    // their position after the map is free.
    this.fFMpegManagerProvider = DoubleCheck.provider(FFMpegManagerFactory.create(shortVideoModuleParam));
    this.iLiveFragmentProvider = DoubleCheck.provider(LiveFragmentFactory.create(shortVideoModuleParam));
    this.waterMarkHelperProvider = DoubleCheck.provider(WaterMarkHelperFactory.create(shortVideoModuleParam));
  }

  /**
   * This component sets no members on BaseFragment2. The override satisfies the interface and
   * returns without touching the argument.
   */
  @Override
  public void inject(BaseFragment2 baseFragment2) {

  }

  @Override
  public void inject(BaseCameraWidget baseCameraWidget) {

  }

  /**
   * Each delegating overload forwards to a private helper that returns the same instance. The
   * return value is discarded here.
   */
  @Override
  public void inject(TemplatePreviewFragment templatePreviewFragment) {
    injectPhotoAlbum(templatePreviewFragment);
  }

  @Override
  public void inject(BlockBusterTitleWidget blockBusterTitleWidget) {
    injectBlockBusterLocation(blockBusterTitleWidget);
  }

  @Override
  public void inject(InfoStickerPagerWidget infoStickerPagerWidget) {
    injectInfoStickerLocation(infoStickerPagerWidget);
  }

  @Override
  public void inject(NextWidget nextWidget) {
    injectNextLocation(nextWidget);
  }

  @Override
  public void inject(GoodsWidget goodsWidget) {
    injectGoodsCommerce(goodsWidget);
  }

  @Override
  public void inject(BottomTabWidget bottomTabWidget) {
    injectBottomTabPlugin(bottomTabWidget);
  }

  @Override
  public void inject(PublishManager publishManager) {
    injectPublishServices(publishManager);
  }

  @Override
  public void inject(PublishSyncVigoView publishSyncVigoView) {
    injectPublishSyncVigo(publishSyncVigoView);
  }

  /**
   * As with the other empty overloads, nothing is assigned on the activity, so calling this before
   * or after its setup makes no difference.
   */
  @Override
  public void inject(ShortVideoSSActivity shortVideoSSActivity) {

  }

  @Override
  public void inject(RecorderActivity recorderActivity) {
    // Anti-spam is fetched from its module at this call. The same lookup serves CameraCutActivity,
    // ChatRecorderActivity, DraftActivity, KaraokeVideoCutActivity, PublishManager and the share
    // activity.
    injectRecorderAntiSpam(recorderActivity);
  }

  @Override
  public void inject(CameraCoverActivity cameraCoverActivity) {
    injectCameraCoverServices(cameraCoverActivity);
  }

  @Override
  public void inject(CameraCutActivity cameraCutActivity) {
    injectCameraCutAntiSpam(cameraCutActivity);
  }

  @Override
  public void inject(ShortVideoProcessShareActivity shareActivity) {
    injectShareServices(shareActivity);
  }

  @Override
  public void inject(HashtagSearchActivityV2 hashtagSearchActivityV2) {
    // The hashtag screen receives the shared ViewModelFactory rather than individual view models.
    // Lookups by class happen later, against the two-entry map.
    injectHashtagViewModelFactory(hashtagSearchActivityV2);
  }

  @Override
  public void inject(DraftPreviewActivity draftPreviewActivity) {

  }

  @Override
  public void inject(NewKaraokeEditorActivity editorActivity) {
    injectNewKaraokeEditor(editorActivity);
  }

  @Override
  public void inject(NewKaraokeEditorInAudioModeActivity audioModeActivity) {
    injectNewKaraokeEditorAudioMode(audioModeActivity);
  }

  @Override
  public void inject(KaraokMixAudioView mixAudioView) {
    injectKaraokMixAudioFresco(mixAudioView);
  }

  @Override
  public void inject(NewKaraokeMixAudioView mixAudioView) {
    injectNewKaraokeMixAudioFresco(mixAudioView);
  }

  @Override
  public void inject(StickerManager stickerManager) {

  }

  @Override
  public void inject(KSongSearchListFragment searchListFragment) {
    injectKSongSearchList(searchListFragment);
  }

  @Override
  public void inject(KSongHistoryFragment historyFragment) {
    injectKSongHistory(historyFragment);
  }

  @Override
  public void inject(NewKaraokeMusicFragment musicFragment) {
    injectNewKaraokeMusic(musicFragment);
  }

  @Override
  public void inject(KaraokeClassifyActivity classifyActivity) {
    injectKaraokeClassifyActivity(classifyActivity);
  }

  @Override
  public void inject(KaraokeHistoryActivity karaokeHistoryActivity) {

  }

  @Override
  public void inject(KaraokeSingerDetailActivity karaokeSingerDetailActivity) {

  }

  @Override
  public void inject(KaraokeSingerActivity singerActivity) {
    injectKaraokeSingerActivity(singerActivity);
  }

  @Override
  public void inject(KaraokeSingerIndexActivity singerIndexActivity) {
    injectKaraokeSingerIndex(singerIndexActivity);
  }

  @Override
  public void inject(KaraokeSingerDetailFragment singerDetailFragment) {
    injectKaraokeSingerDetail(singerDetailFragment);
  }

  @Override
  public void inject(SingerSearchResultFragment searchResultFragment) {
    injectSingerSearchResult(searchResultFragment);
  }

  @Override
  public void inject(KSongRecommendFragment recommendFragment) {
    injectKSongRecommend(recommendFragment);
  }

  @Override
  public void inject(KaraokClassifyFragment classifyFragment) {
    injectKaraokClassifyFragment(classifyFragment);
  }

  @Override
  public void inject(KSongMusicActivity kSongMusicActivity) {

  }

  @Override
  public void inject(NewKaraokeActivity newKaraokeActivity) {
    injectNewKaraokeActivity(newKaraokeActivity);
  }

  @Override
  public void inject(KaraokeNewestFragment newestFragment) {
    injectKaraokeNewest(newestFragment);
  }

  @Override
  public void inject(KaraokeAddMvActivity karaokeAddMvActivity) {

  }

  @Override
  public void inject(KaraokeVeAddMvFragment karaokeVeAddMvFragment) {

  }

  @Override
  public void inject(KaraokeReRecordSegmentFragment reRecordSegmentFragment) {
    injectKaraokeReRecord(reRecordSegmentFragment);
  }

  @Override
  public void inject(ChatRecorderActivity chatRecorderActivity) {
    injectChatRecorderAntiSpam(chatRecorderActivity);
  }

  @Override
  public void inject(DraftActivity draftActivity) {
    injectDraftAntiSpam(draftActivity);
  }

  @Override
  public void inject(CameraFunction cameraFunction) {

  }

  @Override
  public void inject(PluginOperator pluginOperator) {
    injectPluginOperator(pluginOperator);
  }

  /**
   * Creates a new UploadServiceImpl on every call, unlike the memoized getters below. Two calls
   * return two distinct objects.
   */
  @Override
  public UploadServiceImpl getVideoUploadService() {
    return new UploadServiceImpl();
  }

  /**
   * Calls the module's provide method each time with no caching here, so whether callers share a
   * fragment depends on ShortVideoModule alone.
   */
  @Override
  public IKaraokFragment karaokFragment() {
    return KaraokeFragmentFactory.provideKaraokFragment(shortVideoModule);
  }

  @Override
  public IFileOperation getFileOperation() {
    // Returns the component-wide instance, the same object handed to every injected type that
    // takes IFileOperation.
    return fileOperationProvider.get();
  }

  @Override
  public IFrescoHelper getFrescoHelper() {
    return frescoHelperProvider.get();
  }

  @Override
  public ILiveMonitor getLiveMonitor() {
    return liveMonitorProvider.get();
  }

  @Override
  public ILiveStreamService getLiveStreamService() {
    return liveStreamServiceProvider.get();
  }

  @Override
  public ILogService getLogService() {
    return logServiceProvider.get();
  }

  @Override
  public ProgressDialogHelper getProgressDialogHelper() {
    // The first call, through any path, also forces creation of the shared UI service, because the
    // progress helper was built from uIServiceProvider.
    return progressDialogHelperProvider.get();
  }

  @Override
  public IUIService getUIService() {
    return uIServiceProvider.get();
  }

  @Override
  public WaterMarkHelper getWaterMarkHelper() {
    return waterMarkHelperProvider.get();
  }

  @Override
  public ILiveFragment liveFragment() {
    // Created on the first call and reused afterwards. Different component instances each hold
    // their own.
    return iLiveFragmentProvider.get();
  }

  @Override
  public void inject(KaraokeVideoCutActivity videoCutActivity) {
    injectKaraokeVideoCutAntiSpam(videoCutActivity);
  }

  @Override
  public void inject(ShortVideoResourceLoader shortVideoResourceLoader) {

  }

  @Override
  public void inject(BeautyToolsDialog beautyToolsDialog) {

  }

  @Override
  public void inject(MorePopView morePopView) {

  }

  @Override
  public void inject(MusicPopUpWindow musicPopUpWindow) {

  }

  @Override
  public void inject(StickerDialog stickerDialog) {

  }

  @Override
  public void inject(DraftDBManager draftDBManager) {

  }

  @Override
  public void inject(KSongCutLrcActivityV2 cutLrcActivity) {
    injectKSongCutLrcLogService(cutLrcActivity);
  }

  @Override
  public void inject(KaraokChosenActivity chosenActivity) {
    injectKaraokChosenActivity(chosenActivity);
  }

  @Override
  public void inject(KaraokeRerecordLrcCutActivity rerecordLrcCutActivity) {
    injectKaraokeRerecordLrcCut(rerecordLrcCutActivity);
  }

  /**
   * Takes the player manager from the player api module at injection time. No provider caches it,
   * so each injected fragment triggers its own module call.
   */
  private TemplatePreviewFragment injectPhotoAlbum(TemplatePreviewFragment instance) {
    PlayerManagerMembersInjector.injectPlayerManager(instance, _PlayerapiModule_ProvidePlayerManagerFactory.providePlayerManager(playerapiModule));
    return instance;
  }

  private BlockBusterTitleWidget injectBlockBusterLocation(BlockBusterTitleWidget instance) {
    // The same location lookup is used for InfoStickerPagerWidget and NextWidget. Each injection
    // calls the main api module again.
    BlockBusterTitleWidgetInjector.injectLocationService(instance, _MainapiModule_ProvideILocationFactory.provideILocation(mainapiModule));
    return instance;
  }

  private InfoStickerPagerWidget injectInfoStickerLocation(InfoStickerPagerWidget instance) {
    InfoStickerPagerWidgetMembersInjector.injectLocation(instance, _MainapiModule_ProvideILocationFactory.provideILocation(mainapiModule));
    return instance;
  }

  private NextWidget injectNextLocation(NextWidget instance) {
    NextWidgetMembersInjector.injectLocation(instance, _MainapiModule_ProvideILocationFactory.provideILocation(mainapiModule));
    return instance;
  }

  private GoodsWidget injectGoodsCommerce(GoodsWidget instance) {
    // Takes the commerce service from its module on every injection. This is the only place the
    // commerce module is read.
    GoodsWidgetMembersInjector.injectCommerceService(instance, _CommerceapiModule_ProvideICommerceServiceFactory.provideICommerceService(commerceapiModule));
    return instance;
  }

  private BottomTabWidget injectBottomTabPlugin(BottomTabWidget instance) {
    // The plugin module also serves PluginOperator. Each injection fetches a plugin from the
    // module separately.
    BottomTabWidgetMembersInjector.injectRealPlugin(instance, _PluginapiModule_ProvideIPluginFactory.provideIPlugin(pluginapiModule));
    return instance;
  }

  /**
   * Sets three services from three different api modules through PublishActivityMembersInjector,
   * which here receives a PublishManager. Each value is looked up at this call, not cached.
   */
  private PublishManager injectPublishServices(PublishManager instance) {
    PublishActivityMembersInjector.injectAntiSpam(instance, _AntispamapiModule_ProvideIAntiSpamFactory.provideIAntiSpam(antispamapiModule));
    PublishActivityMembersInjector.injectPopupCenter(instance, _MainapiModule_ProvideIPopupCenterFactory.provideIPopupCenter(mainapiModule));
    PublishActivityMembersInjector.injectPostSynchronizer(instance, _ShareapiModule_ProvideIPostSynchronizerFactory.provideIPostSynchronizer(shareapiModule));
    return instance;
  }

  private PublishSyncVigoView injectPublishSyncVigo(PublishSyncVigoView instance) {
    // Uses the same post-synchronizer lookup as the PublishManager injection, again fetched anew
    // per call.
    PublishSyncVigoViewMembersInjector.injectPostSynchronizer(instance, _ShareapiModule_ProvideIPostSynchronizerFactory.provideIPostSynchronizer(shareapiModule));
    return instance;
  }

  private RecorderActivity injectRecorderAntiSpam(RecorderActivity instance) {
    RecorderActivityMembersInjector.injectAntiSpam(instance, _AntispamapiModule_ProvideIAntiSpamFactory.provideIAntiSpam(antispamapiModule));
    return instance;
  }

  /**
   * Uses only memoized ShortVideoModule services. The six objects set here are therefore identical
   * to what the matching public getters return.
   */
  private CameraCoverActivity injectCameraCoverServices(CameraCoverActivity instance) {
    CameraCoverActivityInjector.injectLogService(instance, logServiceProvider.get());
    CameraCoverActivityInjector.injectUiService(instance, uIServiceProvider.get());
    CameraCoverActivityInjector.injectLiveMonitor(instance, liveMonitorProvider.get());
    CameraCoverActivityInjector.injectLiveStreamService(instance, liveStreamServiceProvider.get());
    CameraCoverActivityInjector.injectFrescoHelper(instance, frescoHelperProvider.get());
    CameraCoverActivityInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  private CameraCutActivity injectCameraCutAntiSpam(CameraCutActivity instance) {
    CameraCutAntiSpamInjector.injectAntiSpam(instance, _AntispamapiModule_ProvideIAntiSpamFactory.provideIAntiSpam(antispamapiModule));
    return instance;
  }

  /**
   * Mixes four memoized services with an anti-spam instance fetched from its module during this
   * call.
   */
  private ShortVideoProcessShareActivity injectShareServices(ShortVideoProcessShareActivity instance) {
    ShortVideoProcessShareActivity_MembersInjector.injectLogService(instance, logServiceProvider.get());
    ShortVideoProcessShareActivity_MembersInjector.injectFileOperation(instance, fileOperationProvider.get());
    ShortVideoProcessShareActivity_MembersInjector.injectLiveStreamService(instance, liveStreamServiceProvider.get());
    ShortVideoProcessShareActivity_MembersInjector.injectAntiSpam(instance, _AntispamapiModule_ProvideIAntiSpamFactory.provideIAntiSpam(antispamapiModule));
    ShortVideoProcessShareActivity_MembersInjector.injectUiService(instance, uIServiceProvider.get());
    return instance;
  }

  private HashtagSearchActivityV2 injectHashtagViewModelFactory(HashtagSearchActivityV2 instance) {
    HashtagSearchActivityV2MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The editor gets four shared services. The audio-mode editor below gets the same four plus the
   * UI service, Fresco helper and progress-dialog helper.
   */
  private NewKaraokeEditorActivity injectNewKaraokeEditor(NewKaraokeEditorActivity instance) {
    NewKaraokeEditorActivity_MembersInjector.injectFileOperation(instance, fileOperationProvider.get());
    NewKaraokeEditorActivity_MembersInjector.injectLogService(instance, logServiceProvider.get());
    NewKaraokeEditorActivity_MembersInjector.injectLiveStreamService(instance, liveStreamServiceProvider.get());
    NewKaraokeEditorActivity_MembersInjector.injectLiveMonitor(instance, liveMonitorProvider.get());
    return instance;
  }

  /**
   * The seven setters all read memoized providers. The first get() on progressDialogHelperProvider
   * also builds the UI service if nothing has requested it yet.
   */
  private NewKaraokeEditorInAudioModeActivity injectNewKaraokeEditorAudioMode(NewKaraokeEditorInAudioModeActivity instance) {
    NewKaraokeEditorInAudioModeActivity_MembersInjector.injectFileOperation(instance, fileOperationProvider.get());
    NewKaraokeEditorInAudioModeActivity_MembersInjector.injectLogService(instance, logServiceProvider.get());
    NewKaraokeEditorInAudioModeActivity_MembersInjector.injectLiveStreamService(instance, liveStreamServiceProvider.get());
    NewKaraokeEditorInAudioModeActivity_MembersInjector.injectLiveMonitor(instance, liveMonitorProvider.get());
    NewKaraokeEditorInAudioModeActivity_MembersInjector.injectUiService(instance, uIServiceProvider.get());
    NewKaraokeEditorInAudioModeActivity_MembersInjector.injectFrescoHelper(instance, frescoHelperProvider.get());
    NewKaraokeEditorInAudioModeActivity_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  /**
   * Takes the live-stream service and progress helper. Both are shared with the karaoke classify
   * activity and fragment.
   */
  private NewKaraokeMusicFragment injectNewKaraokeMusic(NewKaraokeMusicFragment instance) {
    NewKaraokeMusicFragment_MembersInjector.injectLiveStreamService(instance, liveStreamServiceProvider.get());
    NewKaraokeMusicFragment_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  private KaraokeClassifyActivity injectKaraokeClassifyActivity(KaraokeClassifyActivity instance) {
    KaraokeClassifyActivity_MembersInjector.injectLiveStreamService(instance, liveStreamServiceProvider.get());
    KaraokeClassifyActivity_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  private KaraokeSingerActivity injectKaraokeSingerActivity(KaraokeSingerActivity instance) {
    // The singer and singer-index activities, and the rerecord lyric-cut activity, each take only
    // the progress-dialog helper.
    KaraokeSingerActivity_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  private KaraokeSingerIndexActivity injectKaraokeSingerIndex(KaraokeSingerIndexActivity instance) {
    KaraokeSingerIndexActivity_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  /**
   * The singer detail and singer search result fragments take the same pair of services, the
   * Fresco helper and the progress helper.
   */
  private KaraokeSingerDetailFragment injectKaraokeSingerDetail(KaraokeSingerDetailFragment instance) {
    KaraokeSingerDetailFragment_MembersInjector.injectFrescoHelper(instance, frescoHelperProvider.get());
    KaraokeSingerDetailFragment_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  private SingerSearchResultFragment injectSingerSearchResult(SingerSearchResultFragment instance) {
    SingerSearchResultFragment_MembersInjector.injectFrescoHelper(instance, frescoHelperProvider.get());
    SingerSearchResultFragment_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  /**
   * The Fresco helper goes through KSongCommonListFragment's injector, which is also used for
   * KSongHistoryFragment and KaraokeNewestFragment. The progress helper uses this fragment's own
   * injector.
   */
  private KSongRecommendFragment injectKSongRecommend(KSongRecommendFragment instance) {
    KSongCommonListFragment_MembersInjector.injectFrescoHelper(instance, frescoHelperProvider.get());
    KSongRecommendFragment_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  /**
   * Receives three memoized services, all from ShortVideoModule.
   */
  private KaraokClassifyFragment injectKaraokClassifyFragment(KaraokClassifyFragment instance) {
    KaraokClassifyFragment_MembersInjector.injectFrescoHelper(instance, frescoHelperProvider.get());
    KaraokClassifyFragment_MembersInjector.injectLiveStreamService(instance, liveStreamServiceProvider.get());
    KaraokClassifyFragment_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  /**
   * Sets seven memoized ShortVideoModule services plus a headset service fetched from the main api
   * module at injection time. The same headset lookup serves KaraokeReRecordSegmentFragment.
   */
  private NewKaraokeActivity injectNewKaraokeActivity(NewKaraokeActivity instance) {
    NewKaraokeActivity_MembersInjector.injectFileOperation(instance, fileOperationProvider.get());
    NewKaraokeActivity_MembersInjector.injectLogService(instance, logServiceProvider.get());
    NewKaraokeActivity_MembersInjector.injectLiveStreamService(instance, liveStreamServiceProvider.get());
    NewKaraokeActivity_MembersInjector.injectLiveMonitor(instance, liveMonitorProvider.get());
    NewKaraokeActivity_MembersInjector.injectUiService(instance, uIServiceProvider.get());
    NewKaraokeActivity_MembersInjector.injectHeadSetService(instance, _MainapiModule_ProvideIHeadSetServiceFactory.provideIHeadSetService(mainapiModule));
    NewKaraokeActivity_MembersInjector.injectFrescoHelper(instance, frescoHelperProvider.get());
    NewKaraokeActivity_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  /**
   * Follows the same two-injector split as the recommend and history fragments.
   */
  private KaraokeNewestFragment injectKaraokeNewest(KaraokeNewestFragment instance) {
    KSongCommonListFragment_MembersInjector.injectFrescoHelper(instance, frescoHelperProvider.get());
    KaraokeNewestFragment_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  private KaraokeReRecordSegmentFragment injectKaraokeReRecord(KaraokeReRecordSegmentFragment instance) {
    // Takes only the headset service, and a new module call is made for each fragment injected.
    KaraokeReRecordSegmentFragment_MembersInjector.injectHeadSetService(instance, _MainapiModule_ProvideIHeadSetServiceFactory.provideIHeadSetService(mainapiModule));
    return instance;
  }

  private ChatRecorderActivity injectChatRecorderAntiSpam(ChatRecorderActivity instance) {
    ChatRecorderActivityMembersInjector.injectAntiSpam(instance, _AntispamapiModule_ProvideIAntiSpamFactory.provideIAntiSpam(antispamapiModule));
    return instance;
  }

  private DraftActivity injectDraftAntiSpam(DraftActivity instance) {
    DraftActivityMembersInjector.injectAntiSpam(instance, _AntispamapiModule_ProvideIAntiSpamFactory.provideIAntiSpam(antispamapiModule));
    return instance;
  }

  /**
   * The plugin from the plugin api module is set here and on BottomTabWidget, through separate
   * module calls.
   */
  private PluginOperator injectPluginOperator(PluginOperator instance) {
    PluginOperator_MembersInjector.injectPlugin(instance, _PluginapiModule_ProvideIPluginFactory.provideIPlugin(pluginapiModule));
    return instance;
  }

  private KaraokeVideoCutActivity injectKaraokeVideoCutAntiSpam(KaraokeVideoCutActivity instance) {
    KaraokeVideoCutActivity_MembersInjector.injectAntiSpam(instance, _AntispamapiModule_ProvideIAntiSpamFactory.provideIAntiSpam(antispamapiModule));
    return instance;
  }

  /**
   * Takes only the memoized log service.
   */
  private KSongCutLrcActivityV2 injectKSongCutLrcLogService(KSongCutLrcActivityV2 instance) {
    KSongCutLrcActivityV2_MembersInjector.injectLogService(instance, logServiceProvider.get());
    return instance;
  }

  /**
   * The only injection that uses the FFmpeg manager. The first chosen-activity injection is what
   * creates it, unless nothing has requested it before.
   */
  private KaraokChosenActivity injectKaraokChosenActivity(KaraokChosenActivity instance) {
    KaraokChosenActivity_MembersInjector.injectLogService(instance, logServiceProvider.get());
    KaraokChosenActivity_MembersInjector.injectLiveMonitor(instance, liveMonitorProvider.get());
    KaraokChosenActivity_MembersInjector.injectFileOperation(instance, fileOperationProvider.get());
    KaraokChosenActivity_MembersInjector.injectFfMpegManager(instance, fFMpegManagerProvider.get());
    KaraokChosenActivity_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    KaraokChosenActivity_MembersInjector.injectLiveStreamService(instance, liveStreamServiceProvider.get());
    return instance;
  }

  private KaraokeRerecordLrcCutActivity injectKaraokeRerecordLrcCut(KaraokeRerecordLrcCutActivity instance) {
    KaraokeRerecordLrcCutActivity_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  /**
   * The two mix-audio views take the Fresco helper through a setter named injectIFrescoHelper, so
   * both views share the component's single instance.
   */
  private KaraokMixAudioView injectKaraokMixAudioFresco(KaraokMixAudioView instance) {
    KaraokMixAudioView_MembersInjector.injectIFrescoHelper(instance, frescoHelperProvider.get());
    return instance;
  }

  private NewKaraokeMixAudioView injectNewKaraokeMixAudioFresco(NewKaraokeMixAudioView instance) {
    NewKaraokeMixAudioView_MembersInjector.injectIFrescoHelper(instance, frescoHelperProvider.get());
    return instance;
  }

  /**
   * Takes four memoized services. Unlike the common-list fragments, all of them go through this
   * fragment's own injector.
   */
  private KSongSearchListFragment injectKSongSearchList(KSongSearchListFragment instance) {
    KSongSearchListFragment_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    KSongSearchListFragment_MembersInjector.injectFileOperation(instance, fileOperationProvider.get());
    KSongSearchListFragment_MembersInjector.injectLogService(instance, logServiceProvider.get());
    KSongSearchListFragment_MembersInjector.injectFrescoHelper(instance, frescoHelperProvider.get());
    return instance;
  }

  private KSongHistoryFragment injectKSongHistory(KSongHistoryFragment instance) {
    KSongCommonListFragment_MembersInjector.injectFrescoHelper(instance, frescoHelperProvider.get());
    KSongHistoryFragment_MembersInjector.injectProgressDialogHelper(instance, progressDialogHelperProvider.get());
    return instance;
  }

  /**
   * Collects modules before build. Every setter rejects null through Preconditions.checkNotNull,
   * which throws NullPointerException, and returns this so calls can be chained.
   */
  public static final class Builder {
    /**
     * Required. build throws if it was never set, because no default exists for it.
     */
    private ShortVideoModule shortVideoOwnModule;

    /**
     * This and the following modules are optional: build creates a no-arg instance for any that is
     * still null.
     */
    private _AntispamapiModule _antispamapiModule;

    private _PluginapiModule _pluginapiModule;

    private _ShareapiModule _shareapiModule;

    private _CommerceapiModule _commerceapiModule;

    private _PlayerapiModule _playerapiModule;

    private _MainapiModule _mainapiModule;

    private HostCombinationModule hostCombinationModule;

    /**
     * The setter is named viewModelFactoryModule, but the type is ViewModelModule. It feeds
     * viewModelProvider in initialize.
     */
    private ViewModelModule viewModelFactoryModule;

    /**
     * Private so instances come only from ToolsComponentImpl.builder().
     */
    private Builder() {
    }

    public Builder shortVideoOwnModule(ShortVideoModule shortVideoModule) {
      // Setting this again replaces the earlier module. The last value set before build is the one
      // used.
      this.shortVideoOwnModule = Preconditions.checkNotNull(shortVideoModule);
      return this;
    }

    /**
     * The argument is validated and then dropped. No field holds it and no provider uses it, so
     * passing any non-null instance leaves the component unchanged. The same holds for every
     * setter below that only null-checks.
     */
    public Builder _AdtrackerapiModule(_AdtrackerapiModule _adtrackerapiModule) {
      Preconditions.checkNotNull(_adtrackerapiModule);
      return this;
    }

    public Builder _AntispamapiModule(_AntispamapiModule _antispamapiModule) {
      this._antispamapiModule = Preconditions.checkNotNull(_antispamapiModule);
      return this;
    }

    public Builder _BrowserapiModule(_BrowserapiModule _browserapiModule) {
      Preconditions.checkNotNull(_browserapiModule);
      return this;
    }

    public Builder _CircleapiModule(_CircleapiModule _circleapiModule) {
      Preconditions.checkNotNull(_circleapiModule);
      return this;
    }

    public Builder _CombinationModule(_CombinationModule _combinationModule) {
      Preconditions.checkNotNull(_combinationModule);
      return this;
    }

    /**
     * Takes CombinationModule from com.ss.inject.combination, a different type from
     * _CombinationModule. It too is only null-checked.
     */
    public Builder combinationModule(CombinationModule combinationModule) {
      Preconditions.checkNotNull(combinationModule);
      return this;
    }

    public Builder _CommerceapiModule(_CommerceapiModule _commerceapiModule) {
      this._commerceapiModule = Preconditions.checkNotNull(_commerceapiModule);
      return this;
    }

    public Builder _FeedbackapiModule(_FeedbackapiModule _feedbackapiModule) {
      Preconditions.checkNotNull(_feedbackapiModule);
      return this;
    }

    public Builder _FlameapiModule(_FlameapiModule _flameapiModule) {
      Preconditions.checkNotNull(_flameapiModule);
      return this;
    }

    public Builder _FlutterapiModule(_FlutterapiModule _flutterapiModule) {
      Preconditions.checkNotNull(_flutterapiModule);
      return this;
    }

    public Builder _ImapiModule(_ImapiModule _imapiModule) {
      Preconditions.checkNotNull(_imapiModule);
      return this;
    }

    public Builder _LaunchapiModule(_LaunchapiModule _launchapiModule) {
      Preconditions.checkNotNull(_launchapiModule);
      return this;
    }

    public Builder _LiveapiModule(_LiveapiModule _liveapiModule) {
      Preconditions.checkNotNull(_liveapiModule);
      return this;
    }

    public Builder _LoginapiModule(_LoginapiModule _loginapiModule) {
      Preconditions.checkNotNull(_loginapiModule);
      return this;
    }

    public Builder _MainapiModule(_MainapiModule _mainapiModule) {
      this._mainapiModule = Preconditions.checkNotNull(_mainapiModule);
      return this;
    }

    public Builder _MiniappapiModule(_MiniappapiModule _miniappapiModule) {
      Preconditions.checkNotNull(_miniappapiModule);
      return this;
    }

    public Builder _MobileapiModule(_MobileapiModule _mobileapiModule) {
      Preconditions.checkNotNull(_mobileapiModule);
      return this;
    }

    public Builder _MobileoauthapiModule(_MobileoauthapiModule _mobileoauthapiModule) {
      Preconditions.checkNotNull(_mobileoauthapiModule);
      return this;
    }

    /**
     * Named _NetWorkModule but typed NetworkModule2. The argument is only null-checked.
     */
    public Builder _NetWorkModule(NetworkModule2 networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder _PlayerapiModule(_PlayerapiModule _playerapiModule) {
      this._playerapiModule = Preconditions.checkNotNull(_playerapiModule);
      return this;
    }

    public Builder _PluginapiModule(_PluginapiModule _pluginapiModule) {
      this._pluginapiModule = Preconditions.checkNotNull(_pluginapiModule);
      return this;
    }

    public Builder _PushapiModule(_PushapiModule _pushapiModule) {
      Preconditions.checkNotNull(_pushapiModule);
      return this;
    }

    public Builder _QrcodeapiModule(_QrcodeapiModule _qrcodeapiModule) {
      Preconditions.checkNotNull(_qrcodeapiModule);
      return this;
    }

    public Builder _ShareapiModule(_ShareapiModule _shareapiModule) {
      this._shareapiModule = Preconditions.checkNotNull(_shareapiModule);
      return this;
    }

    public Builder _SmartphoneapiModule(_SmartphoneapiModule _smartphoneapiModule) {
      Preconditions.checkNotNull(_smartphoneapiModule);
      return this;
    }

    public Builder _UserapiModule(_UserapiModule _userapiModule) {
      Preconditions.checkNotNull(_userapiModule);
      return this;
    }

    public Builder _VerifyapiModule(_VerifyapiModule _verifyapiModule) {
      Preconditions.checkNotNull(_verifyapiModule);
      return this;
    }

    public Builder _WalletapiModule(_WalletapiModule _walletapiModule) {
      Preconditions.checkNotNull(_walletapiModule);
      return this;
    }

    public Builder _WebsocketapiModule(_WebsocketapiModule _websocketapiModule) {
      Preconditions.checkNotNull(_websocketapiModule);
      return this;
    }

    public Builder hostCombinationModule(HostCombinationModule hostCombinationModule) {
      // Optional. When unset, build creates a default whose application factory then backs
      // viewModelProvider.
      this.hostCombinationModule = Preconditions.checkNotNull(hostCombinationModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming ShortVideoModule when
     * shortVideoOwnModule was never set. Each other module the component keeps receives a fresh
     * no-arg instance when unset, so a builder that sets only shortVideoOwnModule still yields a
     * component.
     */
    public ShortVideoComponent build() {
      Preconditions.checkBuilderRequirement(shortVideoOwnModule, ShortVideoModule.class);
      // Defaults are written back into the builder's fields. If build is called twice, the second
      // component reuses the modules created during the first call instead of new ones.
      if (_antispamapiModule == null) {
        this._antispamapiModule = new _AntispamapiModule();
      }
      if (_pluginapiModule == null) {
        this._pluginapiModule = new _PluginapiModule();
      }
      if (_shareapiModule == null) {
        this._shareapiModule = new _ShareapiModule();
      }
      if (_commerceapiModule == null) {
        this._commerceapiModule = new _CommerceapiModule();
      }
      if (_playerapiModule == null) {
        this._playerapiModule = new _PlayerapiModule();
      }
      if (_mainapiModule == null) {
        this._mainapiModule = new _MainapiModule();
      }
      if (hostCombinationModule == null) {
        this.hostCombinationModule = new HostCombinationModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelModule();
      }
      // Each parameter has a distinct type, so a reordered argument list would fail to compile
      // rather than swap modules. Every call constructs a separate component with its own memoized
      // services.
      return new ToolsComponentImpl(shortVideoOwnModule, _antispamapiModule, _pluginapiModule, _shareapiModule, _commerceapiModule, _playerapiModule, _mainapiModule, hostCombinationModule, viewModelFactoryModule);
    }
  }
}
