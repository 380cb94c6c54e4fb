/*
 * A horizontal music picker for the video editor. It loads a song list from the network, prepends
 * a "no music" entry and shows the list in a RecyclerView. The list is either recommended songs,
 * keyed by an uploaded frame archive when the recommend setting is on, or the songs of the first
 * music collection. Choosing a song reuses a cached file in the music directory, checked by MD5
 * when the song carries one, or downloads it. It then writes path, name and start 0 into the
 * shared WorkModel and notifies the result listener. setWorkModel must run before initData,
 * setStatusBar or initMusicBar, because each reads mWorkModel.
 */
package com.ss.android.ugc.live.tools.edit.view.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.qualitystat.QualityStatReporter;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.WeakDownloadListener;
import com.ss.android.ugc.live.shortvideo.manager.DownloadManager;
import com.ss.android.ugc.live.shortvideo.manager.MusicPlayManager;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter;
import com.ss.android.ugc.live.shortvideo.util.ActivityUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.publish.PublishUploader2;
import com.ss.android.ugc.live.tools.publish.model.UploadProgress;
import com.ss.android.ugc.live.tools.utils.VideoFrameManager;
import com.ss.android.ugc.live.tools.view.LoadingView;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicSelectLayoutView extends RelativeLayout implements WeakDownloadListener.IView {
    public MusicResultListener mOnSelectMusicResultListener;
    public MusicListAdapter mAdapter;

    public WorkModel mWorkModel;
    private LinearLayout musicNameBar, addMusicBar;
    private ImageView playMusicButton, cutMusicButton, clearMusicButton;
    private TextView musicNameText, recommendHintText;
    private MusicModeListener modeListener;
    private CutMusicListener cutListener;
    /**
     * Copy of the last server list without the added "no music" entry; refilled on each non-null
     * response.
     */
    private ArrayList<CameraMusic> musicCache = new ArrayList<>();
    /**
     * List backing the adapter: index 0 is the placeholder entry, so server item i sits at index
     * i+1. It is null until the first response arrives.
     */
    public List<CameraMusic> mMusicList;
    /**
     * Set only when a recommend response reports rec type 1; while true, initData does not fetch
     * recommendations again.
     */
    private boolean recommendLoaded = false;
    /**
     * Holds the list requests so release can cancel them; the frame upload started in initData is
     * not added here.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private RecyclerView musicRecyclerView;
    private LoadingView loadingView;
    /**
     * URLs whose download listeners were registered by startMusicDownload, so they can be
     * unregistered when the view detaches.
     */
    private List<String> pendingDownloadUrls = new ArrayList<>();
    /**
     * Either "hot_list" or "lab_recommend". It is passed to the result listener as the scene and
     * decides whether the full chooser receives the recommend URI.
     */
    public String musicRecType;
    /**
     * Services are resolved from the environment graph once, when the view is constructed.
     */
    ILiveStreamService liveStreamService = EnvUtils.graph().getLiveStreamService();
    IFileOperation fileOperation = EnvUtils.graph().getFileOperation();
    ILiveMonitor liveMonitor = EnvUtils.graph().getLiveMonitor();
    ILogService logService = EnvUtils.graph().getLogService();

    public MusicSelectLayoutView(Context context) {
        this(context, null);
    }

    public MusicSelectLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicSelectLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * clear cancels the pending requests but keeps the container usable, so later fetches can
     * still add to it.
     */
    public void release() {
        disposables.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters each tracked URL so downloads still running no longer call back into a
        // detached view.
        for (String url : pendingDownloadUrls) {
            DownloadManager.removeDownLoadListener(url);
        }
        pendingDownloadUrls.clear();
    }

    public void setStatusBar() {
        initMusicBar();
        // With no chosen music name, or no list loaded yet, nothing should look selected.
        if (TextUtils.isEmpty(mWorkModel.getMusicName()) || mMusicList == null) {
            mAdapter.setSelect(-1, false);
        }
    }

    private void initRecyclerView() {
        SSLinearLayoutManager musicLayoutManager = new SSLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        musicRecyclerView.setLayoutManager(musicLayoutManager);
        mAdapter = new MusicListAdapter(R.layout.hq3);
        mAdapter.setSelect(-1, false);
        mAdapter.setOnItemClickListener(position -> {
            // Ignores a tap on the current selection or on an index outside the loaded list.
            if (mAdapter.getSelect() == position || position <= -1 || position >= mMusicList.size()) {
                return;
            }

            if (position == 0) {
                // the first entry stands for "no music"
                clearMusicButton.performClick();
            } else {
                // The item is highlighted without a loading flag first; if a download is needed,
                // onDownloadStart switches the flag on.
                mAdapter.setSelect(position, false);
                selectMusicAt(position);
            }
        });
        musicRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Uses the id of the first collection only. An empty data list throws inside map and reaches
     * the subscriber in fetchHotMusic as an error.
     */
    private Flowable<String> fetchMusicCollectionId() {
        return EnvUtils.graph().getLiveStreamService().createApi(MusicService.class).fetchMusicCollection()
                .subscribeOn(Schedulers.io())
                .map(musicTypeItemResponse -> musicTypeItemResponse.data.get(0).getMcId());
    }

    /**
     * The spinner is shown only when the adapter is empty, so a refresh keeps the old list
     * visible. The request asks for offset 0 and 21 songs.
     */
    public void fetchHotMusic() {
        if (mAdapter != null && mAdapter.getItemCount() <= 0) {
            loadingView.showLoading(true);
        }
        disposables.add(fetchMusicCollectionId()
                .flatMap(mcId -> EnvUtils.graph().getLiveStreamService().createApi(MusicService.class)
                        .fetchMusicList(mcId, 0, 21))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    musicRecType = "hot_list";
                    showMusicList(res.data);
                }, e -> {
                    UserStat.onEventEndWithError(HotsoonUserScene.Camera.API, "Display", QualityStatReporter.isNetWorkError(e), "");
                }));
    }

    /**
     * Re-applies the current selection with the loading flag off, refreshes the bar and asks the
     * listener to reset its music start.
     */
    public void resetMusicStart() {
        if (mAdapter != null && mMusicList != null) {
            mAdapter.setSelect(mAdapter.getSelect(), false);
            initMusicBar();
            if (mOnSelectMusicResultListener != null) {
                mOnSelectMusicResultListener.operationResetMusicResult();
            }
        }
    }

    /**
     * The bar is refreshed before the network check, so it reflects the WorkModel even when
     * offline. Offline, only a toast is shown and nothing is fetched.
     */
    public void initData() {

        setStatusBar();

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getContext(), R.string.kll);
        } else {
            if (mAdapter != null && mAdapter.getItemCount() <= 0) {
                loadingView.showLoading(true);
            }
            // A setting value of 1 turns recommendations on; any other value loads the hot list.
            if (ShortVideoSettingKeys.OPEN_RECOMMEND_MUSIC.getValue() == 1) {
                // With no recommend URI yet, the frame archive is uploaded first. The observer
                // then stores the returned video id and fetches recommendations, or falls back to
                // the hot list if the upload fails.
                if (TextUtils.isEmpty(mWorkModel.getRecommendUri())) {

                    Observable.create((ObservableOnSubscribe<UploadProgress>) emitter -> {
                        PublishUploader2.uploadZipFile(VideoFrameManager.recommendZipUri, emitter);
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(t -> !TextUtils.isEmpty(t.getVideoId()))
                            .subscribe(new RecommendUploadObserver(this));

                } else if (!recommendLoaded) {
                    // With a URI already known, recommendations are fetched directly. Once they
                    // have loaded, this branch does nothing and the current list stays.
                    fetchRecommendMusicList(mWorkModel.getRecommendUri());
                }
            } else {
                fetchHotMusic();
            }
        }
    }

    /**
     * Both bars are hidden, then exactly one is shown. A WorkModel music name wins, then the MV
     * music name, otherwise the add-music prompt appears.
     */
    public void initMusicBar() {
        musicNameBar.setVisibility(INVISIBLE);
        addMusicBar.setVisibility(INVISIBLE);
        if (TextUtils.isEmpty(mWorkModel.getMusicName())) {
            if (mWorkModel.getMvMusicInfo() != null && !TextUtils.isEmpty(mWorkModel.getMvMusicInfo().getMusicName())) {
                musicNameText.setText(mWorkModel.getMvMusicInfo().getMusicName());
                musicNameBar.setVisibility(VISIBLE);
            } else {
                addMusicBar.setVisibility(VISIBLE);
            }
        } else {
            musicNameText.setText(mWorkModel.getMusicName());
            musicNameBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Finds the entry whose id, as a string, equals the WorkModel's music id. If the loop runs to
     * the end without a match, i equals the size and the selection is cleared.
     */
    public void setSelectStatus() {
        if (mMusicList == null) {
            return;
        }
        int i = 0;
        for (; i < mMusicList.size(); i++) {
            CameraMusic music = mMusicList.get(i);
            if (TextUtils.equals(String.valueOf(music.getId()), mWorkModel.getMusicId())) {
                mAdapter.setSelect(i, false);
                break;
            }
        }
        if (i == mMusicList.size()) {
            mAdapter.setSelect(-1, false);
        }
    }

    /**
     * Runs from the constructor, before any WorkModel is set, so nothing here may read mWorkModel.
     */
    private void initViews() {
        inflate(getContext(), R.layout.hfn, this);
        addMusicBar = findViewById(R.id.f5w);
        recommendHintText = findViewById(R.id.f62);

        musicNameBar = findViewById(R.id.fu1);
        musicNameText = findViewById(R.id.ftw);
        cutMusicButton = findViewById(R.id.em2);
        playMusicButton = findViewById(R.id.en0);
        clearMusicButton = findViewById(R.id.ftt);

        musicRecyclerView = findViewById(R.id.g6q);
        loadingView = findViewById(R.id.fnl);
        initRecyclerView();
        playMusicButton.setOnClickListener(new MusicSelectFirstClickListener(this));
        cutMusicButton.setOnClickListener(new MusicSelectSecondClickListener(this));
        clearMusicButton.setOnClickListener(new MusicSelectThirdClickListener(this));
    }

    public void setWorkModel(WorkModel workModel) {
        mWorkModel = workModel;
    }

    /**
     * Toggles only the loading flag of whichever item is currently selected.
     */
    public void showRecommendLoading(boolean isLoading) {
        mAdapter.setSelect(mAdapter.getSelect(), isLoading);
    }

    /**
     * Also reached from list entry 0 through performClick. The bar then falls back to the MV name
     * or the add prompt, and the mode listener is told music mode ended.
     */
    final void onClearMusicClick(View v) {
        mAdapter.setSelect(-1, false);
        WorkModelHelper.clearMusicInfo(mWorkModel);

        initMusicBar();
        if (modeListener != null) {
            modeListener.onQuitMusicMode();
        }
    }

    /**
     * Rec type 1 marks a real recommendation: the hint text changes and recommendLoaded is set.
     * Any other type is labelled "hot_list" and leaves recommendLoaded false, so a later initData
     * fetches again.
     */
    public void fetchRecommendMusicList(String videoId) {
        MusicService apiService = EnvUtils.graph().getLiveStreamService().createApi(MusicService.class);
        disposables.add(apiService.fetchRecommendMusicList(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.extra.getRecType() == 1) {
                        recommendLoaded = true;
                        musicRecType = "lab_recommend";
                        recommendHintText.setText(R.string.iua);
                    } else {
                        musicRecType = "hot_list";
                    }
                    showMusicList(res.data);
                }, e -> {
                    UserStat.onEventEndWithError(HotsoonUserScene.Camera.API, "Display", QualityStatReporter.isNetWorkError(e), "");
                }));
    }

    /**
     * Play and cut buttons are enabled or disabled together; disabled ones are dimmed to alpha
     * 0.32.
     */
    public void setCutBtnEnable(boolean isEnable) {
        if (isEnable) {
            cutMusicButton.setEnabled(true);
            cutMusicButton.setAlpha(1f);
            playMusicButton.setEnabled(true);
            playMusicButton.setAlpha(1f);
        } else {
            cutMusicButton.setEnabled(false);
            cutMusicButton.setAlpha(0.32f);
            playMusicButton.setEnabled(false);
            playMusicButton.setAlpha(0.32f);
        }
    }

    /**
     * Opens the full music chooser for a result with request code 120, started from the activity
     * that hosts this view.
     */
    final void onChooseMusicClick(View v) {

        Intent intent = SmartRouter.buildRoute(getContext(), "//camera/camera_music")
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", "video_edit")
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_ROOT", mWorkModel.getWorkRoot())
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_CREATION_ID", mWorkModel.getCreationId())
                .buildIntent();

        // The recommend URI is passed on only when the current list came from recommendations.
        if (TextUtils.equals("lab_recommend", musicRecType) && !TextUtils.isEmpty(mWorkModel.getRecommendUri())) {
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_RECOMMEND_MUSIC_URI", mWorkModel.getRecommendUri());
        }
        Activity activity = ActivityUtil.getActivity(clearMusicButton);
        activity.startActivityForResult(intent, 120);
    }

    /**
     * Logs the cut event with the current music id before asking the listener to show the cut
     * view.
     */
    final void onCutMusicClick(View v) {
        Map<String, String> map = new HashMap<>();
        map.put("song_id", mWorkModel.getMusicId());
        map.put("event_page", "video_edit");
        logService.onMobCombinerEventV3("video_edit_cut_music", map);

        if (cutListener != null) {
            cutListener.onShowCutMusicView();
        }
    }

    /**
     * The cache file name is the MD5 hex of the first play URL plus ".mp3", for example 32 hex
     * characters followed by ".mp3" inside the music directory. A song without a play URL is
     * ignored.
     */
    private void selectMusicAt(int position) {

        CameraMusic music = mMusicList.get(position);
        if (getContext() == null || music.getPlayUrl() == null) {
            return;
        }
        String musicMd5 = DigestUtils.md5Hex(music.getPlayUrl().getUrlList().get(0)) + ".mp3";
        String musicPath = ToolFileIniter.musicDir() + musicMd5;
        // An existing file is reused as it is when the song has no MD5. Otherwise it is reused
        // only if its own MD5 matches the song's.
        if (fileOperation.checkFileExists(musicPath)) {
            if (TextUtils.isEmpty(music.getMd5())) {
                mWorkModel.setMusicPath(musicPath);
                mWorkModel.setMusicStart(0);
                mWorkModel.setMusicName(mMusicList.get(position).getMusicName());

                initMusicBar();
                if (mOnSelectMusicResultListener != null) {
                    addMusicRecommendBury(music, position);
                    mWorkModel.setMusicSelectType("music_select_tab");
                    mOnSelectMusicResultListener.operationMusicResult(music, musicRecType, mWorkModel.getMusicStart(), mWorkModel.getMusicPath());
                }
                return;
            }

            // On a mismatch, control falls through to the download, which saves to the same file
            // name.
            if (TextUtils.equals(music.getMd5(), DigestUtils.md5Hex(new File(musicPath)))) {
                mWorkModel.setMusicPath(musicPath);
                mWorkModel.setMusicStart(0);
                mWorkModel.setMusicName(mMusicList.get(position).getMusicName());

                initMusicBar();
                if (mOnSelectMusicResultListener != null) {
                    addMusicRecommendBury(music, position);
                    mWorkModel.setMusicSelectType("music_select_tab");
                    mOnSelectMusicResultListener.operationMusicResult(music, musicRecType, mWorkModel.getMusicStart(), mWorkModel.getMusicPath());
                }
                return;
            }
        }

        startMusicDownload(position, musicMd5, musicPath);
    }

    /**
     * A null response leaves mMusicList empty and the adapter unchanged; the spinner is hidden
     * either way.
     */
    private void showMusicList(List<CameraMusic> musicList) {

        mMusicList = new ArrayList<>();
        if (musicList != null) {
            musicCache.clear();
            musicCache.addAll(musicList);
            CameraMusic emptyMusic = new CameraMusic();
            emptyMusic.setMusicName(EnvUtils.context().getResources().getString(R.string.klg));
            // The placeholder is inserted into the response list itself, so the caller's list
            // changes as well.
            musicList.add(0, emptyMusic);
            mMusicList.addAll(musicList);
            mAdapter.setMusics(mMusicList);
            // Restores the highlight of the music already chosen in the WorkModel.
            setSelectStatus();
        }

        loadingView.showLoading(false);
        UserStat.onEventEnd(HotsoonUserScene.Camera.API, QualityStatReporter.actionInfo("editor_music_list"));
    }

    /**
     * position is the adapter index, so the first real song is logged as 1 because of the
     * placeholder.
     */
    public void addMusicRecommendBury(CameraMusic music, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("event_type", "click");
        map.put("event_page", "video_edit");
        map.put("music_id", String.valueOf(music.getId()));
        map.put("creation_id", mWorkModel.getCreationId());
        map.put("position", String.valueOf(position));
        map.put("music_rec_type", mWorkModel.getMusicNewRecType());
        logService.onMobCombinerEventV3("select_music", map);
    }

    public void setListener(MusicModeListener musicModeListener, MusicResultListener musicResultListener, CutMusicListener cutListener) {
        this.modeListener = musicModeListener;
        this.mOnSelectMusicResultListener = musicResultListener;
        this.cutListener = cutListener;
    }

    /**
     * position is the index stored in the WeakDownloadListener created by startMusicDownload.
     */
    @Override
    public void onDownloadStart(String url, int position) {
        mAdapter.setSelect(position, true);
        UserStat.onEventStart(HotsoonUserScene.Camera.Download);
    }

    @Override
    public void onDownloadProgress(String url, int progress) {
    }

    @Override
    public void onDownloadFailed(String url, Exception e, boolean isCancel) {
        // Posted so the toast and the error report run on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                IESUIUtils.displayToast(getContext(), R.string.kj1);

                UserStat.onEventEndWithError(HotsoonUserScene.Camera.Download, "Reaction", QualityStatReporter.isNetWorkError(e), "", QualityStatReporter.actionInfo("editor_music_download"));
            }
        });

    }

    @Override
    public void onDownloadSuccess(String url, int position, String savePath) {
        // Posted to the UI thread. The list may have been replaced since the download began, so
        // the index is bounds-checked, and position 0, the placeholder, is excluded.
        post(new Runnable() {
            @Override
            public void run() {
                if (mMusicList != null && mMusicList.size() > 0 && position < mMusicList.size() && position > 0) {
                    CameraMusic music = mMusicList.get(position);
                    mWorkModel.setMusicStart(0);
                    mWorkModel.setMusicName(music.getMusicName());
                    mWorkModel.setMusicPath(savePath);
                    initMusicBar();
                    mAdapter.setSelect(position, false);
                    if (mOnSelectMusicResultListener != null) {
                        addMusicRecommendBury(music, position);
                        mWorkModel.setMusicSelectType("music_select_tab");
                        mOnSelectMusicResultListener.operationMusicResult(music, musicRecType, mWorkModel.getMusicStart(), mWorkModel.getMusicPath());
                    }
                    UserStat.onEventEnd(HotsoonUserScene.Camera.Download, QualityStatReporter.actionInfo("editor_music_download"));
                }
            }
        });
    }

    /**
     * Tracks the URL for unregistration on detach. The listener receives this view, the list
     * position and the target file name and path.
     */
    private void startMusicDownload(int position, String musicMd5, String musicPath) {
        String url = mMusicList.get(position).getPlayUrl().getUrlList().get(0);
        pendingDownloadUrls.add(url);
        MusicPlayManager.chooseIesOnlineMusic(ActivityUtil.getActivity(this), url, ToolFileIniter.musicDir(), musicMd5, new WeakDownloadListener(this, position, musicMd5, musicPath));
    }

    /**
     * start is 0 in every call made by this view; scene receives musicRecType.
     */
    public interface MusicResultListener {
        void operationMusicResult(CameraMusic music, String scene, int start, String musicPath);

        void operationResetMusicResult();
    }

    public interface MusicModeListener {
        void onQuitMusicMode();
    }

    public interface CutMusicListener {
        void onShowCutMusicView();
    }

    /**
     * Static class holding the view weakly, so a running upload does not keep the view alive.
     */
    private static class RecommendUploadObserver implements Observer<UploadProgress> {
        WeakReference<MusicSelectLayoutView> viewRef;

        RecommendUploadObserver(MusicSelectLayoutView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(UploadProgress value) {
            if (viewRef.get() != null) {
                // Storing the video id as the recommend URI makes later initData calls skip the
                // upload.
                viewRef.get().mWorkModel.setRecommendUri(value.getVideoId());
                viewRef.get().fetchRecommendMusicList(value.getVideoId());
            }
        }

        @Override
        public void onError(Throwable e) {
            if (viewRef.get() != null) {
                //失败后请求网络数据
                viewRef.get().fetchHotMusic();
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
