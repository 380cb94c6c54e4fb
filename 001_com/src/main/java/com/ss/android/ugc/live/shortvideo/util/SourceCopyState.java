/*
 * Runs the one-time resource copy and publishes its progress through a BehaviorSubject held by the
 * singleton: 0 idle, 1 copying, 2 done, and -1 emitted briefly on failure before returning to 0.
 * preLoadRes posts the work to the main thread and returns the subject at once, so callers see the
 * current state and every later change.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.medialib.coexist.VideoSdkCore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class SourceCopyState {
    private BehaviorSubject<Integer> copyState = BehaviorSubject.createDefault(0);
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SourceCopyState inst(){
        return Single.SINGLE;
    }

    public Observable<Integer> preLoadRes() {
        // The value check and the switch to 1 both run on the main thread, so the filter lets only
        // one run start while the state is 0. Calls made during a run or after success do nothing.
        runOnMainThread(() -> Observable.just(copyState.getValue())
                .filter(state -> state.equals(0))
                .doOnNext(v-> copyState.onNext(1))
                .observeOn(Schedulers.io())
                .map(v -> {
                    // Init and copy run on the io scheduler, and the result is delivered back on
                    // the main thread.
                    VideoSdkCore.init(EnvUtils.context());
                    //拷贝资源
                    return ToolsSourceProvider.writeAllToolsSources();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (v){
                        if (!copyState.getValue().equals(2))
                            copyState.onNext(2);
                    }else {
                        // On failure, -1 is emitted for observers and the state then resets to 0
                        // so a later call can retry. A thrown error resets to 0 without emitting
                        // -1.
                        copyState.onNext(-1);
                        copyState.onNext(0);
                    }
                }, throwable -> {
                    copyState.onNext(0);
                }));
        return copyState;
    }


   private void runOnMainThread(Runnable runnable){
        mainHandler.post(runnable);
   }

   private static final class Single{
        public static final SourceCopyState SINGLE = new SourceCopyState();
   }

}
