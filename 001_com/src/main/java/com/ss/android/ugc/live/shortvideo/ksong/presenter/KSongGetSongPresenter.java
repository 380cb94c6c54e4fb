/*
 * Fetches a Music record by id in the background and delivers it to a KSongGetSongView. getSong
 * guards with isLoading, shows loading and submits kSongGetSongCase.execute(musicId) under id
 * 1234. handleMsg clears the guard and calls getSongSuccess or getSongFailed.
 */
package com.ss.android.ugc.live.shortvideo.ksong.presenter;

import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.ksong.net.KSongGetSongCase;
import com.ss.android.ugc.live.shortvideo.ksong.view.KSongGetSongView;
import com.ss.android.ugc.live.shortvideo.model.Music;

import java.util.concurrent.Callable;

public class KSongGetSongPresenter extends Presenter<KSongGetSongView> implements WeakHandler.IHandler {

    private Handler handler;
    private KSongGetSongCase kSongGetSongCase;

    public KSongGetSongPresenter(KSongGetSongCase kSongGetSongCase) {
        this.kSongGetSongCase = kSongGetSongCase;
        handler = new WeakHandler(this);
    }

    /**
     * Blocks overlapping getSong calls; it is reset only in handleMsg, so a reply must arrive
     * before another song can be requested.
     */
    private boolean isLoading;

    public void getSong(final String musicId) {
        if (!isLoading) {
            isLoading = true;
            if (getViewInterface() != null) {
                getViewInterface().showLoading();
            }
            TaskManager.inst().commit(handler, new Callable<Music>() {
                @Override
                public Music call() throws Exception {
                    return kSongGetSongCase.execute(musicId);
                }
            }, 1234);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        isLoading = false;
        // With no view attached the result is dropped, but isLoading has already been reset, so
        // the next getSong can still run.
        if (getViewInterface() != null) {
            switch (msg.what) {
                case 1234:
                    if (msg.obj == null) {
                        getViewInterface().getSongFailed(null);
                    } else if (msg.obj instanceof Exception) {
                        getViewInterface().getSongFailed((Exception) msg.obj);
                    } else {
                        getViewInterface().getSongSuccess((Music) msg.obj);
                    }
                    break;
            }
        }
    }
}
