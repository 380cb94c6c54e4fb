/*
 * Gives tasks a concat-finished listener and a stopRecord hook, both of which do nothing.
 */
package com.ss.android.ugc.live.shortvideo.karaok.task;

import com.ss.android.medialib.coexist.presenter.ConcatFinishListener;

public class BaseDanceTask implements ConcatFinishListener {

    @Override
    public void onConcatFinished(int ret) {

    }

    public void stopRecord() {

    }
}
