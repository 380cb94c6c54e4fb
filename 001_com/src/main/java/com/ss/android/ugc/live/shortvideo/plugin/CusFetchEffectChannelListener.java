/*
 * Base for panel-fetch callbacks whose loadRemote flag, set fluently by report(), tells the
 * callback whether this result came from a remote fetch.
 */
package com.ss.android.ugc.live.shortvideo.plugin;

import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectChannelListener;

public abstract class CusFetchEffectChannelListener implements IFetchEffectChannelListener {

    protected boolean loadRemote = true;
    public CusFetchEffectChannelListener report(boolean loadRemote) {
        this.loadRemote = loadRemote;
        return this;
    }
}
