/*
 * Loads hot karaoke data in the background and reports it to a GetKSongHotView. getKSongHotBanner
 * sets a busy flag, tells the view it is loading and hands kSongHotCase.execute() to TaskManager
 * under id 1024. handleMsg then clears the flag, ends the view's loading state and routes the
 * reply to loadSuccess or to loadFailed.
 */
package com.ss.android.ugc.live.shortvideo.ksong.presenter;

import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.ksong.net.GetKSongHotCase;
import com.ss.android.ugc.live.shortvideo.ksong.response.KSongHotResp;
import com.ss.android.ugc.live.shortvideo.ksong.view.GetKSongHotView;

import java.util.concurrent.Callable;

public class GetKSongHotPresenter extends Presenter<GetKSongHotView> implements WeakHandler.IHandler {


    private GetKSongHotCase kSongHotCase;
    /**
     * True from the start of a request until its reply reaches handleMsg; while it is set, further
     * getKSongHotBanner calls are ignored, so at most one fetch runs at a time.
     */
    private boolean isLoading;
    private WeakHandler weakHandler;

    public void getKSongHotBanner() {
        if (!isLoading) {
            isLoading = true;
            if (getViewInterface() != null) {
                getViewInterface().loading();
            }

            TaskManager.inst().commit(weakHandler, new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    return kSongHotCase.execute();
                }
            }, 1024);

        }
    }

    public GetKSongHotPresenter(GetKSongHotCase kSongHotCase) {
        this.kSongHotCase = kSongHotCase;
        weakHandler = new WeakHandler(this);
    }

    @Override
    public void handleMsg(Message msg) {
        // Cleared before the view check, so a detached view does not leave the presenter refusing
        // every later request.
        isLoading = false;
        if (getViewInterface() != null) {
            if (getViewInterface() != null) {
                getViewInterface().endLoading();
            }
            switch (msg.what) {
                case 1024:
                    if (msg.obj == null) {
                        getViewInterface().loadFailed(null);
                    } else if (msg.obj instanceof Exception) {
                        getViewInterface().loadFailed((Exception) msg.obj);
                    } else {
                        getViewInterface().loadSuccess((KSongHotResp) msg.obj);
                    }
                    break;
            }
        }
    }
}
