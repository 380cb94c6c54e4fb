/*
 * A full-screen, otherwise empty view layer that turns taps into camera events sent over the
 * default EventBus. It inflates its own layout, then builds a GestureDetector and hangs a touch
 * listener on that root view; a confirmed single tap posts a FocusEvent with the tap position and
 * a double tap posts a ReverseCameraEvent. A static switch shared by all instances decides whether
 * touches reach the detector at all, and it starts off. The root consumes every touch whether the
 * switch is on or not.
 */
package com.ss.android.ugc.live.shortvideo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.event.FocusEvent;
import com.ss.android.ugc.live.shortvideo.event.ReverseCameraEvent;

import de.greenrobot.event.EventBus;

public class EmptyFragment extends Fragment {
    /**
     * Static handle read by every PatchProxy.isSupport check below; when a check succeeds, the
     * accessDispatch result is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String TAG = EmptyFragment.class.getSimpleName();

    private View mRoot;
    GestureDetector mGestureDetector;

    /**
     * Takes no arguments, so the fragment needs no Bundle and can be recreated by the framework as
     * is.
     */
    public static EmptyFragment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16826, new Class[0], EmptyFragment.class)) {
            return (EmptyFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16826, new Class[0], EmptyFragment.class);
        }
        EmptyFragment fragment = new EmptyFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16827, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16827, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The view is not attached to the container here, because the fragment manager adds the
        // returned view itself; mRoot is kept because onViewCreated, which runs after this,
        // attaches the touch listener to it.
        mRoot = inflater.inflate(R.layout.fragment_empty, container, false);
        return mRoot;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 16828, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 16828, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Because SimpleOnGestureListener also implements OnDoubleTapListener, the detector sends
        // double-tap callbacks to this same listener, which is what makes onSingleTapConfirmed and
        // onDoubleTap fire.
        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            // Called only after the detector has ruled out a second tap, so a double tap never
            // also posts a focus event.
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 16829, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 16829, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
                }
                Logger.e(TAG, "fragment onSingleTapConfirmed");
                // A null event posts nothing and reports the tap as unhandled.
                if (e != null) {
                    // The coordinates are relative to mRoot, for example a tap 120 px from its
                    // left edge gives x = 120.
                    EventBus.getDefault().post(new FocusEvent(e.getX(), e.getY()));
                    return true;
                }
                return false;
            }

            // Plain taps, long presses, scrolls, show-press and flings are all ignored; only the
            // confirmed single tap and the double tap lead to events.
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override public boolean onDoubleTap(MotionEvent e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 16830, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 16830, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
                }
                // The event carries no data, so each double tap asks subscribers to switch cameras
                // once.
                EventBus.getDefault().post(new ReverseCameraEvent());
                return true;
            }

            @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

        });
        mRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 16831, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 16831, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
                }
                // While allowTouch is false the detector never sees the events, so no gesture is
                // recognised, not even one that started while it was true.
                if (allowTouch) {
                    mGestureDetector.onTouchEvent(motionEvent);
                }
                // Returning true in every case means each touch counts as handled by this view,
                // even while gestures are switched off.
                return true;
            }
        });
    }

    /**
     * Static, so one setting covers every instance and outlives any single fragment; it starts
     * false, so taps do nothing until setAllowTouch(true) is called.
     */
    private static boolean allowTouch = false;

    /**
     * Can be called before any instance exists and takes effect from the next touch event.
     */
    public static void setAllowTouch(boolean on) {
        allowTouch = on;
    }
}
