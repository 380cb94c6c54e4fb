/*
 * Groups the host-to-broadcast contracts as nested interfaces. They are a start-live fragment that
 * exposes beauty values, the camera type and its setters; a background broadcast fragment; a
 * callback for receiver registration; a listener for composer nodes and close clicks; and a
 * listener for image picker status.
 */
package com.ss.android.ugc.core.depend.live.broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The screens and callbacks the host shares with the live broadcast module.
 */
public interface IHSLiveBroadcast {
    interface IHSStartLiveFragment {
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

        void setLiveParamsListener(IHSLiveParamsListener listener);

        void setImagePickerStatsListener(ImagePickerStatsListener listener);
    }

    interface ILiveBgBroadcastFragment {
        Fragment getFragment();

        /**
         * Follows the usual Android back rule: true means the fragment consumed the press.
         */
        boolean onBackPressed();

        void finish();
    }

    interface ILiveBroadcastCallback {
        void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter);

        void unregisterReceiver(BroadcastReceiver receiver);
    }

    interface IHSLiveParamsListener {
        /**
         * Each composer call returns an int code; its meaning is left to the implementation.
         */
        int setComposerResourcePath(String path);

        int setComposerNodes(String[] nodes);

        int addComposerNodes(String[] nodes);

        int removeComposerNodes(String[] nodes);

        void onCloseButtonClick();
    }

    interface ImagePickerStatsListener {
        void onStatsChange(int stats);
    }
}
