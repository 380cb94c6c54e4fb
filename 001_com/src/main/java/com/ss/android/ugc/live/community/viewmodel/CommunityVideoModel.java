/*
 * Keeps the feed video mute state in a LiveData and mirrors it to the FEED_VIDEO_MUTE preference.
 * The constructor and onResume reload the value from the preference, and updateMute writes it to
 * both.
 */
package com.ss.android.ugc.live.community.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

public class CommunityVideoModel extends ViewModel {
    private final MutableLiveData<Boolean> muteState = new MutableLiveData<>();

    public PreferenceItem<Boolean> getKey() {
        return PreferenceKeys.FEED_VIDEO_MUTE;
    }

    public LiveData<Boolean> mute() {
        return muteState;
    }

    public boolean isMute() {
        // Unboxes the current LiveData value, which the constructor loads from the preference.
        return mute().getValue();
    }

    public void updateMute(boolean mute) {
        // postValue applies later on the main thread, while the preference is written right away.
        muteState.postValue(mute);
        getKey().setValue(mute);
    }

    public void onResume() {
        muteState.setValue(getKey().getValue());
    }

    public CommunityVideoModel() {
        muteState.setValue(getKey().getValue());
    }
}
