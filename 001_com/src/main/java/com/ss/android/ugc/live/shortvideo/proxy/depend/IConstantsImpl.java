/*
 * Supplies a fixed constant to the shortvideo module: getSpConstantsSpLiveUser returns the string
 * live_user and holds no state.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IConstants;

import javax.inject.Inject;

public class IConstantsImpl implements IConstants {
    @Override
    public String getSpConstantsSpLiveUser() {
        return "live_user";
    }

    @Inject
    public IConstantsImpl() {

    }
}
