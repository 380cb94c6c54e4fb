/*
 * Lists music for the user to preview and pick, turning server Music records into MusicModel rows,
 * playing previews through MusicPlayPresenter and downloading the chosen track. onCreateView calls
 * initDatas, which builds mHandler, the presenter and the adapter and registers with
 * c.getDefault(); it then calls the layout and view hooks that the base leaves empty. choose
 * stores mCurMusicModel and mPath, shows a progress dialog, starts the download with this fragment
 * as listener and arms a 61-second timer. onDownloadSuccess, onDownloadFailed and the timer each
 * end that attempt, clearing the timer and dialog, and success hands mCurMusicModel and mPath to
 * MusicPlayManager, so choose must run before it.
 */
package com.ss.android.ugc.live.shortvideo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.j;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.f;
import com.bytedance.ies.api.exceptions.ApiException;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.basemodule.function.IDownLoad;
import com.ss.android.ugc.live.shortvideo.model.MusicModel;
import com.ss.android.ugc.live.core.model.feed.Music;
import com.ss.android.ugc.live.core.model.feed.UrlModel;
import com.ss.android.ugc.live.shortvideo.adapter.MusicListAdapter;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.event.MusicChooseEvent;
import com.ss.android.ugc.live.shortvideo.manager.MusicPlayManager;
import com.ss.android.ugc.live.shortvideo.presenter.MusicPlayPresenter;
import com.ss.android.ugc.live.shortvideo.view.ISelectMusic;
import com.ss.android.ugc.live.shortvideo.view.MusicPreparedView;

import de.greenrobot.event.c;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMusicListFragment extends AbsFragment implements f.a_2, IDownLoad.OnDownloadListener, ISelectMusic, MusicPreparedView {
    /**
     * Checked by the PatchProxy.isSupport call at the top of most methods; when that call reports
     * support, the method returns PatchProxy.accessDispatch's result for its numeric id and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected MusicListAdapter mLocalMusicAdapter;
    protected MusicPlayPresenter mMusicPlayPresenter;
    private static final String TAG = BaseMusicListFragment.class.getSimpleName();

    //网络下载相关
    protected String mPath;
    /**
     * Holds the timer that startTimeOut posts on mHandler; it is kept so that success, failure and
     * onDestroyView can remove it before it fires.
     */
    protected Runnable mTimeOutRunnable;
    protected f mHandler;
    /**
     * Set by choose and read by onDownloadSuccess to tell MusicPlayManager which track the
     * downloaded file belongs to.
     */
    protected MusicModel mCurMusicModel;
    /**
     * Grows with every wrapMusicDataAndRefresh call and is handed to the adapter as a whole.
     */
    protected List<MusicModel> musicModelList = new ArrayList<>();

    /**
     * Builds a MusicModel from a Music record, filling duration, cover, singer, name, play path
     * and id.
     */
    public static MusicModel getMusicModel(Music music) {
        if (PatchProxy.isSupport(new Object[]{music}, null, changeQuickRedirect, true, 16817, new Class[]{Music.class}, MusicModel.class)) {
            return (MusicModel) PatchProxy.accessDispatch(new Object[]{music}, null, changeQuickRedirect, true, 16817, new Class[]{Music.class}, MusicModel.class);
        }
        MusicModel musicModel = new MusicModel();
        // The source duration is multiplied by 1000, so 30 becomes 30000.
        musicModel.setDuration(music.getDuration() * 1000);
        // Covers are tried in the order medium, large, hd, thumb; the first non-null one wins, and
        // if all four are null no cover is set.
        if (music.getCoverMedium() != null) {
            musicModel.setCover(music.getCoverMedium());
        } else if (music.getCoverLarge() != null) {
            musicModel.setCover(music.getCoverLarge());
        } else if (music.getConverHd() != null) {
            musicModel.setCover(music.getConverHd());
        } else if (music.getCoverThumb() != null) {
            musicModel.setCover(music.getCoverThumb());
        }

        // The type is fixed to ONLINE here, so the path always comes from the first entry of the
        // play URL list.
        MusicModel.MusicType type = MusicModel.MusicType.ONLINE;
        musicModel.setSinger(music.getAuthorName());
        if (type.equals(MusicModel.MusicType.ONLINE)) {
            UrlModel urlModel = music.getPlayUrl();
            if (urlModel != null && !com.bytedance.common.utility.collection.b.isEmpty(urlModel.getUrlList())) {
                // Only index 0 is used; if the URL model is null or its list empty, the path stays
                // unset and only a log line is written.
                musicModel.setPath((String) urlModel.getUrlList().get(0));
            } else {
                Logger.e("no data: ");
            }
        } else {
            String result = music.getExtra();
            String musicId = null;
            try {
                musicId = new JSONObject(result)
                        .getJSONObject("meta")
                        .getString("song_id");
            } catch (JSONException e) {
                e.printStackTrace();
                musicId = "12345";
            }
            musicModel.setPath(musicId == null ? "1" : musicId);
        }
        musicModel.setMusicType(type);

        musicModel.setSinger(music.getAuthorName());
        musicModel.setName(music.getMusicName());

        // An empty or null mid falls back to the numeric id, so mid "" with id 42 gives id_str
        // "42".
        if (TextUtils.isEmpty(music.getMid())) {
            musicModel.setId_str(String.valueOf(music.getId()));
        } else {
            musicModel.setId_str(music.getMid());
        }
        return musicModel;
    }

    @Override
    public void onDownloadSuccess(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 16818, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 16818, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Logger.e(TAG, "下载成功:" + path + ", " + mPath);
        // The timer is removed first so it cannot later fire handleTimeout and cancel work for a
        // track that has already arrived.
        removeTimeOutCallbacks();
        mMusicPlayPresenter.pause();
        ShortVideoContext.inst().getmICustomDialog().hideProgressDialog();
        // Reports status 0 for the same metric that handleLiveMonitor reports as 1 on failure.
        ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_recommend_music_success_rate", 0, null);
        MusicPlayManager.inst().setIesMusicResultAndFinish(mCurMusicModel, mPath, getActivity());
    }

    @Override
    public void onDownloadProgress(String path, final int percent) {
        if (PatchProxy.isSupport(new Object[]{path, percent}, this, changeQuickRedirect, false, 16819, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path, percent}, this, changeQuickRedirect, false, 16819, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else if (getActivity() != null) {
            // percent is captured as final so the posted Runnable can set the dialog's progress on
            // the UI thread; if the fragment is no longer attached, the update is dropped.
            getActivity().runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16824, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16824, new Class[0], Void.TYPE);
                        return;
                    }
                    ShortVideoContext.inst().getmICustomDialog().setProgress(percent);
                }
            });
        }
    }

    @Override
    public void onDownloadFailed(String path, Exception e) {
        if (PatchProxy.isSupport(new Object[]{path, e}, this, changeQuickRedirect, false, 16820, new Class[]{String.class, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path, e}, this, changeQuickRedirect, false, 16820, new Class[]{String.class, Exception.class}, Void.TYPE);
            return;
        }
        // The failure is reported on the calling thread; only the toast and the UI reset are
        // posted to the UI thread.
        handleLiveMonitor(e);
        final Activity musicActivity = getActivity();
        if (musicActivity != null) {
            musicActivity.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16825, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16825, new Class[0], Void.TYPE);
                        return;
                    }
                    com.bytedance.ies.uikit.b.a_2.displayToast(musicActivity, com.ss.android.ugc.live.shortvideo.R.string.download_fail);
                    ShortVideoContext.inst().getmICustomDialog().hideProgressDialog();
                    removeTimeOutCallbacks();
                    // Both are checked because onDestroyView sets the presenter to null and a
                    // failure can arrive after that.
                    if (mMusicPlayPresenter != null && mLocalMusicAdapter != null) {
                        mMusicPlayPresenter.pause();
                        mLocalMusicAdapter.resetPlayPath(null);
                        mLocalMusicAdapter.setPlaying(false);
                    }
                }
            });
        }
    }

    /**
     * Builds an errorCode and errorDesc JSON object from the exception and reports it as status 1
     * to the music success-rate metric.
     */
    private void handleLiveMonitor(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 16821, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 16821, new Class[]{Exception.class}, Void.TYPE);
            return;
        }
        Logger.e(TAG, "下载失败");
        int errorCode = 0;
        String errorDesc = "";

        JSONObject jsonObject = new JSONObject();
        // A null exception gets code -2. Otherwise the branches are tried in order and the first
        // match wins, so an ApiServerException also gets its server message appended.
        if (e == null) {
            errorCode = -2;
            errorDesc = "unknow error";
        } else if (e instanceof ApiServerException) {
            errorCode = ((ApiServerException) e).getErrorCode();
            errorDesc = e.toString() + ":" + ((ApiServerException) e).getErrorMsg();
        } else if (e instanceof ApiException) {
            errorCode = ((ApiException) e).getErrorCode();
            errorDesc = e.toString();
        } else if (e instanceof Exception) {
            errorCode = AppLog.checkHttpRequestException(e, null);
            StringWriter result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            errorDesc = result.toString();
            printWriter.close();
        }
        // A JSONException here is only printed, so the report still goes out with whatever fields
        // were put.
        try {
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("errorDesc", errorDesc);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_recommend_music_success_rate", 1, jsonObject);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16803, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16803, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The view is not attached here; the container attaches it later.
        View view = inflater.inflate(getResourceLayoutId(), container, false);
        // initDatas runs before initViews so that a subclass's initViews can already use the
        // adapter, presenter and handler.
        initDatas();
        initViews(view);
        return view;
    }

    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16804, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16804, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // The pending timer is removed so handleTimeout does not run against a torn-down view; the
        // presenter is then paused and set to null, so later code has to null-check it.
        removeTimeOutCallbacks();
        if (mMusicPlayPresenter != null) {
            mMusicPlayPresenter.pause();
            mMusicPlayPresenter = null;
        }
        if (c.getDefault().isRegistered(this)) {
            c.getDefault().unregister(this);
        }
    }

    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16805, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16805, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Clears any playing marker so no row still shows as playing after the fragment returns,
        // for example after onPause stopped the preview.
        if (mLocalMusicAdapter != null) {
            mLocalMusicAdapter.resetPlayPath(null);
            mLocalMusicAdapter.setPlaying(false);
        }
    }

    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16806, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16806, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        if (mMusicPlayPresenter != null) {
            mMusicPlayPresenter.pause();
        }
    }

    public void initDatas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16807, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16807, new Class[0], Void.TYPE);
            return;
        }
        // mHandler is created before startTimeOut can post to it; choose depends on this having
        // run.
        this.mHandler = new f(this);
        this.mMusicPlayPresenter = new MusicPlayPresenter(getActivity(), this);
        this.mLocalMusicAdapter = new MusicListAdapter(getActivity(), this);
        // The registration is guarded so that running initDatas again on a recreated view does not
        // register the fragment twice.
        if (!c.getDefault().isRegistered(this)) {
            c.getDefault().register(this);
        }

    }

    /**
     * Empty in this class; it runs after initDatas with the inflated view.
     */
    public void initViews(View view) {
    }

    /**
     * Returns 0, which names no layout, so a subclass has to return a real layout id for
     * onCreateView to inflate.
     */
    public int getResourceLayoutId() {
        return 0;
    }

    /**
     * Any MusicChooseEvent stops this fragment's preview and clears the adapter's playing state; a
     * null event is ignored.
     */
    public void onEventMainThread(MusicChooseEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 16808, new Class[]{MusicChooseEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 16808, new Class[]{MusicChooseEvent.class}, Void.TYPE);
            return;
        }
        if (event == null) {
            return;
        }

        if (mMusicPlayPresenter != null) {
            this.mMusicPlayPresenter.pause();
        }

        // The adapter is only reset when it has rows, and it is not null-checked, so initDatas
        // must already have run.
        if (this.mLocalMusicAdapter.getItemCount() > 0) {
            this.mLocalMusicAdapter.setPlaying(false);
            this.mLocalMusicAdapter.resetPlayPath(null);
        }
    }

    public void handleMsg(Message msg) {
    }

    /**
     * Only marks the adapter as playing; the audio itself is started through play.
     */
    public void startPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16809, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16809, new Class[0], Void.TYPE);
        } else if (this.mLocalMusicAdapter != null) {
            this.mLocalMusicAdapter.setPlaying(true);
        }
    }

    public void downloadTimeout() {
    }

    public void downloadProgress(int progress, String url) {
    }

    /**
     * Delegates to MusicPlayManager with this fragment's presenter, so play and pause act on the
     * same presenter.
     */
    public void play(MusicModel musicModel) {
        if (PatchProxy.isSupport(new Object[]{musicModel}, this, changeQuickRedirect, false, 16810, new Class[]{MusicModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{musicModel}, this, changeQuickRedirect, false, 16810, new Class[]{MusicModel.class}, Void.TYPE);
            return;
        }
        MusicPlayManager.inst().playMusic(musicModel, this.mMusicPlayPresenter);
    }

    /**
     * The musicModel argument is not used; the pause goes to whatever this fragment's presenter is
     * playing.
     */
    public void pause(MusicModel musicModel) {
        if (PatchProxy.isSupport(new Object[]{musicModel}, this, changeQuickRedirect, false, 16811, new Class[]{MusicModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{musicModel}, this, changeQuickRedirect, false, 16811, new Class[]{MusicModel.class}, Void.TYPE);
        } else {
            MusicPlayManager.inst().pauseMusic(this.mMusicPlayPresenter);
        }
    }

    /**
     * Starts a download of musicModel and, after the progress dialog is shown, arms the timeout;
     * the download callbacks and the timer finish the attempt.
     */
    public void choose(MusicModel musicModel) {
        if (PatchProxy.isSupport(new Object[]{musicModel}, this, changeQuickRedirect, false, 16812, new Class[]{MusicModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{musicModel}, this, changeQuickRedirect, false, 16812, new Class[]{MusicModel.class}, Void.TYPE);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        this.mCurMusicModel = musicModel;

        j activity = getActivity();
        if (activity == null) return;

        Logger.e(TAG, "download music:" + this.mCurMusicModel.getPath());
        ShortVideoContext.inst().getmICustomDialog().showProgressDialog(activity, getString(R.string.ss_loading));
        // The target is the same file name for every choice, so each download goes to
        // ShortVideoConfig.sDir + "download.mp3", and onDownloadSuccess passes that path on.
        this.mPath = ShortVideoConfig.sDir + "download.mp3";

        // The preview is paused before the download starts so it does not keep playing under the
        // progress dialog.
        this.mMusicPlayPresenter.pause();

        // This fragment is passed as the listener that receives the onDownload progress, success
        // and failure callbacks.
        MusicPlayManager.inst().chooseIesOnlineMusic(this.mCurMusicModel, this.mPath, this);

        startTimeOut();
    }

    /**
     * Does nothing when no timer has been posted yet or mHandler was never created.
     */
    public void removeTimeOutCallbacks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16813, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16813, new Class[0], Void.TYPE);
        } else if (this.mHandler != null && this.mTimeOutRunnable != null) {
            this.mHandler.removeCallbacks(this.mTimeOutRunnable);
        }
    }

    //开启下载超时提示
    private void startTimeOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16814, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16814, new Class[0], Void.TYPE);
            return;
        }
        // Any earlier timer is removed first, so choosing twice in a row leaves only one pending
        // timeout.
        if (mTimeOutRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mTimeOutRunnable);
        }
        mTimeOutRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16822, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16822, new Class[0], Void.TYPE);
                    return;
                }
                Logger.e(TAG, "歌曲下载超时了!");
                handleTimeout();
            }
        };
        // The timer fires 61000 ms, that is 61 seconds, after the download starts, unless success,
        // failure or onDestroyView removes it first.
        mHandler.postDelayed(mTimeOutRunnable, 61000);
    }

    /**
     * Runs when the download has not finished in time: it clears the adapter's play state, cancels
     * the download, hides the loading dialog and pauses the preview, all on the UI thread.
     */
    private void handleTimeout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16815, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16815, new Class[0], Void.TYPE);
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16823, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16823, new Class[0], Void.TYPE);
                        return;
                    }
                    // Any exception, such as one from mMusicPlayPresenter being null after
                    // onDestroyView, is printed instead of being thrown, and the steps after it
                    // are skipped.
                    try {
                        // Unlike the other resets, which pass null, this one passes an empty
                        // string.
                        mLocalMusicAdapter.resetPlayPath("");
                        mLocalMusicAdapter.setPlaying(false);
                        ShortVideoContext.inst().getIDownLoad().cancel();
                        ShortVideoContext.inst().getmICustomDialog().hideLoadingDialog();
                        mMusicPlayPresenter.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Converts each Music record with getMusicModel and appends the results; calls with 10 and
     * then 5 records leave 15 models in the list.
     */
    public void wrapMusicDataAndRefresh(List<Music> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 16816, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 16816, new Class[]{List.class}, Void.TYPE);
            return;
        }

        MusicModel musicModel;
        for (Music music : data) {
            musicModel = BaseMusicListFragment.getMusicModel(music);
            musicModelList.add(musicModel);
        }
        // If the adapter does not exist yet, the models are still added to the list and are not
        // shown until a later call passes the list to the adapter.
        if (mLocalMusicAdapter != null) {
            mLocalMusicAdapter.setMusicModels(musicModelList);
        }
    }
}
