/*
 * Cuts a time range of an audio file into two WAV files for karaoke and publishes them under the
 * caller's final paths. resampleMusic reports success at once if both targets exist; otherwise
 * FFMpegManager resamples into temp paths derived from the music (reply 1001). handleRename then
 * renames both temp files to wavPath and wavSingPath (reply 1002), with handleMsg moving from one
 * step to the next. music, wavPath and wavSingPath are set by resampleMusic and read by the later
 * steps.
 */
package com.ss.android.ugc.live.shortvideo.ksong.presenter;

import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.ugc.live.shortvideo.ksong.KSongConfig;
import com.ss.android.ugc.live.shortvideo.ksong.view.KSongResampleWavView;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.concurrent.Callable;

public class KSongResampleWavPresenter extends Presenter<KSongResampleWavView> implements WeakHandler.IHandler {

    private Handler mHandler;
    private boolean isLoading;
    private Music music;
    private String wavPath;
    private String wavSingPath;


    public KSongResampleWavPresenter() {
        mHandler = new WeakHandler(this);
    }

    /**
     * Runs only from handleMsg after a resample returned 0; handleMsg has just hidden the loading
     * view, so it is shown again here.
     */
    private void handleRename() {
        isLoading = true;
        if (getViewInterface() != null) {
            getViewInterface().showResampleLoading();
        }
        TaskManager.inst().commit(mHandler, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Uses & rather than && so the second rename is attempted even when the first
                // fails; the task returns true only if both succeed.
                return EnvUtils.graph().getFileOperation().renameFile(KSongConfig.genKSongWavTmpPath(music), wavPath) &
                       EnvUtils.graph().getFileOperation().renameFile(KSongConfig.genKSongWavSingTmpPath(music), wavSingPath);
            }
        }, 1002);
    }

    /**
     * Removes the final files as well as the temp ones, so after a failure resampleMusic's
     * existence check cannot find both and will resample again.
     */
    private void rmTmpFile() {
        EnvUtils.graph().getFileOperation().removeFile(KSongConfig.genKSongWavTmpPath(music));
        EnvUtils.graph().getFileOperation().removeFile(KSongConfig.genKSongWavSingTmpPath(music));
        EnvUtils.graph().getFileOperation().removeFile(wavPath);
        EnvUtils.graph().getFileOperation().removeFile(wavSingPath);
    }

    @Override
    public void handleMsg(Message msg) {
        isLoading = false;
        if (getViewInterface() != null) {
            if (getViewInterface() != null) {
                getViewInterface().hideResampleLoading();
            }
            switch (msg.what) {
                case 1001:
                    // Reply 1001 carries the Integer from the resample task; 0 means success, and
                    // any other value, including the 1 returned when FFMpegManager throws, is a
                    // failure.
                    int i = (int) msg.obj;
                    if (i != 0) {
                        if (getViewInterface() != null) {
                            getViewInterface().resampleFailed((int) msg.obj);
                        }
                        rmTmpFile();
                    } else {
                        handleRename();
                    }
                    break;
                case 1002:
                    if ((Boolean) msg.obj) {
                        if (getViewInterface() != null) {
                            getViewInterface().resampleSuccess();
                        }
                    } else {
                        rmTmpFile();
                    }
                    break;
            }
        }
    }

    public void resampleMusic(final long startMs, final long endMs, final String origin, String wavPath, String wavSingPath, Music m) {
        if (!isLoading) {
            isLoading = true;
            music = m;
            this.wavPath = wavPath;
            this.wavSingPath = wavSingPath;
            if (getViewInterface() != null) {
                getViewInterface().showResampleLoading();
            }
            // Both final files already present means an earlier run finished, so no resample is
            // done.
            if (EnvUtils.graph().getFileOperation().checkFileExists(wavPath) && EnvUtils.graph().getFileOperation().checkFileExists(wavSingPath)) {
                getViewInterface().hideResampleLoading();
                getViewInterface().resampleSuccess();
            } else {
                TaskManager.inst().commit(mHandler, new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        // Starts at 1 so that any Throwable from either resample yields a failure
                        // code rather than escaping the task.
                        int ret = 1;
                        try {
                            ret = FFMpegManager.getInstance().resampleAudioToWav(origin, KSongConfig.genKSongWavTmpPath(music), 0, startMs, endMs);
                            ret = FFMpegManager.getInstance().resampleAudioToWav(origin, KSongConfig.genKSongWavSingTmpPath(music), 1, startMs, endMs);
                        } catch (Throwable th) {
                            ret = 1;
                        }
                        return ret;
                    }
                }, 1001);
            }
        }
    }
}
