/*
 * Loads the karaoke classification list through KaraokClassifyCase on a TaskManager task and shows
 * it on the attached view. getClassifyList tells the view loading has started, and handleMsg tells
 * it loading has ended before it dispatches the result under code 1025. While one request is
 * pending, isLoading causes further calls to be ignored. A null result or an Exception is reported
 * through getClassifyFailed; anything else is passed on as a list.
 */
package com.ss.android.ugc.live.shortvideo.ksong.presenter;

import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.ksong.net.KaraokClassifyCase;
import com.ss.android.ugc.live.shortvideo.ksong.view.KSongClassifyView;

import java.util.List;

public class KaraokClassifyPresenter extends Presenter<KSongClassifyView> implements WeakHandler.IHandler {

    private KaraokClassifyCase mKaraokClassifyCase;
    /**
     * WeakHandler wrapping this presenter; committed task results come back through handleMsg.
     */
    private Handler mHandler;
    private boolean isLoading;

    public KaraokClassifyPresenter(KaraokClassifyCase mKaraokClassifyCase) {
        this.mKaraokClassifyCase = mKaraokClassifyCase;
        mHandler = new WeakHandler(this);
    }

    public void getClassifyList(){
        if (!isLoading){
            isLoading = true;
            if(getViewInterface()!=null){
                // startLoading is only signalled when a view is attached, but the request is
                // committed either way.
                getViewInterface().startLoading();
            }
            TaskManager.inst().commit(mHandler, ()->{
                return mKaraokClassifyCase.execute();
            }, 1025);
        }
    }


    @Override
    public void handleMsg(Message msg) {
        // Reset first, so a result that arrives with no view attached still allows a new request.
        isLoading = false;
        if(getViewInterface()!=null){
            getViewInterface().endLoading();
            switch (msg.what){
                case 1025:
                    if (msg.obj==null){
                        getViewInterface().getClassifyFailed(null);
                    }else if (msg.obj instanceof Exception){
                        getViewInterface().getClassifyFailed((Exception) msg.obj);
                    }else {
                        // The result is passed on as a raw List, so its element type comes from
                        // whatever the case returns.
                        getViewInterface().getClassifySuccess((List) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
