/*
 * Gets the lyric lines for a song and hands them to a KSongGetLrcView, trying the cheapest source
 * first. getLrcByLink reuses lines KSongManager already holds for the same music id, else parses a
 * lyric file on disk, else downloads it, and falls back to getLrc, which asks the server, if the
 * download fails. Every path ends in parseLrc, which parses the text in the background. handleMsg
 * receives both the raw server reply (1001) and the parsed lines (1002).
 */
package com.ss.android.ugc.live.shortvideo.ksong.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;
import com.ss.android.ugc.live.shortvideo.karaok.util.DownLoadUtils;
import com.ss.android.ugc.live.shortvideo.ksong.KSongConfig;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.LyricsReader;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.utils.LyricsUtils;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;
import com.ss.android.ugc.live.shortvideo.ksong.net.KSongGetLrcCase;
import com.ss.android.ugc.live.shortvideo.ksong.response.KSongLrcResp;
import com.ss.android.ugc.live.shortvideo.ksong.view.KSongGetLrcView;
import com.ss.android.ugc.live.shortvideo.model.Music;

import java.util.List;
import java.util.concurrent.Callable;

public class KSongGetLrcPresenter extends Presenter<KSongGetLrcView> implements WeakHandler.IHandler {

    private KSongGetLrcCase kSongGetLrcCase;

    private Handler mHandler;
    /**
     * Reply id for parsed lyric lines; 1001 is used for the raw server response.
     */
    private static final int MSG_PHASE_RESULT = 1002;

    public KSongGetLrcPresenter(KSongGetLrcCase kSongGetLrcCase) {
        this.kSongGetLrcCase = kSongGetLrcCase;
        mHandler = new WeakHandler(this);
    }

    /**
     * Guards getLrcByLink only; getLrc and parseLrc do not check it, and the flag stays set across
     * download and parsing until handleMsg runs.
     */
    private boolean isLoading;

    /**
     * The callable throws NullPointerException when no case was given, so the failure is raised
     * inside the task rather than on the caller's thread.
     */
    public void getLrc(final String songId) {
        TaskManager.inst().commit(mHandler, new Callable<KSongLrcResp>() {
            @Override
            public KSongLrcResp call() throws Exception {
                if (kSongGetLrcCase != null) {
                    return kSongGetLrcCase.execute(songId);
                }
                throw new NullPointerException("没有初始化");
            }
        }, 1001);
    }


    /**
     * Maps the lyric type to the file name passed to LyricsReader.loadLrc: 3 gives tmp.dkrc, 1
     * gives tmp.trc, and any other value, such as 2, gives tmp.lrc.
     */
    private String getTmpFileByType(int lyricType) {
        String tmpFileName = "";
        switch (lyricType) {
            case 3:
                tmpFileName = "tmp.dkrc";
                break;
            case 1:
                tmpFileName = "tmp.trc";
                break;
            default:
                tmpFileName = "tmp.lrc";
        }
        return tmpFileName;
    }


    /**
     * Shows loading again because handleMsg hides it just before calling this for a 1001 reply. A
     * null result makes the task return null, which handleMsg reports as a failure.
     */
    private void parseLrc(final KSongLrcResp result) {
        isLoading = true;
        if (getViewInterface() != null) {
            getViewInterface().showLrcLoading();
        }
        TaskManager.inst().commit(mHandler, new Callable<List<LyricsLineInfo>>() {
            @Override
            public List<LyricsLineInfo> call() {

                List<LyricsLineInfo> linkedList = null;
                if (result != null) {
                    LyricsReader lyricsReader = new LyricsReader();
                    // getBytes uses the platform default charset, the same one goParseLrc used to
                    // decode the file.
                    lyricsReader.loadLrc(result.getLyric().getBytes(), null, getTmpFileByType(result.getLyricType()));
                    linkedList = LyricsUtils.treeMap2List(lyricsReader.getLrcLineInfos());
                    for (LyricsLineInfo info : linkedList) {
                        info.setStartTime(info.getStartTime());
                        info.setEndTime(info.getEndTime());
                    }
                }
                return linkedList;
            }
        }, MSG_PHASE_RESULT);
    }

    public void getLrcByLink(final Music music) {
        if (!isLoading && music != null) {
            isLoading = true;
            // Fast path: KSongManager's current music has the same id and a non-empty cached line
            // list, so no download or parse is needed and isLoading is cleared at once.
            if (KSongManager.inst().getMusic() != null && TextUtils.equals(KSongManager.inst().getMusic().getMid(), music.getMid()) && !Lists.isEmpty(KSongManager.inst().getLrcList())) {
                if (getViewInterface() != null) {
                    ((KSongGetLrcView) getViewInterface()).parseLrcSuccess(KSongManager.inst().getLrcList());
                }
                isLoading = false;
            } else {
                if (getViewInterface() != null) {
                    getViewInterface().showLrcLoading();
                }
                // The same path is checked, downloaded to and read by goParseLrc, so a finished
                // download is reused on the next call.
                final String lyricDownloadPath = KSongConfig.genKSongLyricFilePath(music);
                if (FileUtils.exists(lyricDownloadPath)) {
                    goParseLrc(music, lyricDownloadPath);
                } else {
                    DownLoadUtils.downLoad(music.getLyricLink(), lyricDownloadPath, new OnDownloadListener() {
                        @Override
                        public void onDownloadStart(String downloadTaskId) {

                        }

                        @Override
                        public void onDownloadSuccess(String path) {
                            goParseLrc(music, lyricDownloadPath);
                        }

                        @Override
                        public void onDownloadProgress(String task, int progress) {

                        }

                        @Override
                        public void onDownloadFailed(String msg, Exception e, boolean userCancel) {
                            // Falls back to the server lyric by music id; its reply comes back as
                            // 1001 and is then parsed through parseLrc.
                            getLrc(music.getMid());
                        }
                    });
                }
            }
        }
    }


    @Override
    public void handleMsg(Message msg) {
        // Reset for both reply ids; a successful 1001 reply sets it again in parseLrc.
        isLoading = false;
        if (getViewInterface() != null) {
            getViewInterface().hideLrcLoading();
            switch (msg.what) {
                case 1001:
                    if (msg.obj == null) {
                        getViewInterface().getLrcFailed(null);
                    } else if (msg.obj instanceof Exception) {
                        getViewInterface().getLrcFailed((Exception) msg.obj);
                    } else {
                        parseLrc((KSongLrcResp) msg.obj);
                    }
                    break;
                case MSG_PHASE_RESULT:
                    if (msg.obj == null) {
                        getViewInterface().getLrcFailed(null);
                    } else if (msg.obj instanceof Exception) {
                        getViewInterface().getLrcFailed((Exception) msg.obj);
                    } else {
                        ((KSongGetLrcView) getViewInterface()).parseLrcSuccess((List<LyricsLineInfo>) msg.obj);
                    }
                    break;
            }
        }
    }

    public void goParseLrc(Music music, String path) {
        KSongLrcResp resp = new KSongLrcResp();
        resp.setLyricType(music.getLyricType());
        // Unboxes getAdjust, so the music must carry a non-null adjust value.
        resp.setAdjust(music.getAdjust().intValue());
        resp.setId(music.getId());
        // Reads the whole file into one string with the platform default charset.
        resp.setLyric(new String(FileUtils.getByteArray(path)));
        parseLrc(resp);
    }
}
