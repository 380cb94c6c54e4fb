/*
 * Process-wide singleton that polls the server for a PK rival every 3 seconds and reports progress
 * to an ordered chain of listeners. startMatch sets the matching flag, notifies onStart and starts
 * the polling chain. Each tick calls requestAutoMatch, whose main-thread result yields onMatch
 * while waiting, onSuccess when a rival room arrives, or onFailed after the last round. Success,
 * errors and endMatch dispose the shared matchTimer and clear matching, but only endMatch sends
 * cancleMatch and onEnd. Every notification walks listeners in list order and stops at the first
 * one that returns true.
 */
package com.bytedance.android.livesdk.chatroom.interact.match;

import com.bytedance.android.live.api.exceptions.server.ApiServerException;
import com.bytedance.android.livesdk.app.dataholder.LinkCrossRoomDataHolder;
import com.bytedance.android.livesdk.chatroom.api.LinkPKApi;
import com.bytedance.android.livesdk.chatroom.interact.data.LinkAutoMatchModel;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.di.LiveDependenciesImpl;
import com.bytedance.android.livesdk.utils.rx.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AutoMatchManagerImpl implements AutoMatchManager {

    private static AutoMatchManagerImpl instance;
    private boolean matching;
    private Disposable matchTimer;
    private final List<Listener> listeners;
    /**
     * Number of polling rounds, derived from the auto-match time setting; also used to recognise
     * the first request of a run.
     */
    private final int matchRounds;

    public static synchronized AutoMatchManagerImpl inst() {
        if (instance == null) {
            instance = new AutoMatchManagerImpl();
        }
        return instance;
    }

    private AutoMatchManagerImpl() {
        // Integer division: a setting of 10 gives 10 / 3 + 1 = 4 rounds, so the chain sends 5
        // requests, the last with roundsLeft 0.
        this.matchRounds = (LiveConfigSettingKeys.PK_AUTO_MATCH_TIME.getValue() / 3) + 1;
        this.listeners = new LinkedList<>();
    }

    @Override
    public boolean isMatching() {
        return this.matching;
    }

    @Override
    public void startMatch(final long roomId) {
        this.matching = true;

        for (Listener listener : this.listeners) {
            if (listener.onStart()) break;
        }

        // Disposes any earlier polling chain so that calling startMatch again does not run two
        // chains side by side.
        if (this.matchTimer != null) {
            this.matchTimer.dispose();
            this.matchTimer = null;
        }

         // take allows matchRounds + 1 values and map turns the nth into matchRounds - n, so with
         // 4 rounds and values counting from 0 the requests carry roundsLeft 4, 3, 2, 1, 0.
         this.matchTimer = RxUtil.interval(0, 3, TimeUnit.SECONDS)
                .take((long) this.matchRounds + 1)
                .map(roundsCount -> {
                    return (long) matchRounds - roundsCount;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(roundsLeft -> AutoMatchManagerImpl.this.requestAutoMatch(roomId, roundsLeft));
    }

    @Override
    public void endMatch() {
        // Does nothing once matching is false, which is also the case after success, the final
        // failed round or an error, so those paths send no cancel and no onEnd.
        if (this.matching) {
            this.matching = false;

            if (this.matchTimer != null) {
                this.matchTimer.dispose();
                this.matchTimer = null;
            }

            // Cancel request runs on the io scheduler and nothing waits for it; both its result
            // and its error are dropped.
            LiveDependenciesImpl.inst().client().getService(LinkPKApi.class).cancleMatch().subscribeOn(Schedulers.io()).subscribe(
                    (data) -> {
                    },
                    (throwable) -> {
                    }
            );

            for (Listener listener : this.listeners) {
                if (listener.onEnd()) break;
            }
        }

    }

    @Override
    public void addListener(Listener listener) {
        if (listener != null) {
            // Appends at the end of the list, so this listener is asked after all earlier ones.
            this.addListener(listener, this.listeners.size());
        }
    }

    @Override
    public void addListener(Listener listener, int position) {
        if (listener != null) {
            // Positions past the end clamp to an append. A negative position is not clamped, and
            // LinkedList.add then throws IndexOutOfBoundsException. The same listener may be added
            // more than once.
            position = this.listeners.size() < position ? this.listeners.size() : position;
            this.listeners.add(position, listener);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        // If the same listener was added twice, only its first occurrence is removed.
        if (listener != null && this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }

    private void requestAutoMatch(final long roomId, final long roundsLeft) {
        // Type 1 marks the first request of a run (roundsLeft equals matchRounds); every later
        // request sends 0.
        int matchType = roundsLeft == (long) matchRounds ? 1 : 0;

        // The third and fourth arguments come from LinkCrossRoomDataHolder; the fourth is 1 only
        // when its matchType is 2 and subType is 1.
        LiveDependenciesImpl.inst().client().getService(LinkPKApi.class).autoMatch(roomId,
                matchType,
                LinkCrossRoomDataHolder.inst().matchType,
                LinkCrossRoomDataHolder.inst().matchType == 2 && LinkCrossRoomDataHolder.inst().subType == 1 ? 1 : 0
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (response) -> {

                    // A response with a non-zero statusCode is ignored: no listener is told and
                    // polling goes on.
                    if (response.statusCode == 0) {
                        LinkAutoMatchModel model = response.data;
                        if (model.getRivalRoom() == null) {
                            // A null rival with roundsLeft 0 is the last round, so the search ends
                            // in onFailed; the take limit has already ended the tick stream here.
                            if (roundsLeft == 0L) {
                                AutoMatchManagerImpl.this.matching = false;
                                for (Listener listener : listeners) {
                                    if (listener.onFailed()) break;
                                }
                            } else {
                                //匹配中
                                for (Listener listener : listeners) {
                                    if (listener.onMatch(model)) break;
                                }
                            }
                        } else {
                            //匹配成功
                            AutoMatchManagerImpl.this.matching = false;

                            // Stops the remaining ticks so that no further requests follow a found
                            // rival.
                            if (AutoMatchManagerImpl.this.matchTimer != null) {
                                AutoMatchManagerImpl.this.matchTimer.dispose();
                                AutoMatchManagerImpl.this.matchTimer = null;
                            }

                            for (Listener listener : AutoMatchManagerImpl.this.listeners) {
                                if (listener.onSuccess(model)) break;
                            }
                        }
                    }
                },
                (throwable) -> AutoMatchManagerImpl.this.onMatchError(throwable));


    }

    private void onMatchError(Throwable throwable) {
        // Reset so that a later search sends 0 as the fourth autoMatch argument.
        LinkCrossRoomDataHolder.inst().subType = 0L;
        this.matching = false;

        if (this.matchTimer != null) {
            this.matchTimer.dispose();
            this.matchTimer = null;
        }

        // Errors other than ApiServerException end matching with no listener call at all.
        if (throwable instanceof ApiServerException) {
            for (Listener listener : this.listeners) {
                // onFailed is only asked when onError did not handle it
                if (listener.onError((ApiServerException) throwable) || listener.onFailed()) {
                    break;
                }
            }
        }

    }
}
