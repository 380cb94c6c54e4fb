// Stand-in for the live-stream SDK's start-live screen.
package com.bytedance.android.livesdkapi.depend.model.broadcast;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface StartLiveFragment {
    Fragment getFragment();

    void onShowStartLiveFragment();

    void onHideStartLiveFragment();

    float getWhitening();

    float getBigEyes();

    float getBeautySkin();

    float getSharp();

    float getFaceLift();

    String getBeautyPath();

    int getCameraType();

    void setCameraType(int cameraType);

    void setEnterSource(String enterSource);

    void setBundle(Bundle bundle);

    void setLiveFilterPos(int liveFilterPos);

    void notifyEffectParams();

    void setRoomTitleLimit(int roomTitleLimit);

    void setLiveParamsListener(LiveParamsListener listener);

    void setImagePickerStatsListener(ImagePickerStats.Listener listener);
}
