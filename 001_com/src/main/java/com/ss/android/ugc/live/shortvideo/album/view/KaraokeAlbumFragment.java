/*
 * Lets a karaoke user pick an album video or a set of photos, then opens the next editing screen.
 * A ViewPager holds a video page and, when a setting allows it, a photo page; a tab title, a
 * folder button and a sliding indicator line switch between them. For a video, selectVideo runs an
 * import check off the main thread, and handleVideo then opens the cut screen with request 10002.
 * For photos, PhotoFilmViewModel builds a film whose LiveData result reaches goVideoEditPage,
 * which opens the editor with request 10003. The child pages send selection counts and choose
 * types through two PublishSubjects, and both drive btnFinish.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.base.SSActivity;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.medialib.coexist.VideoSdkCore;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.PushRecheckDialogConfig;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.album.PhotoFilmViewModel;
import com.ss.android.ugc.live.shortvideo.album.api.IMediaManager;
import com.ss.android.ugc.live.shortvideo.album.chooser.IMediaChooser;
import com.ss.android.ugc.live.shortvideo.album.chooser.IPhotoFileView;
import com.ss.android.ugc.live.shortvideo.album.chooser.LocalImage;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaChooserDispatcher;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaChooserFragmentPageAdapter;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaManager;
import com.ss.android.ugc.live.shortvideo.model.MediaModel;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.dagger.ShortVideoResourceLoader;
import com.ss.android.ugc.live.shortvideo.manager.MusicImportManager;
import com.ss.android.ugc.live.shortvideo.model.FolderInfo;
import com.ss.android.ugc.live.shortvideo.model.MusicModel;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.util.VideoUtils;
import com.ss.android.ugc.live.shortvideo.ve.KaraokeEventState;
import com.ss.android.ugc.live.shortvideo.ve.fragment.KaraokeVeRecordBaseFragment;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorActivity;
import com.ss.android.ugc.live.shortvideo.view.IBackPressedView;
import com.ss.android.vesdk.AudioFileUtils;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the UI, the fragment serves as the chooser, the video selection view, the photo file
 * view and the back handler for its child pages. Create it with newInstance or the setters before
 * its view is built, because initViewPager hands the work models to the photo page.
 */
public class KaraokeAlbumFragment extends KaraokeVeRecordBaseFragment
        implements IMediaManager.ISelectVideoView, IMediaChooser, IPhotoFileView, IBackPressedView {
    /**
     * Shows a label followed by the count in brackets. onResume, the countSubject and
     * chooseTypeSuject subscribers and both tab listeners each rewrite its text, visibility, alpha
     * and enabled state.
     */
    public TextView btnFinish;
    /**
     * Read from a setting in initView. A value of 1 adds the photo page. A value of 0 hides the
     * photo title, the folder button and the indicator line.
     */
    private int enablePicVideo;
    private MediaChooserFragmentPageAdapter fragmentPageAdapter;
    private boolean isOriginalTake;
    private View line;
    private ImageView mBackView;
    /**
     * Becomes true once the cut screen is opened. While it is true, selectVideo only records the
     * path and starts no import. handlerVisibleToUser clears it again.
     */
    private boolean mGo;
    private KaraokeWorkModel mKaraokeWorkModel;
    private ILiveMonitor mLiveMonitor;
    private ILiveStreamService mLiveStreamService;
    IMediaManager mMediaManager;
    /**
     * The last path given to selectVideo. wrapCutWorkModel copies it into the work model as the
     * import path.
     */
    private String mPath;
    private ProgressDialogHelper mProgressDialog;
    private WorkModel mWorkModel;
    private long originVoiceLength;
    private String photoAudioPath;
    private String photoFilePath;
    private PhotoFilmViewModel photoFilmViewModel;
    /**
     * Size of the last photo list that onChoosenPhotoes accepted.
     */
    private int photoNum;
    private ImageView selectFolder;
    private TextView titleImage;
    private TextView titlevideo;
    private View tab;
    public ViewPager viewPager;
    /**
     * Inclusive lower bound on the photo count. onChoosenPhotoes enforces it, and the countSubject
     * subscriber disables btnFinish below it.
     */
    private int minCount = 3;
    /**
     * onCreate raises this to 20 when the I18N flag is set. It is passed to the photo page in
     * initViewPager, so it must be final before onCreateView runs.
     */
    private int maxCount = 9; // 最大可选张数

    /**
     * Both child pages emit selection counts here. The subscriber in onCreateView redraws
     * btnFinish on each emission.
     */
    private PublishSubject<Integer> countSubject = PublishSubject.create();

    /**
     * The media page emits its choose type here. The subscriber stores it in curChooseType and
     * hides btnFinish for type 11.
     */
    private PublishSubject<Integer> chooseTypeSuject = PublishSubject.create();
    /**
     * Starts at 11, so btnFinish stays hidden on the video page until the media page emits a
     * different type.
     */
    private int curChooseType = 11;

    /**
     * Posted to the line view so that it runs after layout. setLinePosition reads the widths of
     * the tab, the titles and the line, and these are all 0 before measurement.
     */
    private void initLine() {
        this.line.post(new Runnable() {
            public void run() {
                KaraokeAlbumFragment.this.setLinePosition((float) KaraokeAlbumFragment.this.viewPager.getCurrentItem());
            }
        });
    }

    /**
     * Clears mGo so that a later selectVideo can import again. It also closes any loading dialog
     * still showing from an earlier import or photo film.
     */
    public void handlerVisibleToUser() {
        this.mGo = false;
        if (this.mProgressDialog != null) {
            this.mProgressDialog.hideLoadingDialog();
        }
    }

    /**
     * Returns false so that the caller still performs its own back handling after the selection is
     * cleared.
     */
    public boolean onBackPressed() {
        if (this.mMediaManager != null) {
            this.mMediaManager.clearSelected();
        }
        return false;
    }

    /**
     * Undoes the addMediaChooser registration made in onCreateView.
     */
    public void onDetach() {
        super.onDetach();
        MediaChooserDispatcher.inst().removeMediaChooser(this);
    }

    /**
     * Assumes the context is an SSActivity. commitAllowingStateLoss lets the hide go through even
     * after the activity has saved its state.
     */
    public void hide() {
        ((SSActivity) getContext()).getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

    /**
     * Creates a WorkModel if none was set, fills it through wrapCutWorkModel and sends both models
     * to the cut screen. The request is started on the host activity, so this fragment's
     * onActivityResult sees code 10002 only if the activity passes results on.
     */
    private void goCutActivity() {
        if (this.mWorkModel == null) {
            this.mWorkModel = new WorkModel();
        }
        wrapCutWorkModel();
        Intent intent = new Intent(getContext(), KaraokeVideoCutActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", this.mWorkModel);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", this.mKaraokeWorkModel);
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, 10002);
        }
    }

    /**
     * Called when the photo page is selected. It tags later editor events as coming from the
     * picture upload page and marks the karaoke model as a music_picture work.
     */
    public void onEventPicture() {
        KaraokeEventState.inst().setEditorInAudioModeEnterFrom("karaoke_picture_upload_page");
        KaraokeEventState.inst().setEditorEnterFrom("karaoke_picture_upload_page");
        KaraokeEventState.inst().setEditorRecordType("music_picture");
        if (this.mKaraokeWorkModel != null) {
            this.mKaraokeWorkModel.setType("music_picture");
        }
    }

    /**
     * Counterpart of onEventPicture for the video page. The editor entry is tagged as the video
     * cut page, and the model type becomes music_video.
     */
    public void onEventVideo() {
        KaraokeEventState.inst().setEditorInAudioModeEnterFrom("karaoke_video_upload_page");
        KaraokeEventState.inst().setEditorEnterFrom("karaoke_video_cut_page");
        KaraokeEventState.inst().setEditorRecordType("music_video");
        if (this.mKaraokeWorkModel != null) {
            this.mKaraokeWorkModel.setType("music_video");
        }
    }

    /**
     * Builds page 0, the media page with a video filter, and page 1, the photo page. Page 1 exists
     * only when enablePicVideo is 1. So getItem(1) in taggleFolderList and onFolderChange depends
     * on the photo page being present. The photo page receives minCount, maxCount and both work
     * models, so onCreate and the setters must already have run.
     */
    private void initViewPager() {
        KaraokeMediaChosenFragment karaokeMediaChosenFragment = KaraokeMediaChosenFragment.newInstance(3, 4, 4, 0, -1, -1, 1.0d, 12, true, false, getResources().getColor(R.color.aqs), false, 0);
        karaokeMediaChosenFragment.setCountSubject(this.countSubject);
        karaokeMediaChosenFragment.setChooseTypeSubject(this.chooseTypeSuject);
        karaokeMediaChosenFragment.setOnFilterMediaCallback(new IMediaManager.OnFilterMediaCallback() {
            // A null input gives an empty list, and null entries are dropped. Only entries whose
            // path passes filterVideo are kept.
            public ArrayList<MediaModel> filterMedia(List<MediaModel> medias) {
                ArrayList<MediaModel> mediaModels = new ArrayList<>();
                if (medias != null) {
                    for (MediaModel mediaModel : medias) {
                        if (mediaModel != null && KaraokeAlbumFragment.filterVideo(mediaModel.getFilePath())) {
                            mediaModels.add(mediaModel);
                        }
                    }
                }
                return mediaModels;
            }
        });
        karaokeMediaChosenFragment.setISelectVideoView(this);
        KaraokePhotoChosenFragment karaokePhotoFragment = KaraokePhotoChosenFragment.newInstance("all_piv_id", this.minCount, this.maxCount, this.mWorkModel, this.mKaraokeWorkModel);
        karaokePhotoFragment.setPhotoFileView(this);
        karaokePhotoFragment.setCountSubject(this.countSubject);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(karaokeMediaChosenFragment);
        if (this.enablePicVideo == 1) {
            fragments.add(karaokePhotoFragment);
        }
        this.fragmentPageAdapter = new MediaChooserFragmentPageAdapter(getChildFragmentManager(), fragments);
        this.viewPager.setAdapter(this.fragmentPageAdapter);
        this.viewPager.setCurrentItem(0);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean hasReport;

            public void onPageScrollStateChanged(int state) {
            }

            // Moves the indicator in step with the swipe. For example, halfway from page 0 to page
            // 1 gives 0 + 0.5, which places the line midway between the titles.
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                KaraokeAlbumFragment.this.setLinePosition(((float) position) + positionOffset);
            }

            // Any page other than 1 is treated as the video page for the event state.
            public void onPageSelected(int position) {
                if (position == 1) {
                    if (!this.hasReport) {
                        this.hasReport = true;
                    }
                    KaraokeAlbumFragment.this.onEventPicture();
                    return;
                }
                KaraokeAlbumFragment.this.onEventVideo();
            }
        });
    }

    /**
     * Acts only on the photo page. It flips the page between modes 1 and 2 and animates the folder
     * arrow to an absolute rotation: 360 when entering mode 2, 180 when entering mode 1. Any other
     * mode leaves everything unchanged.
     */
    public void taggleFolderList() {
        if (this.viewPager != null && this.viewPager.getCurrentItem() == 1) {
            KaraokePhotoChosenFragment karaokePhotoFragment = (KaraokePhotoChosenFragment) this.fragmentPageAdapter.getItem(1);
            switch (karaokePhotoFragment.getCurrentMode()) {
                case 1:
                    karaokePhotoFragment.setCurrentMode(2);
                    this.selectFolder.animate().rotation(360.0f).setDuration(400).start();
                    return;
                case 2:
                    karaokePhotoFragment.setCurrentMode(1);
                    this.selectFolder.animate().rotation(180.0f).setDuration(400).start();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Fills the work model for the cut screen. The output path is the work root with "output.mp4"
     * appended and no separator added, so a root of "/w/" gives "/w/output.mp4". Music fields are
     * set only when MusicImportManager holds a music model.
     */
    private void wrapCutWorkModel() {
        this.mWorkModel.setVideoImportPath(this.mPath);
        this.mWorkModel.setOutPutVideoFilePath(this.mWorkModel.getWorkRoot() + "output.mp4");
        this.mWorkModel.setMusicVolume(100);
        this.mWorkModel.setWaveVolume(100);
        this.mWorkModel.setPublishFrom(273);
        if (MusicImportManager.inst().getMusicModel() != null) {
            MusicModel musicModel = MusicImportManager.inst().getMusicModel();
            this.mWorkModel.setMusicPath(musicModel.getPath());
            this.mWorkModel.setMusicStart(0);
            this.mWorkModel.setMusicName(musicModel.getName());
            this.mWorkModel.setMusicDuration(musicModel.getDuration());
            // A duration of 0 from the music model is replaced by the length read from the audio
            // file itself.
            if (this.mWorkModel.getMusicDuration() == 0) {
                this.mWorkModel.setMusicDuration(VideoUtils.getAudioFileLength(this.mWorkModel.getMusicPath()));
            }
            // The track URL is set only when the audio track and its URL list exist and the list
            // is non-empty; the first URL is used.
            if (!(musicModel.getAudioTrack() == null || musicModel.getAudioTrack().getUrls() == null || musicModel.getAudioTrack().getUrls().size() <= 0)) {
                this.mWorkModel.setMusicTrackUrl((String) musicModel.getAudioTrack().getUrls().get(0));
            }
            this.mWorkModel.setMusicId(musicModel.getId_str());
        }
    }

    /**
     * Redraws btnFinish from the shared selection count of the current page. A count of 1 shows
     * the button dimmed at 0.32 and disabled, 2 or more enables it, and 0 hides it. Note that the
     * countSubject subscriber uses minCount as its threshold instead.
     */
    public void onResume() {
        super.onResume();
        String title;
        int count;
        if (this.viewPager.getCurrentItem() == 0) {
            count = MediaSelectManager.getSelectedVideoCount();
        } else {
            count = MediaSelectManager.getSelectedPhotoCount();
        }
        title = EnvUtils.str(R.string.kjm) + " (" + String.valueOf(count) + ")";
        this.btnFinish.setText(title);
        if (count > 0) {
            this.btnFinish.setVisibility(0);
            if (count <= 1) {
                this.btnFinish.setAlpha(0.32f);
                this.btnFinish.setEnabled(false);
            } else {
                this.btnFinish.setAlpha(1.0f);
                this.btnFinish.setEnabled(true);
            }
        } else {
            this.btnFinish.setVisibility(8);
        }
        // On the video page, choose type 11 hides the button whatever the count.
        if (this.curChooseType == 11 && this.viewPager.getCurrentItem() == 0) {
            this.btnFinish.setVisibility(8);
        }
        handlerVisibleToUser();
        // The show event is skipped while the fragment is hidden or when the edit page type is the
        // music edit page.
        if (!this.isHidden && !"karaoke_music_edit_page".equals(KaraokeEventState.inst().getEditPageType())) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_video_upload_page").putEnterFrom(KaraokeEventState.inst().getEditPageType()).submit("karaoke_video_upload_show");
        }
    }

    public void onImageUnSelect(LocalImage image) {
    }

    public void onLocalImageSelect(LocalImage localImage) {
    }

    public void setKaraokeWorkModel(KaraokeWorkModel karaokeWorkModel) {
        this.mKaraokeWorkModel = karaokeWorkModel;
    }

    public void setOriginVoiceLength(long originVoiceLength) {
        this.originVoiceLength = originVoiceLength;
    }

    public void setOriginalTake(boolean originalTake) {
        this.isOriginalTake = originalTake;
    }

    /**
     * Must be called before onCreateView, because initViewPager gives this model to the photo
     * page.
     */
    public void setWorkModel(WorkModel workModel) {
        this.mWorkModel = workModel;
    }

    /**
     * Folds the folder list through taggleFolderList, then passes the chosen folder to the photo
     * page.
     */
    public void onFolderChange(FolderInfo folderInfo) {
        taggleFolderList();
        ((KaraokePhotoChosenFragment) this.fragmentPageAdapter.getItem(1)).folderChange(folderInfo);
    }

    /**
     * Becoming visible clears mGo and closes any leftover loading dialog, just as onResume does.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            handlerVisibleToUser();
        }
    }

    /**
     * Accepts non-empty paths that end in ".mp4" in any case and do not contain "/livestream/" or
     * "/aweme/". For example, "/sdcard/a.MP4" passes, while "/sdcard/aweme/a.mp4", "/sdcard/a.mov"
     * and an empty or null path fail.
     */
    public static boolean filterVideo(String videoPath) {
        return !TextUtils.isEmpty(videoPath) && !videoPath.contains("/livestream/") && !videoPath.contains("/aweme/") && videoPath.toLowerCase().endsWith(".mp4");
    }

    /**
     * Returns null when the karaoke model is null. Otherwise it stores the selection arguments and
     * gives the fragment a WorkModel sharing the karaoke work root. The karaoke video length
     * becomes originVoiceLength.
     */
    public static KaraokeAlbumFragment newInstance(KaraokeWorkModel karaokeWorkModel) {
        KaraokeAlbumFragment albumFragment = null;
        if (karaokeWorkModel != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("media_choose_select_type", 0);
            bundle.putInt("media_max_select_count", 1);
            bundle.putInt("media_chooser_type", 7);
            albumFragment = new KaraokeAlbumFragment();
            albumFragment.setArguments(bundle);
            WorkModel workModel = new WorkModel();
            workModel.setWorkRoot(karaokeWorkModel.getWorkRoot());
            albumFragment.setWorkModel(workModel);
            albumFragment.setOriginVoiceLength(karaokeWorkModel.getVideoLength());
            albumFragment.setKaraokeWorkModel(karaokeWorkModel);
        }
        return albumFragment;
    }

    /**
     * Starts the photo film only when the count is within minCount..maxCount inclusive. With the
     * defaults 3 and 9, a list of 2 or 10 photos is ignored. Under I18N, 10 is accepted because
     * maxCount is 20.
     */
    @Override
    public void onChoosenPhotoes(List<LocalImage> localImages) {
        if (!Lists.isEmpty(localImages) && localImages.size() >= minCount && localImages.size() <= maxCount) {
            this.photoNum = localImages.size();
            photoFilmViewModel.genPhotoFilm(localImages, mKaraokeWorkModel, getActivity());
        }
    }

    /**
     * Logs the page show event each time the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!this.isHidden) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "karaoke_video_upload_page").putEnterFrom(KaraokeEventState.inst().getEditPageType()).submit("karaoke_video_upload_show");
        }
    }


    /**
     * Receives the photo film result from the view model's LiveData. The loading dialog is closed
     * first, even when the view is no longer valid.
     */
    public void goVideoEditPage(int result) {
        mProgressDialog.hideLoadingDialog();
        if (this.isViewValid()) {
            // A negative result is reported as status 1, with the code under "errorDesc".
            if (result < 0) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("errorDesc", result);
                    this.mLiveMonitor.monitorStatusRate("hotsoon_karaoke_photo_film_generate_rate", 1, obj);
                } catch (Throwable e) {

                }
            } else {
                // A non-negative result is reported as the status itself. Only 0 opens the editor,
                // and positive values are reported without any navigation.
                mLiveMonitor.monitorStatusRate("hotsoon_karaoke_photo_film_generate_rate", result, (JSONObject) null);
                if (result == 0) {

                    mKaraokeWorkModel.setSourceFrom("from_album_list");

                    final Intent intent = new Intent(getActivity(), NewKaraokeEditorActivity.class);
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", this.mKaraokeWorkModel);
                    if (this.getActivity() != null) {
                        this.getActivity().startActivityForResult(intent, 10003);
                    }
                }

            }
        }
    }

    /**
     * Looks up the stream service, dialog helper and monitor from the dependency graph before any
     * view work uses them. The view model is scoped to this fragment, and MediaSelectManager is
     * initialised for the shared selection that onResume and the click handlers read.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShortVideoResourceLoader.inst();
        VideoSdkCore.setProduct(1);
        mLiveStreamService = EnvUtils.graph().getLiveStreamService();
        mProgressDialog = EnvUtils.graph().getProgressDialogHelper();
        mLiveMonitor = EnvUtils.graph().getLiveMonitor();
        // The limit must change here, before onCreateView passes maxCount to the photo page.
        if (PushRecheckDialogConfig.I18N) {
            maxCount = 20;
        }
        photoFilmViewModel = ViewModelProviders.of(this).get(PhotoFilmViewModel.class);
        mMediaManager = new MediaManager();
        MediaSelectManager.init();
    }

    /**
     * Records the path even while mGo is true, but starts an import only when mGo is false. The
     * video file info is read into a ten-element array; when its fourth value is below 4000, a
     * toast shows and nothing else happens.
     */
    public void selectVideo(String path) {
        this.mPath = path;
        if (!this.mGo) {
            int[] videoInfo = new int[10];
            AudioFileUtils.getVideoFileInfo(path, videoInfo);
            if (videoInfo[3] < 4000) {
                IESUIUtils.displayToast(getContext(), getString(R.string.joc));
            } else {
                UserStat.onEventStart(HotsoonUserScene.Karaoke.Import);
                mProgressDialog.showLoadingDialog(this.getActivity(), this.getResources().getString(R.string.km2));
                // AudioFileUtils.isCanImport runs on an io thread, and its code is delivered to
                // handleVideo on the main thread. The loading dialog stays up until handleVideo
                // closes it.
                Single.create((source) -> {
                    source.onSuccess(AudioFileUtils.isCanImport(path));
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((i) -> {
                    this.handleVideo((Integer) i);
                }, (throwable) -> {
                });
            }
        }

    }

    /**
     * Code 0 opens the cut screen, sets mGo so that repeated taps do not import again, and reports
     * status 0. Every other code is mapped to a message (codes -206, -205, -201, -100 and -1 each
     * have their own, the rest share one) and reported as status 1 with code, message and user id.
     */
    private void handleVideo(int result) {
        this.mProgressDialog.hideLoadingDialog();
        String reason;
        if (result == 0) {
            this.goCutActivity();
            this.mGo = true;
            UserStat.onEventEnd(HotsoonUserScene.Karaoke.Import);
            this.mLiveMonitor.monitorStatusRate("hotsoon_karaoke_movie_import_error_rate", 0, (JSONObject) null);
        } else {
            switch (result) {
                case -206:
                    reason = this.getString(R.string.iu4);
                    break;
                case -205:
                    reason = this.getString(R.string.iu3);
                    break;
                case -201:
                    reason = this.getString(R.string.iu8);
                    break;
                case -100:
                    reason = this.getString(R.string.iu6);
                    break;
                case -1:
                    reason = this.getString(R.string.iu5);
                    break;
                default:
                    reason = this.getString(R.string.iu7);
                    break;
            }

            UserStat.onEventEndWithError(HotsoonUserScene.Karaoke.Import, "Reaction", false, reason);
            JSONObject extJson = new JSONObject();

            try {
                extJson.put("errorCode", result);
                extJson.put("errorDesc", reason);
                extJson.put("USER_ID", this.mLiveStreamService.getCurUserId());
            } catch (JSONException e) {
            }

            this.mLiveMonitor.monitorStatusRate("hotsoon_karaoke_movie_import_error_rate", 1, extJson);
        }

    }

    /**
     * Binds the views and their listeners. enablePicVideo is read here, and initViewPager relies
     * on it, so initView must run first.
     */
    private void initView(View view) {
        this.mBackView = (ImageView) view.findViewById(R.id.e75);
        this.tab = view.findViewById(R.id.gk8);
        this.viewPager = (ViewPager) view.findViewById(R.id.fpp);
        this.titleImage = (TextView) view.findViewById(R.id.go6);
        this.titlevideo = (TextView) view.findViewById(R.id.goh);
        this.selectFolder = (ImageView) view.findViewById(R.id.gcm);
        this.btnFinish = (TextView) view.findViewById(R.id.evy);
        this.btnFinish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Acts only on the photo page, building the film from the shared selected photo
                // list. On the video page a click only logs.
                if (KaraokeAlbumFragment.this.viewPager.getCurrentItem() == 1) {
                    KaraokeAlbumFragment.this.photoFilmViewModel.genPhotoFilm(MediaSelectManager.getSelectedPhotoList(), KaraokeAlbumFragment.this.mKaraokeWorkModel, KaraokeAlbumFragment.this.getActivity());
                }
                ActionLogger.onViewClick(v, false);
            }
        });
        this.line = view.findViewById(R.id.fhk);
        this.enablePicVideo = ((Integer) ShortVideoSettingKeys.ENTABLE_PIC_VIDEO.getValue()).intValue();
        if (this.enablePicVideo == 0) {
            this.titleImage.setVisibility(View.GONE);
            this.selectFolder.setVisibility(View.GONE);
            this.line.setVisibility(View.GONE);
        }
        this.mBackView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clears the selection first, then lets the activity run its normal back handling.
                KaraokeAlbumFragment.this.onBackPressed();
                if (KaraokeAlbumFragment.this.getActivity() != null) {
                    KaraokeAlbumFragment.this.getActivity().onBackPressed();
                }
                ActionLogger.onViewClick(v, false);
            }
        });
        // Shared by the photo title and the folder button. A tap from the video page switches to
        // the photo page. A tap while already there folds or unfolds the folder list. Either way
        // btnFinish then shows the photo count.
        View.OnClickListener photoClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (KaraokeAlbumFragment.this.viewPager != null) {
                    if (KaraokeAlbumFragment.this.viewPager.getCurrentItem() != 1) {
                        KaraokeAlbumFragment.this.viewPager.setCurrentItem(1);
                        KaraokeAlbumFragment.this.setLinePosition(1.0f);
                    } else {
                        KaraokeAlbumFragment.this.taggleFolderList();
                    }
                }
                if (MediaSelectManager.getSelectedPhotoCount() > 0) {
                    KaraokeAlbumFragment.this.btnFinish.setVisibility(0);
                    String title = EnvUtils.str(R.string.kjm) + " (" + String.valueOf(MediaSelectManager.getSelectedPhotoCount()) + ")";
                    KaraokeAlbumFragment.this.btnFinish.setText(title);
                } else {
                    KaraokeAlbumFragment.this.btnFinish.setVisibility(View.GONE);
                }
                ActionLogger.onViewClick(v, false);
            }
        };
        this.titleImage.setOnClickListener(photoClickListener);
        this.selectFolder.setOnClickListener(photoClickListener);
        // Switches to the video page if needed, then shows btnFinish with the video count or hides
        // it at zero.
        this.titlevideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (KaraokeAlbumFragment.this.viewPager != null && KaraokeAlbumFragment.this.viewPager.getCurrentItem() != 0) {
                    KaraokeAlbumFragment.this.viewPager.setCurrentItem(0);
                    KaraokeAlbumFragment.this.setLinePosition(0.0f);
                }
                if (MediaSelectManager.getSelectedVideoCount() > 0) {
                    KaraokeAlbumFragment.this.btnFinish.setVisibility(0);
                    String title = EnvUtils.str(R.string.kjm) + " (" + String.valueOf(MediaSelectManager.getSelectedVideoCount()) + ")";
                    KaraokeAlbumFragment.this.btnFinish.setText(title);
                } else {
                    KaraokeAlbumFragment.this.btnFinish.setVisibility(View.GONE);
                }
                ActionLogger.onViewClick(v, false);
            }
        });
    }

    /**
     * Positions and sizes the tab indicator for a page offset from 0 to 1. The start margin
     * centres the line under the video title. The end margin adds 26dp and the video title width,
     * then centres the line under the photo title. Both are measured from startOffset, the centred
     * tab's left edge.
     */
    public void setLinePosition(float offset) {
        int minWidth = (int) UIUtils.dip2Px(getContext(), 10.0f);
        int maxWidth = (int) UIUtils.dip2Px(getContext(), 24.0f);
        int startOffset = (UIUtils.getScreenWidth(getContext()) - this.tab.getWidth()) / 2;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.line.getLayoutParams();
        int startMargin = ((this.titlevideo.getWidth() - this.line.getWidth()) / 2) + startOffset;
        int endMargin = ((int) ((((UIUtils.dip2Px(getContext(), 26.0f) + ((float) startOffset)) + ((float) this.titlevideo.getWidth())) + ((float) ((this.titleImage.getWidth() - this.line.getWidth()) / 2)))));
        // Floats are compared with a tolerance. Exactly 0 or 1 snaps the line and sets the title
        // alphas; values in between interpolate the margin linearly.
        if (Math.abs(offset - 0.0f) < 1.0E-5) {
            lp.leftMargin = startMargin;
            // setMarginStart exists only from API 17, so older devices use leftMargin alone.
            if (Build.VERSION.SDK_INT >= 17) {
                lp.setMarginStart(startMargin);
            }
            this.titlevideo.setAlpha(1.0f);
            this.titleImage.setAlpha(0.8f);
        } else if (Math.abs(offset - 1.0f) < 1.0E-5) {
            lp.leftMargin = endMargin;
            if (Build.VERSION.SDK_INT >= 17) {
                lp.setMarginStart(endMargin);
            }
            this.titlevideo.setAlpha(0.8f);
            this.titleImage.setAlpha(1.0f);
        } else {
            lp.leftMargin = (int) (((float) startMargin) + (((float) (endMargin - startMargin)) * offset));
            if (Build.VERSION.SDK_INT >= 17) {
                lp.setMarginStart((int) (((float) startMargin) + (((float) (endMargin - startMargin)) * offset)));
            }
        }
        // The width grows from 10dp to 24dp over the first 0.2 and shrinks back over the last 0.2.
        // For example, offset 0.1 gives 10 + 14 × 0.5 = 17dp, and offset 0.9 gives 24 − 14 × 0.5 =
        // 17dp.
        if (offset < 0.2f) {
            lp.width = (int) (((float) minWidth) + (((float) (maxWidth - minWidth)) * (offset / (0.2f - 0.0))));
        } else if (offset > 1.0f - 0.2f) {
            lp.width = (int) (((float) maxWidth) - (((offset - 1.0f) + 0.2f) / 0.2f) * ((float) (maxWidth - minWidth)));
        } else {
            lp.width = maxWidth;
        }
        this.line.setLayoutParams(lp);
    }

    /**
     * The first call adds the fragment into frameId with commitNow, so it is attached at once.
     * Later calls only show it again.
     */
    public void show(SSActivity ssActivity, int frameId) {
        if (!this.isAdded()) {
            ssActivity.getSupportFragmentManager().beginTransaction().add(frameId, this).show(this).commitNowAllowingStateLoss();
        } else {
            ssActivity.getSupportFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        }
    }

    /**
     * Result 44 from either the cut screen (10002) or the editor (10003) is passed up to the host,
     * which is then finished.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10002 && resultCode == 44 && this.getActivity() != null) {
            this.getActivity().setResult(44);
            this.getActivity().finish();
        }

        if (requestCode == 10003 && resultCode == 44 && this.getActivity() != null) {
            this.getActivity().setResult(44);
            this.getActivity().finish();
        }

    }

    /**
     * Order matters here: initView sets enablePicVideo and the views that initViewPager uses, and
     * initLine must come last to place the line. The touch listener consumes every touch on the
     * root, so touches do not reach views under this fragment.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hna, container, false);
        this.initView(view);
        this.initViewPager();
        this.initLine();
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        MediaChooserDispatcher.inst().addMediaChooser(this);
        // With the default minCount of 3, a count of 2 shows "(2)" dimmed and disabled, 3 enables
        // the button, and 0 hides it.
        this.countSubject.subscribe((integer) -> {
            if (integer > 0) {
                this.btnFinish.setVisibility(0);
                String title = EnvUtils.str(R.string.kjm) + " (" + integer + ")";
                this.btnFinish.setText(title);
                if (integer < this.minCount) {
                    this.btnFinish.setAlpha(0.32f);
                    this.btnFinish.setEnabled(false);
                } else {
                    this.btnFinish.setEnabled(true);
                    this.btnFinish.setAlpha(1.0f);
                }
            } else {
                this.btnFinish.setVisibility(View.GONE);
            }

        });
        this.chooseTypeSuject.subscribe((integer) -> {
            this.curChooseType = integer;
            if (integer == 11) {
                this.btnFinish.setVisibility(View.GONE);
            } else {
                this.btnFinish.setVisibility(View.VISIBLE);
            }

        });
        // The observer is tied to this fragment's lifecycle, so a film result arriving while the
        // fragment is stopped is held until it starts again.
        this.photoFilmViewModel.getPhotoSynthetiseLiveData().observe(this, new Observer<Integer>() {
            public void onChanged(Integer result) {
                KaraokeAlbumFragment.this.goVideoEditPage(result);
            }
        });
        return view;
    }


}
