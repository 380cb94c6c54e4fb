/*
 * Dagger component for the short-video and karaoke tools that joins ShortVideoModule,
 * ShortVideoModule2, CombinationModule, the core ViewModelModule and the Android injection modules
 * into one @Singleton graph. ShortVideoModule2 has no no-argument constructor, so an instance
 * carrying an IShortVideoGraph must be supplied when the component is built. Callers then either
 * pull services through the getter methods or pass an activity, fragment, widget, dialog or
 * manager to the matching inject method to fill its @Inject members. Singleton-scoped bindings are
 * shared by every getter and inject call on one component instance, but not across separate
 * instances.
 */
package com.ss.android.ugc.live.tools.graph;

import com.ss.android.ugc.live.shortvideo.album.view.KaraokeVideoCutActivity;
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
import com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokChosenActivity;
import com.ss.android.ugc.live.shortvideo.karaok.ui.KaraokeRerecordLrcCutActivity;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokMixAudioView;
import com.ss.android.ugc.live.shortvideo.karaok.widget.NewKaraokeMixAudioView;
import com.ss.android.ugc.live.shortvideo.ksong.KSongSearchListFragment;
import com.ss.android.ugc.live.shortvideo.ksong.activity.KSongMusicActivity;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KSongHistoryFragment;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KSongRecommendFragment;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KaraokClassifyFragment;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KaraokeNewestFragment;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeClassifyActivity;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeHistoryActivity;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerActivity;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerDetailActivity;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerIndexActivity;
import com.ss.android.ugc.live.shortvideo.music.fragment.KaraokeSingerDetailFragment;
import com.ss.android.ugc.live.shortvideo.music.fragment.NewKaraokeMusicFragment;
import com.ss.android.ugc.live.shortvideo.music.fragment.SingerSearchResultFragment;
import com.ss.android.ugc.live.shortvideo.plugin.PluginOperator;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.ve.fragment.KaraokeReRecordSegmentFragment;
import com.ss.android.ugc.live.shortvideo.ve.fragment.KaraokeVeAddMvFragment;
import com.ss.android.ugc.live.shortvideo.ve.ui.KaraokeAddMvActivity;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeActivity;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorActivity;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorInAudioModeActivity;
import com.ss.android.ugc.live.shortvideo.watermark.WaterMarkHelper;
import com.ss.android.ugc.live.tools.CameraFunction;
import com.ss.android.ugc.live.tools.album.ui.CameraCutActivity;
import com.ss.android.ugc.live.tools.base.BaseCameraDelegate;
import com.ss.android.ugc.live.tools.base.BaseCameraWidget;
import com.ss.android.ugc.live.tools.blockbuster.widget.BlockBusterTitleWidget;
import com.ss.android.ugc.live.tools.cover.CameraCoverActivity;
import com.ss.android.ugc.live.tools.edit.widget.InfoStickerPagerWidget;
import com.ss.android.ugc.live.tools.edit.widget.NextWidget;
import com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivityV2;
import com.ss.android.ugc.live.tools.photoalbum.PhotoAlbumFragment;
import com.ss.android.ugc.live.tools.preview.DraftPreviewActivity;
import com.ss.android.ugc.live.tools.publish.PublishController;
import com.ss.android.ugc.live.tools.publish.upload.UploadServiceImpl;
import com.ss.android.ugc.live.tools.publish.view.PublishSyncVigoView;
import com.ss.android.ugc.live.tools.publish.widget.GoodsWidget;
import com.ss.android.ugc.live.tools.share.ShortVideoProcessShareActivity;
import com.ss.android.ugc.live.tools.widget.BottomTabWidget;
import com.ss.android.ugc.live.tools.window.ChatRecorderActivity;
import com.ss.android.ugc.live.tools.window.DraftActivity;
import com.ss.android.ugc.live.tools.window.RecorderActivity;
import com.ss.common.di.CombinationModule;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                ShortVideoModule.class,
                ShortVideoModule2.class,
                CombinationModule.class,
                com.ss.android.ugc.core.viewmodel.di.ViewModelModule.class,
                AndroidInjectionModule.class,
                AndroidSupportInjectionModule.class})
public interface ShortVideoComponent {

    // Returns the helper that ShortVideoModule2 builds around the IUIService binding; because it
    // is singleton-scoped, repeated calls return the same helper.
    ProgressDialogHelper getProgressDialogHelper();

    // Singleton WaterMarkHelper created with its no-argument constructor inside ShortVideoModule2.
    WaterMarkHelper getWaterMarkHelper();

    // ShortVideoModule2 does not provide this type, so its binding must come from another listed
    // module or from an @Inject constructor.
    UploadServiceImpl getVideoUploadService();

    // This getter and the bridge getters after it, up to getLiveMonitor, return the objects the
    // IShortVideoGraph gave on first request, cached for the component's lifetime.
    IFrescoHelper getFrescoHelper();

    IUIService getUIService();

    IFileOperation getFileOperation();

    ILogService getLogService();

    ILiveStreamService getLiveStreamService();

    ILiveMonitor getLiveMonitor();

    // Unscoped binding: each call returns a new NewKaraokeMusicFragment, so keep the reference if
    // the same fragment is needed again.
    IKaraokFragment karaokFragment();

    // Unlike karaokFragment, this binding is singleton-scoped: every call returns the same
    // ILiveFragment object for the life of the component.
    ILiveFragment liveFragment();

    // Members injection sets the @Inject fields and methods of the passed activity. Those members
    // stay at their defaults until this runs, so it must come before any use of them.
    void inject(ShortVideoSSActivity shortVideoSSActivity);

    void inject(RecorderActivity recorderActivity);

    void inject(DraftActivity draftActivity);

    void inject(ChatRecorderActivity chatRecorderActivity);


    // Widgets are injected the same way; only members declared in the parameter's type and its
    // supertypes are filled.
    void inject(NextWidget nextWidget);

    void inject(InfoStickerPagerWidget infoStickerPagerWidget);

    void inject(CameraCoverActivity cameraCoverActivity);

    void inject(BlockBusterTitleWidget blockBusterTitleWidget);

    void inject(CameraCutActivity cameraCutActivity);

    void inject(CameraFunction cameraFunction);

    // Karaoke editor and recording screens each have their own overload, because Dagger picks the
    // injector by the argument's declared type.
    void inject(NewKaraokeEditorInAudioModeActivity newKaraokeEditorInAudioModeActivity);

    void inject(NewKaraokeEditorActivity newKaraokeEditorActivity);

    void inject(NewKaraokeActivity newKaraokeActivity);

    void inject(KaraokeAddMvActivity karaokeAddMvActivity);

    // Dialog and pop-up classes are handled like the screens: the component fills their @Inject
    // members whenever the caller passes them in.
    void inject(BeautyToolsDialog beautyToolsDialog);


    void inject(MorePopView morePopView);


    void inject(KaraokeVideoCutActivity karaokeVideoCutActivity);

    // Music, singer and karaoke list fragments and activities: each call injects one instance, and
    // the component does not keep it.
    void inject(SingerSearchResultFragment singerSearchResultFragment);

    void inject(NewKaraokeMusicFragment newKaraokeMusicFragment);

    void inject(KaraokeSingerDetailFragment karaokeSingerDetailFragment);

    void inject(KaraokeSingerIndexActivity karaokeSingerIndexActivity);

    void inject(KaraokeSingerDetailActivity karaokeSingerDetailActivity);

    void inject(KaraokeSingerActivity karaokeSingerActivity);

    void inject(KaraokeHistoryActivity karaokeHistoryActivity);

    void inject(KaraokeClassifyActivity karaokeClassifyActivity);

    // StickerManager is a manager rather than a screen; its singleton dependencies are the same
    // instances the screens receive.
    void inject(StickerManager stickerManager);

    void inject(KaraokeNewestFragment karaokeNewestFragment);

    void inject(KaraokClassifyFragment karaokClassifyFragment);

    void inject(KSongRecommendFragment kSongRecommendFragment);

    void inject(KSongHistoryFragment kSongHistoryFragment);

    void inject(KSongMusicActivity kSongMusicActivity);

    void inject(KSongSearchListFragment kSongSearchListFragment);

    // Custom views: call this after the view exists and before its injected members are read.
    void inject(NewKaraokeMixAudioView newKaraokeMixAudioView);

    void inject(KaraokMixAudioView karaokMixAudioView);

    void inject(KaraokeRerecordLrcCutActivity karaokeRerecordLrcCutActivity);

    void inject(KaraokChosenActivity karaokChosenActivity);

    void inject(KSongCutLrcActivityV2 kSongCutLrcActivityV2);

    void inject(MusicPopUpWindow musicPopUpWindow);

    void inject(StickerDialog stickerDialog);

    // DraftDBManager and PluginOperator are non-UI objects; injecting them here lets them share
    // the component's singleton bindings with the screens.
    void inject(DraftDBManager draftDBManager);

    void inject(PluginOperator pluginOperator);

    void inject(HashtagSearchActivityV2 hashtagSearchActivityV2);

    void inject(GoodsWidget goodsWidget);

    void inject(BottomTabWidget bottomTabWidget);

    void inject(ShortVideoResourceLoader shortVideoResourceLoader);

    void inject(KaraokeReRecordSegmentFragment karaokeReRecordSegmentFragment);

    void inject(KaraokeVeAddMvFragment karaokeVeAddMvFragment);

    void inject(ShortVideoProcessShareActivity shortVideoProcessShareActivity);

    // Dagger chooses the injector by the declared parameter type, so passing a subclass of
    // BaseCameraWidget fills only the members declared in BaseCameraWidget and its supertypes, not
    // those the subclass adds.
    void inject(BaseCameraWidget baseCameraWidget);

    // The same rule applies to BaseCameraDelegate subclasses: fields they declare themselves are
    // left unset by this call.
    void inject(BaseCameraDelegate baseCameraDelegate);

    void inject(PhotoAlbumFragment photoAlbumFragment);

    void inject(DraftPreviewActivity draftPreviewActivity);

    // PublishController and the publish view below are injected like any other target and share
    // the component's singleton services.
    void inject(PublishController publishController);

    void inject(PublishSyncVigoView publishSyncVigoView);
}
