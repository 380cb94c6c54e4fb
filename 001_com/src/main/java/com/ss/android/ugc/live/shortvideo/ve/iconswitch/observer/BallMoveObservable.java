/*
 * Shared holder for the ball's animation value and position. setBallAnimationValue notifies
 * observers at once, while setBallPosition only stores the value; callers must call update()
 * afterwards to announce the new position.
 */
package com.ss.android.ugc.live.shortvideo.ve.iconswitch.observer;

import java.util.Observable;

public class BallMoveObservable extends Observable {

    private int ballAnimationValue;

    private int ballPosition;

    public int getBallAnimationValue() {
        return ballAnimationValue;
    }

    public int getBallPosition() {
        return ballPosition;
    }

    public void update() {
        setChanged();
        notifyObservers();
    }

    public void setBallPosition(int ballPosition) {
        this.ballPosition = ballPosition;
    }

    public void setBallAnimationValue(int ballAnimationValue) {
        this.ballAnimationValue = ballAnimationValue;
        setChanged();
        notifyObservers();
    }
}
