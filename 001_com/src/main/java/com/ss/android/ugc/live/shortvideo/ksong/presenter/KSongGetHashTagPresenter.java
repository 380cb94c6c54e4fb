/*
 * Looks up a hashtag for the user's search text in the background and hands it to a
 * KSongGetHashTagView. Each request builds a fresh KSongGetHashTagNet instead of reusing a held
 * one. The view is told only of success or failure, with no end-of-loading call.
 */
package com.ss.android.ugc.live.shortvideo.ksong.presenter;

import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.ksong.net.KSongGetHashTagNet;
import com.ss.android.ugc.live.shortvideo.ksong.view.KSongGetHashTagView;
import com.ss.android.ugc.live.shortvideo.model.HashTag;

import java.util.concurrent.Callable;

public class KSongGetHashTagPresenter extends Presenter<KSongGetHashTagView> implements WeakHandler.IHandler {

    private Handler handler;
    private boolean isLoading;

    public KSongGetHashTagPresenter() {
        handler = new WeakHandler(this);
    }

    /**
     * Ignored while a lookup is pending, so a second search text entered before the reply arrives
     * is dropped rather than queued.
     */
    public void getHashTag(final String searchText) {
        if (!isLoading) {
            isLoading = true;
            if (getViewInterface() != null) {
                getViewInterface().startGetingHashTag();
            }
            TaskManager.inst().commit(handler, new Callable<HashTag>() {
                @Override
                public HashTag call() throws Exception {
                    return new KSongGetHashTagNet().execute(searchText);
                }
            }, 10001);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        isLoading = false;
        if (getViewInterface() != null) {
            switch (msg.what) {
                case 10001:
                    // Reply id 10001 matches the id given to commit in getHashTag; null and an
                    // Exception both go to getHashTagFailed.
                    if (msg.obj == null) {
                        getViewInterface().getHashTagFailed(null);
                    } else if (msg.obj instanceof Exception) {
                        getViewInterface().getHashTagFailed((Exception) msg.obj);
                    } else {
                        getViewInterface().getHashTag((HashTag) msg.obj);
                    }
                    break;
            }
        }
    }
}
