/*
 * Relays each fraction passed to showOrHideIcon to observers of getShowSearchIcon; no range is
 * checked, and setValue must be called on the main thread.
 */
package com.ss.android.ugc.live.search.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.rxutils.RxViewModel;

public class SearchBoxViewModel extends RxViewModel {
    private MutableLiveData<Float> showSearchIcon = new MutableLiveData();

    public MutableLiveData<Float> getShowSearchIcon() {
        return showSearchIcon;
    }

    public void showOrHideIcon(float fraction) {
        showSearchIcon.setValue(fraction);
    }
}
