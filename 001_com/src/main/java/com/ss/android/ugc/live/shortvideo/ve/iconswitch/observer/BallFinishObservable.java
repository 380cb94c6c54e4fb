/*
 * Broadcasts the ball's finish state; each setBallState call marks a change and notifies observers
 * synchronously, even when the state repeats.
 */
package com.ss.android.ugc.live.shortvideo.ve.iconswitch.observer;

import java.util.Observable;

public class BallFinishObservable extends Observable {

    private BallState state;

    public BallState getState() {
        return state;
    }

    public void setBallState(BallState state) {
        this.state = state;
        setChanged();
        notifyObservers();
    }

    public enum BallState {
        RELEASE, PRESS, MOVE;
    }
}
