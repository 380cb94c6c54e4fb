package com.ss.android.ugc.live.tools.gesture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The widgets that currently want camera screen touches, in the order they registered; each is
 * held once. GestureConsumeLayout passes every touch to them.
 */
public class GestureObserverManager {
    private static final GestureObserverManager INSTANCE = new GestureObserverManager();

    private final List<GestureObserver> observers = new CopyOnWriteArrayList<>();

    private GestureObserverManager() {
    }

    public static GestureObserverManager inst() {
        return INSTANCE;
    }

    public void addGestureObsever(GestureObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeGestureObsever(GestureObserver observer) {
        observers.remove(observer);
    }

    public List<GestureObserver> getGestureObsevers() {
        return observers;
    }

    public void clearGestureObsever() {
        observers.clear();
    }
}
