/*
 * Passes every location call straight to the injected host ILocation: reading the address and the
 * enabled flag, refreshing with a context, and setting the flag. The boolean result of setEnable
 * comes back unchanged. Keeps no state beyond that reference.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.content.Context;
import android.location.Address;

import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILocationService;

import javax.inject.Inject;

public class ILocationImpl implements ILocationService {
    private ILocation location;

    @Override
    public Address getAddress() {
        return location.getAddress();
    }

    @Override
    public boolean isEnable() {
        return location.isEnable();
    }

    @Inject
    public ILocationImpl(ILocation location) {
        this.location = location;
    }

    @Override
    public void refresh(Context context) {
        location.refresh(context);
    }

    @Override
    public boolean setEnable(boolean enable) {
        return location.setEnable(enable);
    }
}
