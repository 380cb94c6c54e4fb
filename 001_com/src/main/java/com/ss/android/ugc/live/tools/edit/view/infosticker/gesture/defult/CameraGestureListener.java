/*
 * Callbacks through which the gesture presenter drives camera actions: zoom, focus, filter paging
 * and switching, and front/rear camera toggling.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.defult;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public interface CameraGestureListener {

    boolean onScale(ScaleGestureDetector scaleGestureDetector);

    //y: Fraction that gives the scroll progress of filters, clamped to [-1, 1]
    void scrollToFilterViewPager(float y);

    void onScaleEnd(float scaleFactor);

    boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector);

    void cameraFocus(MotionEvent motionEvent);

    void switchFilter(float velocityX, float fraction);

    /**
     * The presenter tries this overload before the detector-based onScale, and returning true
     * skips the other one.
     */
    boolean onScale(float scaleFactor);

    void switchFrontRearCamera();

    void mobCameraDoubleTap();
}
