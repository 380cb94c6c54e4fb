/*
 * Holds process-wide uid-clear state in one eagerly created singleton. Callers set and read an int
 * status and a canConvert flag. dispatchUidClearStatus notifies every registered IUidClearStatus
 * observer through onClearUidComplete.
 */
package com.ss.android.ugc.live.shortvideo.bridge.dispatcher;

import java.util.HashSet;
import java.util.Set;

public class UidClearStatusDispatcher {
    private static UidClearStatusDispatcher instance = new UidClearStatusDispatcher();

    public static UidClearStatusDispatcher inst() {
        return instance;
    }
    /**
     * Because this is a HashSet, an observer registered twice is notified once, and notification
     * order is unspecified.
     */
    private Set<IUidClearStatus> observers = new HashSet<>();

    private int status = 0;

    public int getStatus(){
        return status;
    }

    private boolean canConvert = false;

    public boolean isCanConvert(){
        return canConvert;
    }

    private UidClearStatusDispatcher() {
    }

    /**
     * Observers must not register or remove themselves inside onClearUidComplete, because the set
     * is iterated directly.
     */
    public void dispatchUidClearStatus() {
        for (IUidClearStatus observer : observers) {
            observer.onClearUidComplete();
        }
    }

    public void setCanConvert(boolean canConvert) {
        this.canConvert = canConvert;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void registerUidClearStatusObserver(IUidClearStatus observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    public void removeUidClearStatusObserver(IUidClearStatus observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }
}
