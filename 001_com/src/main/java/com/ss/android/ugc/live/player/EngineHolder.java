/*
 * Parks at most one idle TTVideoEngine for reuse. store releases any engine already held, keeps
 * the new one and schedules its release after 30 seconds; getEngine cancels that timer and hands
 * the engine over, leaving the holder empty.
 */
package com.ss.android.ugc.live.player;

import com.ss.ttvideoengine.TTVideoEngine;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class EngineHolder {

  private TTVideoEngine engine;
  private Disposable releaseTimer;

  private synchronized void releaseEngine() {
    if (engine != null) {
      engine.releaseAsync();
      engine = null;
    }
    if (releaseTimer != null) {
      releaseTimer.dispose();
      releaseTimer = null;
    }
  }

  public synchronized TTVideoEngine getEngine() {
    if (releaseTimer != null) {
      releaseTimer.dispose();
      releaseTimer = null;
    }
    TTVideoEngine result = engine;
    // Clearing the field makes the caller the owner; a second call before the next store returns
    // null.
    engine = null;
    return result;
  }

  public synchronized void store(TTVideoEngine engine) {
    releaseEngine();
    this.engine = engine;
    releaseTimer = Observable.just(0)
        .delay(30, TimeUnit.SECONDS)
        .subscribe(integer -> releaseEngine(), NoOpConsumer.NO_OP);
  }
}
