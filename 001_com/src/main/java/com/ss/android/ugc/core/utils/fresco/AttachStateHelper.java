/*
 * Reports attach and detach of a view to a caller's OnAttachStateChangeListener, but counts the
 * view as attached only while the window reports it attached and its topmost View ancestor matches
 * getRootView(). The static entry creates a private listener that subscribes to the view's own
 * attach events and, while attached, to pre-draw events, so the check runs again before every
 * frame. Every event goes through dispatchAttachState, which calls the caller only when the
 * computed state differs from the last one reported, so repeated frames give no duplicate
 * callbacks.
 */
package com.ss.android.ugc.core.utils.fresco;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

public class AttachStateHelper {

    public static void addOnAttachStateChangeListener(View view,
        View.OnAttachStateChangeListener listener) {
        AttachStateListener.addOnAttachStateChangeListener(view, listener);
    }

    static private class AttachStateListener implements View.OnAttachStateChangeListener,
        ViewTreeObserver.OnPreDrawListener {

        /**
         * Window attach state as seen by the attach callbacks; it decides whether the pre-draw
         * listener is registered.
         */
        private boolean attached;
        /**
         * State last sent to the caller; starting at false means a view already attached to its
         * root gets one attach callback from the constructor.
         */
        private boolean lastAttached;
        private View view;
        private View.OnAttachStateChangeListener listener;

        public static void addOnAttachStateChangeListener(View view,
            View.OnAttachStateChangeListener listener) {
            new AttachStateListener(view, listener);
        }

        AttachStateListener(View view, View.OnAttachStateChangeListener listener) {
            this.view = view;
            this.listener = listener;
            this.attached = isViewAttached(this.view);
            this.lastAttached = false;
            // The pre-draw listener is registered only while attached, and the attach and detach
            // callbacks add and remove it to keep that pairing.
            if (this.attached) {
                this.view.getViewTreeObserver().addOnPreDrawListener(this);
            }
            this.view.addOnAttachStateChangeListener(this);
            this.dispatchAttachState();
        }

        @Override
        public boolean onPreDraw() {
            this.dispatchAttachState();
            // Returning true lets the frame draw; this listener only observes.
            return true;
        }

        private void dispatchAttachState() {
            boolean attached = this.computeAttachedToRoot();
            if (this.lastAttached != attached) {
                this.lastAttached = attached;
                if (this.lastAttached) {
                    this.listener.onViewAttachedToWindow(this.view);
                } else {
                    this.listener.onViewDetachedFromWindow(this.view);
                }
            }
        }

        /**
         * Walks up while the parent is a View to find the topmost View ancestor, and returns true
         * only when attached is set and that ancestor is the same object as getRootView().
         */
        private boolean computeAttachedToRoot() {
            if (this.attached) {
                View target = this.view;
                while (true) {
                    ViewParent parent = target.getParent();
                    if (!(parent instanceof View)) {
                        break;
                    }
                    target = (View) parent;
                }
                if (target == this.view.getRootView()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // The guard ignores a repeated attach event, so the pre-draw listener is not added
            // twice.
            if (!this.attached) {
                this.attached = true;
                this.view.getViewTreeObserver().addOnPreDrawListener(this);
                this.dispatchAttachState();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (this.attached) {
                this.attached = false;
                this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                this.dispatchAttachState();
            }
        }

        /**
         * isAttachedToWindow exists from KitKat on; older releases fall back to a non-null window
         * token.
         */
        private boolean isViewAttached(View view) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                view.isAttachedToWindow() : view.getWindowToken() != null;
        }
    }
}
