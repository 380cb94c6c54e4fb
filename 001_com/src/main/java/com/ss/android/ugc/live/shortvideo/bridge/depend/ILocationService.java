/*
 * Declares an Address getter, an enable flag whose setter returns a boolean, and a refresh that
 * takes a Context.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.content.Context;
import android.location.Address;

public interface ILocationService {
    Address getAddress();

    boolean isEnable();

    void refresh(Context context);

    boolean setEnable(boolean enable);
}
