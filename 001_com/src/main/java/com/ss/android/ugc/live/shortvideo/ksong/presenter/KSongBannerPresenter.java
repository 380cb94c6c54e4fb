/*
 * Fetches the karaoke banner list off the main thread for a KSongGetBannerView. loadBanner runs
 * kSongGetBannerCase.execute() through TaskManager under id 1022. handleMsg turns the reply into
 * getBannerSuccess with the list, or into getBannerFailed with the Exception or null.
 */
package com.ss.android.ugc.live.shortvideo.ksong.presenter;

import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.ksong.net.KSongGetBannerCase;
import com.ss.android.ugc.live.shortvideo.ksong.view.KSongGetBannerView;

import java.util.List;
import java.util.concurrent.Callable;

public class KSongBannerPresenter extends Presenter<KSongGetBannerView> implements WeakHandler.IHandler {

    private KSongGetBannerCase kSongGetBannerCase;
    private Handler mHandler;
    /**
     * Set by loadBanner and cleared by handleMsg, so repeated calls while a fetch is pending start
     * no second task.
     */
    private boolean isLoading;

    public void loadBanner() {
        if (!isLoading) {
            isLoading = true;
            if (getViewInterface() != null) {
                getViewInterface().startLoading();
            }
            TaskManager.inst().commit(mHandler, new Callable<List>() {
                @Override
                public List call() throws Exception {
                    return kSongGetBannerCase.execute();
                }
            }, 1022);
        }
    }


    public KSongBannerPresenter(KSongGetBannerCase kSongGetBannerCase) {
        this.kSongGetBannerCase = kSongGetBannerCase;
        mHandler = new WeakHandler(this);
    }

    @Override
    public void handleMsg(Message msg) {
        isLoading = false;
        if (getViewInterface() != null) {
            getViewInterface().endLoading();
            switch (msg.what) {
                case 1022:
                    // A null reply counts as a failure just like an Exception, so a null list from
                    // the case never reaches getBannerSuccess.
                    if (msg.obj == null) {
                        getViewInterface().getBannerFailed(null);
                    } else if (msg.obj instanceof Exception) {
                        getViewInterface().getBannerFailed((Exception) msg.obj);
                    } else {
                        ((KSongGetBannerView) getViewInterface()).getBannerSuccess((List) msg.obj);
                    }
                    break;
            }
        }
    }
}
