/*
 * Declares how short-video code hosts a start-live fragment without depending on its
 * implementation. addFragment takes a container resource id, a FragmentManager and a params
 * listener, and returns the Fragment paired with an IStartLiveFragment handle. Through that handle
 * callers set camera, filter, bundle and listeners and read back beauty values.
 * ILiveParamsListener carries slider changes, button events and composer-node requests back to the
 * host. Start-live listeners are registered and removed separately, and removeFragment and release
 * close the lifecycle.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Pair;

public interface ILiveFragment {

    interface IStartLiveFragment {
        void setLiveFilterPos(int index);
        void setBundle(Bundle arguments);
        void setLiveParamsListener(ILiveParamsListener listener);
        void setImagePickerStatsListener(ImagePickerStatsListener listener);
        void setCameraType(int type);
        int getCameraType();
        void setEnterSource(String enterSource);
        float getBigEyes();
        float getFaceLift();
        float getWhitening();
        float getSharp();
        String getBeautyPath();
        float getBeautySkin();

        void notifyEffectParams();
        void onShowStartLiveFragment();
        void onHideStartLiveFragment();
    }
    interface IStartLiveListenerWapper {
        void onStartLive();
    }

    interface ImagePickerStatsListener {
        void onStatsChange(int statsStart);
    }

    public interface ILiveParamsListener {
        void onBigEyesChange(float value);
        void onFaceLiftChange(float value);
        void onWhiteningChange(float value);
        void changeBottomIconShowing(boolean showing);
        String getLiveFilter();
        void onCloseButtonClick();
        void onReverseCamera(int position);
        void filterItemClick(int position);
        /**
         * Each composer call returns an int status whose meaning this interface does not define.
         */
        int setComposerMode(int logo, int value);
        int updateComposerNode(String path, String key, float value);
        int addComposerNodes(String[] path);
        int removeComposerNodes(String[] path);
        int setComposerNodes(String[] path, int mode);
        int setComposerResourcePath(String path);
        void onBeautySkinChange(float progress);
    }
    boolean isLiveFragmentNull();
    /**
     * The Pair gives the caller both the Fragment for the manager and the control handle, so no
     * cast to an implementing class is needed.
     */
    Pair<Fragment, IStartLiveFragment> addFragment(int resId, FragmentManager fragmentManager, ILiveParamsListener listener);
    void removeFragment(FragmentManager fragmentManager);
    void release();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void registerStartLiveListener(IStartLiveListenerWapper listener);
    void removeStartLiveListener(IStartLiveListenerWapper listener);
}
