/*
 * Adds or removes one karaoke history entry by id on a TaskManager background task. No handler is
 * passed to commit and no handleMsg exists here, so the presenter gets no result or error back.
 * The empty string is returned only to satisfy Callable's return type.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.presenter;

import com.bytedance.ies.mvp.Presenter;
import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.service.net.KSongHistoryCase;

import java.util.concurrent.Callable;

public class KSongHistoryPresenter extends Presenter{

    private KSongHistoryCase kSongHistoryCase;

    public KSongHistoryPresenter(KSongHistoryCase kSongHistoryCase){
        this.kSongHistoryCase = kSongHistoryCase;
    }


    public void addHistory(final String aId) {
        TaskManager.inst().commit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                kSongHistoryCase.addHistory(aId);
                return "";
            }
        });
    }

    public void removeHistory(final String aId) {
        TaskManager.inst().commit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                kSongHistoryCase.removeHistory(aId);
                return "";
            }
        });
    }

}
