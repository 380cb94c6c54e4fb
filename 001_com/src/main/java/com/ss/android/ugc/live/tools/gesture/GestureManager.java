package com.ss.android.ugc.live.tools.gesture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The widgets that currently want camera screen touches, in the order they registered; each is
 * held once. GestureConsumeLayout passes every touch to them.
 */
public class GestureManager {
    private static final GestureManager INSTANCE = new GestureManager();

    private final List<GestureListener> observers = new CopyOnWriteArrayList<>();

    private GestureManager() {
    }

    public static GestureManager inst() {
        return INSTANCE;
    }

    public void addGestureObsever(GestureListener observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeGestureObsever(GestureListener observer) {
        observers.remove(observer);
    }

    public List<GestureListener> getGestureObsevers() {
        return observers;
    }

    public void clearGestureObsever() {
        observers.clear();
    }
}
