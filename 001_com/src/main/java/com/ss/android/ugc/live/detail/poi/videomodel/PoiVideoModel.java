/*
 * Keeps the video mute flag in LiveData, mirrored with the feed mute preference: it loads the
 * preference on creation and on each resume, and updateMute writes both.
 */
package com.ss.android.ugc.live.detail.poi.videomodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

public class PoiVideoModel extends ViewModel {
    private final MutableLiveData<Boolean> muteData = new MutableLiveData<>();

    public PreferenceItem<Boolean> getKey() {
        return PreferenceKeys.FEED_VIDEO_MUTE;
    }

    public LiveData<Boolean> mute() {
        return muteData;
    }

    public boolean isMute() {
        return muteData.getValue();
    }

    public void onResume() {
        muteData.setValue(getKey().getValue());
    }

    public PoiVideoModel() {
        muteData.setValue(getKey().getValue());
    }

    public void updateMute(boolean isMute) {
        // postValue applies later on the main thread, so isMute may return the old value until
        // then, while the preference changes at once.
        muteData.postValue(isMute);
        getKey().setValue(isMute);
    }
}
