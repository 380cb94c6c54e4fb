/*
 * Implements CameraGestureListener with no behaviour of its own. Every void callback is empty and
 * every boolean scale callback returns false, so a subclass can override only the gestures it
 * cares about.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.edit;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.defult.CameraGestureListener;

public class DefaultGestureListener implements CameraGestureListener {
    private static final String TAG = DefaultGestureListener.class.getSimpleName();

    @Override
    public void switchFrontRearCamera() {

    }

    @Override
    public void mobCameraDoubleTap() {

    }

    @Override
    public void switchFilter(float velocityX, float velocityY) {

    }

    @Override
    public void scrollToFilterViewPager(float distanceY) {

    }

    @Override
    public boolean onScale(float scaleFactor) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // When this is wired to a ScaleGestureDetector, false means the event was not consumed, so
        // the detector keeps accumulating the scale factor.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // False here tells a ScaleGestureDetector to ignore the rest of this scale gesture, so
        // onScale is not called for it.
        return false;
    }

    @Override
    public void onScaleEnd(float scaleFactor) {

    }

    @Override
    public void cameraFocus(MotionEvent event) {

    }
}
