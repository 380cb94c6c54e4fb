/*
 * A karaoke loading screen that gathers everything a recording needs through a chain of steps. The
 * steps are: an optional hashtag lookup, fetching song info, downloading the audio, resampling it
 * into two wav files, fetching and parsing lyrics, trimming lyric timings, publishing the result
 * into the KSongManager singleton, and an optional midi download. Each presenter or download
 * callback starts the next step, so loadRes is the only entry point. fileOperation and
 * getRecordResListener must be set before loadRes is called. Any failing step goes through
 * fialiedInternal, which swaps the loading UI for a retry button and logs the step name. The
 * progress bar adds up fixed weights per step until it reaches 100.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.medialib.coexist.FFmpegMediaMetadataRetriever;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.karaok.util.DownLoadUtils;
import com.ss.android.ugc.live.shortvideo.karaok.util.MonitorUtils;
import com.ss.android.ugc.live.shortvideo.ksong.KSongConfig;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;
import com.ss.android.ugc.live.shortvideo.ksong.net.KSongGetLrcCaseNet;
import com.ss.android.ugc.live.shortvideo.ksong.net.KSongGetSongCaseNet;
import com.ss.android.ugc.live.shortvideo.ksong.net.KSongHistoryCaseNet;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.KSongGetHashTagPresenter;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.KSongGetLrcPresenter;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.KSongGetSongPresenter;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.KSongResampleWavPresenter;
import com.ss.android.ugc.live.shortvideo.ksong.view.KSongGetHashTagView;
import com.ss.android.ugc.live.shortvideo.ksong.view.KSongGetLrcView;
import com.ss.android.ugc.live.shortvideo.ksong.view.KSongGetSongView;
import com.ss.android.ugc.live.shortvideo.ksong.view.KSongResampleWavView;
import com.ss.android.ugc.live.shortvideo.manager.KaraokeRecordParamsMananger;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for four presenters; their callbacks below move the load from one step to the
 * next.
 */
public class KSongRecordGetResourceView extends RelativeLayout implements KSongGetHashTagView, KSongGetLrcView, KSongGetSongView, KSongResampleWavView {

    /**
     * Receives every step result and failure; most paths call it without a null check, so it has
     * to be set before loading starts.
     */
    public GetRecordResListener getRecordResListener;
    private View bGetResInfoLayout;

    private View loadingArror;
    public CircleProgressBar loadProgress;
    private View abBg;
    private FrameLayout topLoad;
    private TextView songNameTv;
    private TextView songAuthor;
    private TextView mTvLoadRetry;
    public TextView loadMsg;
    private View loadLoadingLayout;
    private View earPluginHint;

    /**
     * Progress weights for song info, download, resample and lyrics; 0.05 + 0.7 + 0.15 + 0.1 =
     * 1.0, so the bar ends at 100 once lyrics are applied.
     */
    public float getSongInfoRatio = 0.05f;
    public float downLoadRatio = 0.7f;
    private float resampleRatio = 0.15f;
    private float lrcRatio = 0.1f;

    /**
     * Filled by loadRes: the hashtag id comes from KaraokeRecordParamsMananger or the intent, and
     * the song id from the intent or from the music model.
     */
    private String hashTagId;
    private String songId;
    /**
     * Output paths of resampling, derived from the music in enterDownLoadMusic; they are also what
     * ends up in KSongManager and onloadSuccess.
     */
    private String wavFileName;
    private String wavSingPath;
    public String mFilePath; // sd卡上原歌曲路径
    public Music music;

    private KSongGetHashTagPresenter mKSongGetHashTagPresenter;
    /**
     * Only one download listener is live at a time; replacing or disposing it drops callbacks from
     * the earlier download.
     */
    private DisposableResourceOnDownloadListener disposableDownloadListener;
    private KSongGetSongPresenter kSongGetSongPresenter;
    private KSongResampleWavPresenter kSongResamplePresenter;
    private KSongGetLrcPresenter kSongGetLrcPresenter;
    /**
     * Holds the lyric-timing pipeline so onDetachedFromWindow can cancel it.
     */
    private Disposable subscribeDisposable;

    public KSongRecordGetResourceView(Context context) {
        super(context);
        init();
    }

    public KSongRecordGetResourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KSongRecordGetResourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KSongRecordGetResourceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Used for existence checks, MD5 checks and deleting files; every download and resample step
     * depends on it.
     */
    IFileOperation fileOperation;
    ResourceListener resourceListener;

    public void setFileOperation(IFileOperation fileOperation) {
        this.fileOperation = fileOperation;
    }


    public void setGetRecordResListener(GetRecordResListener getRecordResListener) {
        this.getRecordResListener = getRecordResListener;
    }

    public void setResourceListener(ResourceListener resourceListener) {
        this.resourceListener = resourceListener;
    }

    /**
     * Inflates the layout before initView looks up the child views, so this order is required.
     */
    private void init() {
        inflate(getContext(), R.layout.htq, this);
        initView();
    }

    @Override
    public void startGetingHashTag() {
    }

    @Override
    public void endGetingHashTag() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * The hashtag goes to the listener first, then the chain moves on to the music step.
     */
    @Override
    public void getHashTag(HashTag tag) {
        getRecordResListener.onGetHashTag(tag);
        enterLoadingMisic();
    }

    @Override
    public void getHashTagFailed(Exception e) {
        getRecordResListener.onGetHashTag(null); // 获取失败作为空值处理
        enterLoadingMisic();
    }


    @Override
    public void hideLoading() {

    }

    /**
     * Lyric failure stops the chain here; only the retry button can restart it.
     */
    @Override
    public void getLrcFailed(Exception e) {
        loadMsg.setText(R.string.jls);
        getRecordResListener.onloadFailed(EnvUtils.str(R.string.jls));
        fialiedInternal("get_lrc", songId, e);
    }

    @Override
    public void showLrcLoading() {
        loadMsg.setText(R.string.jlz);
    }

    @Override
    public void hideLrcLoading() {

    }

    @Override
    public void parseLrcSuccess(List<LyricsLineInfo> list) {
        ensureLrcList(list);
    }

    /**
     * The fetched model replaces music and supplies the ids and paths used by every later step.
     */
    @Override
    public void getSongSuccess(Music music) {
        this.music = music;
        enterDownLoadMusic();
    }

    @Override
    public void getSongFailed(Exception e) {
        getRecordResListener.onloadFailed(EnvUtils.str(R.string.jlu));
        loadMsg.setText(R.string.jlu);
        fialiedInternal("get_song_info", songId, e);
    }

    /**
     * Counts as resampled only when both wav outputs exist; one file alone sends the song through
     * resampling again.
     */
    private boolean isResampledFilesExists() {
        return fileOperation.checkFileExists(wavFileName) && fileOperation.checkFileExists(wavSingPath);
    }

    /**
     * Progress becomes 100 * (0.05 + 0.7 + 0.15) = 90. The downloaded original is deleted because
     * later steps only read the wav files. This method is also called directly when cached wavs
     * are found.
     */
    @Override
    public void resampleSuccess() {
        loadProgress.update((int) (100 * (getSongInfoRatio + downLoadRatio + resampleRatio)));
        fileOperation.removeFile(mFilePath);
        getAndParseLrc(music);
    }

    /**
     * Both wav outputs are deleted so that a partly written pair is not later taken as a finished
     * resample.
     */
    @Override
    public void resampleFailed(int code) {
        fileOperation.removeFile(wavSingPath);
        fileOperation.removeFile(wavFileName);
        loadMsg.setText(R.string.jm5);
        getRecordResListener.onloadFailed(EnvUtils.str(R.string.jm5));
        fialiedInternal("resample_music", String.valueOf(code), null);
    }

    @Override
    public void showResampleLoading() {
        loadMsg.setText(R.string.jm8);
    }

    @Override
    public void hideResampleLoading() {

    }


    /**
     * An empty hashtag id skips the network request and reports null, so the listener is called
     * exactly once either way.
     */
    private void enterLoadingHashTagInfo() {
        if (TextUtils.isEmpty(hashTagId)) {
            getRecordResListener.onGetHashTag(null); // 无话题，不请求话题
            enterLoadingMisic();
        } else {
            mKSongGetHashTagPresenter = new KSongGetHashTagPresenter();
            mKSongGetHashTagPresenter.attachView(this);
            mKSongGetHashTagPresenter.getHashTag(hashTagId);
        }
    }


    /**
     * A music model from the intent takes precedence and overwrites songId with its mid. Otherwise
     * the song is fetched by id, reusing the presenter across retries. If both are empty nothing
     * happens, but loadRes rejects that case earlier.
     */
    private void enterLoadingMisic() {
        if (!TextUtils.isEmpty(songId) || music != null) {
            if (music != null) {
                songId = music.getMid();
                enterDownLoadMusic();
            } else {
                if(kSongGetSongPresenter == null){
                    kSongGetSongPresenter = new KSongGetSongPresenter(new KSongGetSongCaseNet());
                }
                kSongGetSongPresenter.attachView(this);
                kSongGetSongPresenter.getSong(songId);
                loadMsg.setText(R.string.jlt);
            }
        }
    }


    /**
     * An empty MD5 in the model accepts any existing file; otherwise the file's hash must match
     * the model.
     */
    private boolean isMusicDownLoaded() {
        // 判断加载中的文件是不是存在
        return fileOperation.checkFileExists(mFilePath)
                && (TextUtils.isEmpty(music.getMd5()) || TextUtils.equals(music.getMd5(), fileOperation.calculateMD5(new File(mFilePath))));
    }

    /**
     * Shows the song title, reports the music and sets progress to 5. It then derives the three
     * local paths and skips the download when either the original or both wavs are already on
     * disk.
     */
    private void enterDownLoadMusic() {
        songNameTv.setText(music.getMusicName());
        songAuthor.setText(music.getAuthorName());
        getRecordResListener.onGetMusic(music);
        loadProgress.update((int) (100 * getSongInfoRatio));
        loadMsg.setText(R.string.jlp);
        mFilePath = KSongConfig.genKSongDownLoadFilePath(music);
        wavFileName = KSongConfig.genKSongWavPath(music);
        wavSingPath = KSongConfig.genKSongWavSingPath(music);
        if(isMusicDownLoaded() || isResampledFilesExists()){
            handleDownLoadSuccess(music, mFilePath);
        }else{

            // Disposes the earlier listener so its callbacks can no longer reach this view.
            if (disposableDownloadListener != null) {
                disposableDownloadListener.dispose();
            }

            disposableDownloadListener = new DisposableResourceOnDownloadListener(new OnDownloadListener() {
                @Override
                public void onDownloadStart(String path) {
                    loadMsg.setText(EnvUtils.str(R.string.jcy) + " 0%");
                }

                // Download callbacks are posted to the view so that UI changes and the next step
                // run on the view's thread.
                @Override
                public void onDownloadSuccess(String path) {
                    post(() -> handleDownLoadSuccess(music, mFilePath));
                }

                @Override
                public void onDownloadProgress(String path, int progress) {
                    post(() -> {
                        loadMsg.setText(EnvUtils.str(R.string.jcy) + " " + progress + "%");
                        // Download progress is scaled into its 70% share after the 5% info step.
                        // For example, 50% downloaded gives 5 + 50 * 0.7 = 40.
                        loadProgress.update((int) (100 * getSongInfoRatio + progress * downLoadRatio));
                    });
                }

                @Override
                public void onDownloadFailed(String path, Exception e, boolean isCancled) {
                    // The partial file is removed before posting, so a retry can't pass
                    // isMusicDownLoaded on a truncated file.
                    fileOperation.removeFile(mFilePath);
                    post(() -> {
                        IESUIUtils.displayToast(getContext(), R.string.kj1);
                        loadMsg.setText(R.string.jlq);
                        getRecordResListener.onloadFailed(EnvUtils.str(R.string.jlq));
                        fialiedInternal("download_music", path, e);
                    });
                }
            });

            DownLoadUtils.downLoad(music.getPlayUrl(), mFilePath, music.getMd5(), disposableDownloadListener);
        }
    }

    /**
     * Sets progress to 100 * (0.05 + 0.7) = 75. Resampling is skipped when both wavs already
     * exist, going straight to resampleSuccess.
     */
    public void handleDownLoadSuccess(Music music, String downLoadedFilePath) {
        loadProgress.update((int) (100 * (getSongInfoRatio + downLoadRatio)));
        if (isResampledFilesExists()) { // 如果之前对歌曲进行了重采样，则无需重采样歌曲
            resampleSuccess();
        } else {
            if(kSongResamplePresenter == null){
                kSongResamplePresenter =  new KSongResampleWavPresenter();
            }
            kSongResamplePresenter.attachView(this);
            kSongResamplePresenter.resampleMusic(0L, -1L, downLoadedFilePath, wavFileName, wavSingPath, music);
        }
    }

    /**
     * Lyrics are requested through the music's own link; the presenter is created once and
     * reattached on each run.
     */
    private void getAndParseLrc(Music music) {
        if (kSongGetLrcPresenter == null) {
            kSongGetLrcPresenter = new KSongGetLrcPresenter(new KSongGetLrcCaseNet());
        }
        kSongGetLrcPresenter.attachView(this);
        kSongGetLrcPresenter.getLrcByLink(music);
    }

    /**
     * Binds child views and sets the starting state: info panel visible, earphone hint hidden,
     * retry hidden, progress at 0.
     */
    private void initView() {

        mTvLoadRetry = findViewById(R.id.bhd);
        topLoad = findViewById(R.id.gq4);
        loadProgress = findViewById(R.id.fna);
        loadMsg = findViewById(R.id.fn_);
        loadLoadingLayout = findViewById(R.id.fn9);
        loadingArror = findViewById(R.id.fnd);
        abBg = findViewById(R.id.e0a);
        bGetResInfoLayout = findViewById(R.id.e6u);
        songNameTv = findViewById(R.id.ggw);
        songAuthor = findViewById(R.id.ggv);
        earPluginHint = findViewById(R.id.eqe);
        // Retry hides itself and shows the loading layout again. Restarting the load is left to
        // resourceListener. Rapid repeat taps are filtered by DoubleClickUtil, but every tap is
        // still logged.
        mTvLoadRetry.setOnClickListener(view -> {
            if (!DoubleClickUtil.isDoubleClick(view.getId())) {
                mTvLoadRetry.setVisibility(GONE);
                loadLoadingLayout.setVisibility(VISIBLE);
                if (resourceListener != null) {
                    resourceListener.onRetry();
                }
            }
            ActionLogger.onViewClick(view, false);
        });
        bGetResInfoLayout.setVisibility(VISIBLE);
        abBg.setVisibility(VISIBLE);
        // This listener only logs the click, and having a listener makes the background consume
        // taps.
        abBg.setOnClickListener(view -> {
            ActionLogger.onViewClick(view, false);
        });
        earPluginHint.setVisibility(INVISIBLE);
        mTvLoadRetry.setVisibility(GONE);
        loadProgress.update(0);

    }

    /**
     * Reads the duration metadata of the given file and subtracts 30 from it. A missing or
     * non-numeric value makes Long.parseLong throw NumberFormatException; inside the Single below,
     * that reaches the error consumer.
     */
    private long getMusicLength(String filePath) {
        FFmpegMediaMetadataRetriever fFmpegMediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
        fFmpegMediaMetadataRetriever.setDataSource(filePath);
        String duration = fFmpegMediaMetadataRetriever.extractMetadata("duration");
        fFmpegMediaMetadataRetriever.release();
        return Long.parseLong(duration) - 30;
    }

    /**
     * Sets progress to the full 100. On a background scheduler it then measures the wav and shifts
     * each lyric line by music.getAdjust() (null counts as 0), keeping lines up to the first that
     * no longer fits the song length. Lines are modified in place.
     */
    private void ensureLrcList(List<LyricsLineInfo> lrcList) {
        loadMsg.setText(R.string.jlo);
        loadProgress.update((int) (100 * (getSongInfoRatio + downLoadRatio + resampleRatio + lrcRatio)));
        subscribeDisposable = Single.fromCallable(() -> getMusicLength(wavFileName)).map(musicLength -> {
            KSongManager.inst().clear();
            KSongManager.inst().setMusicLength(musicLength);
            List<LyricsLineInfo> validList = new ArrayList<>(lrcList.size());
            for (int i = 0; i < lrcList.size(); i++) {
                LyricsLineInfo item = lrcList.get(i);
                Long adjust = music.getAdjust();
                if (adjust == null) {
                    adjust = 0L;
                }
                item.setStartTime((int) (item.getStartTime() - adjust));
                // A line with its own end time is shifted. It stops the list if it ends after the
                // song, except when it is the last line, which is always kept.
                if (item.getEndTime() != 0) {
                    item.setEndTime((int) (item.getEndTime() - adjust));
                    if (item.getEndTime() > musicLength && i != lrcList.size() - 1) {
                        break;
                    }
                    validList.add(item);
                } else {
                    // A line without an end time stops the list if it starts at or after the song
                    // length. Otherwise it ends where the next line starts. For example, adjust
                    // 200 with starts 1000 and 3000 gives 800 to 2800, because the next item is
                    // not shifted yet. The last line gets 2000 added to its start.
                    if (item.getStartTime() >= musicLength) {
                        break;
                    }
                    if (i < lrcList.size() - 1) {
                        item.setEndTime((int) (lrcList.get(i + 1).getStartTime() - adjust));
                    } else {
                        item.setEndTime(item.getStartTime() + 2000);
                    }
                    validList.add(item);
                }
            }
            return validList;
        }).subscribeOn(Schedulers.computation()).doOnSuccess(lyricsRes -> {
            // Exceptions from recording history are swallowed, so a history failure doesn't keep
            // the lyrics from being published.
            try {
                new KSongHistoryCaseNet().addHistory(music.getMid());
            } catch (Exception e) {
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(lyricsRes -> {
            // On the main thread, publishes music, lyrics, length, zero indexes and wav paths to
            // KSongManager. It reports success, then starts the optional midi download. The length
            // is measured again here, not reused from the pipeline.
            KSongManager.inst().setMusic(music);
            KSongManager.inst().setLrcList(lyricsRes);
            KSongManager.inst().setMusicLength(getMusicLength(wavFileName));
            KSongManager.inst().setStartIndex(0);
            KSongManager.inst().setEndIndex(0);
            KSongManager.inst().setWavFilePath(wavFileName);
            KSongManager.inst().setWavSingPath(wavSingPath);
            getRecordResListener.onloadSuccess(wavFileName, wavSingPath);
            enterDownLoadMidi();
        }, e -> {
            // Clearing the singleton keeps a half-filled state from the map step from outliving a
            // failed load.
            KSongManager.inst().clear();
            getRecordResListener.onloadFailed(EnvUtils.str(R.string.jln));
            fialiedInternal("set_lrc_delay", songId, new Exception(e));
        });
    }

    private void enterDownLoadMidi() {

        // Midi is optional: without a link nothing happens. A cached file is reported at once.
        if (music != null && music.getMidiLink() != null) {
            String midiDownloadPath = KSongConfig.genKSongMidiFilePath(music);
            if (fileOperation.checkFileExists(midiDownloadPath)) {
                getRecordResListener.onGetMidiSuccess(midiDownloadPath);
            } else {

                // Reuses the shared listener field; by this point the audio download has finished,
                // so disposing it only detaches stale callbacks.
                if(disposableDownloadListener != null){
                    disposableDownloadListener.dispose();
                    disposableDownloadListener = null;
                }
                // Only success is forwarded; start, progress and failure are ignored, so a failed
                // midi download leaves the load reported as successful.
                disposableDownloadListener = new DisposableResourceOnDownloadListener(new OnDownloadListener() {
                    @Override
                    public void onDownloadStart(String path) {

                    }

                    @Override
                    public void onDownloadSuccess(String path) {
                        post(() -> getRecordResListener.onGetMidiSuccess(midiDownloadPath));
                    }

                    @Override
                    public void onDownloadProgress(String path, int progress) {

                    }

                    @Override
                    public void onDownloadFailed(String path, Exception e, boolean isCancled) {

                    }
                });
                // An empty MD5 is passed, so the midi file gets no hash check here.
                DownLoadUtils.downLoad(music.getMidiLink(), midiDownloadPath, "", disposableDownloadListener);
            }
        }
    }

    /**
     * Bounces the loading arrow from 8dp down to its place and back, repeating without end, one
     * second per direction; fialiedInternal clears it.
     */
    private void startLoadAnimation() {
        Animation animation = new TranslateAnimation(0, 0, EnvUtils.dp2px(8), 0);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(-1);
        animation.setInterpolator(new FastOutSlowInInterpolator());
        animation.setDuration(1000L);
        loadingArror.startAnimation(animation);
    }


    /**
     * Entry point. It validates the intent and free disk space, collects the song id, hashtag id
     * and music model, and then starts the hashtag step. Each early return reports a failure and
     * shows retry.
     */
    public void loadRes(Intent intent) {
        startLoadAnimation();
        // With a null intent the failure is reported only if a listener is set, but the load stops
        // either way.
        if (intent == null) {
            if (getRecordResListener != null) {
                getRecordResListener.onloadFailed("params not match");
                loadMsg.setText(R.string.kse);
                fialiedInternal("check_intent", "intent为null", null);
            }
            return;
        }
        getRecordResListener.onStartLoad();
        long availDiskAmount = EnvUtils.graph().getFileOperation().getSDAvailableSize();
        if (availDiskAmount < ShortVideoConfig.MIN_DISK_AMOUNT_KSONG) {
            getRecordResListener.onloadFailed(getResources().getString(R.string.k1g));
            loadMsg.setText(R.string.k1g);
            fialiedInternal("check_volume", "可用空间不足" + EnvUtils.graph().getFileOperation().getSDAvailableSize(), null);
            return;
        }

        if (intent.hasExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID")) {
            songId = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID");
        }

        // The hashtag from KaraokeRecordParamsMananger is the default; a non-empty intent extra
        // below overrides it.
        if (!TextUtils.isEmpty(KaraokeRecordParamsMananger.inst().getHashtagId())) {
            hashTagId = KaraokeRecordParamsMananger.inst().getHashtagId();
        }

        if (intent.hasExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_ID")) {
            String str = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_ID");
            if (!TextUtils.isEmpty(str)) {
                hashTagId = str;
            }
        }
        // Bad JSON is ignored, which leaves music as it was before; the check below still needs
        // either it or a song id.
        if (intent.hasExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_MODEL")) {
            try {
                music = JSON.parseObject(intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_MODEL"), Music.class);
            } catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(songId) && music == null) {
            getRecordResListener.onloadFailed("params not match");
            loadMsg.setText(R.string.kse);
            fialiedInternal("check_song_params", "songId和music同时为空", null);
            return;
        }
        loadMsg.setText(R.string.jr9);
        enterLoadingHashTagInfo();
    }

    /**
     * Stops all pending work before detaching: it drops download callbacks, cancels the lyric
     * pipeline and unbinds the presenters.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (disposableDownloadListener != null) {
            disposableDownloadListener.dispose();
            disposableDownloadListener = null;
        }

        if (subscribeDisposable != null && !subscribeDisposable.isDisposed()) {
            subscribeDisposable.dispose();
            subscribeDisposable = null;
        }
        EnvUtils.unBind(mKSongGetHashTagPresenter, kSongGetSongPresenter, kSongResamplePresenter, kSongGetLrcPresenter);
        super.onDetachedFromWindow();
    }


    /**
     * Shared failure path: it stops the arrow, hides loading, shows retry and logs the step.
     * Without a music model the music id is logged as "0" and the URL and record info as empty.
     */
    public void fialiedInternal(String step, String msg, Exception e) {
        loadingArror.clearAnimation();
        loadLoadingLayout.setVisibility(GONE);
        mTvLoadRetry.setVisibility(VISIBLE);
        MonitorUtils.commonLog("ksong_get_res_mointer")
                .put("step", step)
                .put("music_id", music == null ? "0" : music.getMid())
                .put("musicPath", music == null || music.getPlayUrl() == null ? "" : music.getPlayUrl().getUrl())
                .put("record_info", music == null ? "" : JSON.toJSON(music))
                .put("errorMsg", msg)
                .put("errorExtraInfo", e == null ? "" : e.toString())
                .submit("ksong_get_res_mointer");

    }


    /**
     * Only acts while the background is visible; the hint stays hidden only when both flags are 1.
     */
    public void updateEarPluginHint(int isEarPhoneFlag, int hadVocal) {
        if (abBg.getVisibility() == VISIBLE) {
            earPluginHint.setVisibility(isEarPhoneFlag == 1 && hadVocal == 1 ? INVISIBLE : VISIBLE);
        }
    }


    /**
     * Callbacks to the host. onloadSuccess fires after lyrics are applied, and onGetMidiSuccess
     * may follow it later.
     */
    public interface GetRecordResListener {
        void onloadSuccess(String wavPath, String wavSingPath);

        void onloadFailed(String msg);

        void onStartLoad();

        void onGetHashTag(HashTag hashTag);

        void onGetMidiSuccess(String midiPath);

        void onGetMusic(Music music);
    }

    /**
     * Called from the retry button; the host is expected to call loadRes again.
     */
    public interface ResourceListener {
        void onRetry();
    }

    /**
     * Wraps a download listener so it can be cut off. dispose clears the delegate and every later
     * callback becomes a no-op; isDisposed reports whether the delegate is gone.
     */
    private static class DisposableResourceOnDownloadListener implements OnDownloadListener, Disposable {
        private OnDownloadListener onDownloadListener;

        @Override
        public void dispose() {
            onDownloadListener = null;
        }

        @Override
        public boolean isDisposed() {
            return onDownloadListener == null;
        }

        DisposableResourceOnDownloadListener(OnDownloadListener onDownloadListener) {
            this.onDownloadListener = onDownloadListener;
        }

        @Override
        public void onDownloadStart(String path) {
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadStart(path);
            }
        }

        @Override
        public void onDownloadSuccess(String path) {
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadSuccess(path);
            }
        }

        @Override
        public void onDownloadProgress(String path, int progress) {
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadProgress(path, progress);
            }
        }

        @Override
        public void onDownloadFailed(String path, Exception e, boolean isCancled) {
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadFailed(path, e, isCancled);
            }
        }
    }
}
