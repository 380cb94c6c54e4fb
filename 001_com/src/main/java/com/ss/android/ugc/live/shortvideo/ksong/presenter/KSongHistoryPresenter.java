/*
 * Records and deletes karaoke history entries by music id on a TaskManager background thread. Both
 * calls are fire-and-forget: no handler is passed, the empty string they return is discarded and
 * no view is told of the outcome.
 */
package com.ss.android.ugc.live.shortvideo.ksong.presenter;

import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.ksong.net.KSongHistoryCase;

import java.util.concurrent.Callable;

public class KSongHistoryPresenter extends Presenter{

    private KSongHistoryCase kSongHistoryCase;

    public KSongHistoryPresenter(KSongHistoryCase kSongHistoryCase) {
        this.kSongHistoryCase = kSongHistoryCase;
    }

    /**
     * No busy guard, so repeated calls each queue their own task.
     */
    public void addHistory(final String musicId){
        TaskManager.inst().commit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                kSongHistoryCase.addHistory(musicId);
                return "";
            }
        });
    }

    public void removeHistory(final String musicId){
        TaskManager.inst().commit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                kSongHistoryCase.removeHistory(musicId);
                return "";
            }
        });
    }
}
