/*
 * Gives the current Address, a stream of location changes, an enable switch that returns a
 * boolean, and a refresh that takes a context.
 */
package com.ss.android.ugc.core.depend.location;

import android.content.Context;
import android.location.Address;

import io.reactivex.Observable;

public interface ILocation {
    Observable<Address> locationChange();

    Address getAddress();

    boolean isEnable();

    boolean setEnable(boolean enable);

    void refresh(Context context);
}
