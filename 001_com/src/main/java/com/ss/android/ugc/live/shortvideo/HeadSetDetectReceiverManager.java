/*
 * Process-wide holder of the last known headset state, which it fans out to registered listeners.
 * onHeadSetPlug stores the new state and then notifies every listener. addReceiverListener replays
 * the stored state to a new listener right away, so the listener does not have to wait for the
 * next plug event.
 */
package com.ss.android.ugc.live.shortvideo;

import com.ss.android.ugc.core.events.HeadSetChangeListener;

import java.util.HashSet;
import java.util.Set;

public class HeadSetDetectReceiverManager {
    private static HeadSetDetectReceiverManager instance = new HeadSetDetectReceiverManager();
    /**
     * Because this is a set, registering the same listener twice keeps one entry, and that
     * listener is notified once per event.
     */
    private Set<HeadSetChangeListener> receivers;
    private int state;
    private int microphone;
    private boolean isBluetooth;

    public static HeadSetDetectReceiverManager getInstance() {
        return instance;
    }

    public int getMicrophone() {
        return microphone;
    }

    public int getState() {
        return state;
    }

    public boolean isBluetooth() {
        return isBluetooth;
    }

    private HeadSetDetectReceiverManager() {
        receivers = new HashSet<>();
        state = 0;
        microphone = 0;
    }

    public void removeReceiverListener(HeadSetChangeListener listener) {
        if (listener != null) {
            receivers.remove(listener);
        }
    }

    public void addReceiverListener(HeadSetChangeListener listener) {
        if (listener != null) {
            receivers.add(listener);
            // The replayed values are 0, 0 and false until the first call to onHeadSetPlug.
            listener.onHeadSetChange(state, microphone, isBluetooth);
        }
    }

    public void onHeadSetPlug(int a_state, int a_microphone, boolean a_isBluetooth) {
        // State is stored before any listener runs, so a listener that reads the getters sees the
        // new values.
        this.state = a_state;
        this.microphone = a_microphone;
        this.isBluetooth = a_isBluetooth;
        for (HeadSetChangeListener listener : receivers) {
            listener.onHeadSetChange(a_state, a_microphone, a_isBluetooth);
        }
    }
}
