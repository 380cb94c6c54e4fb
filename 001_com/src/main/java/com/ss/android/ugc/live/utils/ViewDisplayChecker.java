/*
 * Tracks whether one View is actually visible on screen and reports each change between Show and
 * Hide to a listener. startUp builds a Watcher that takes a first reading at once, then reads
 * again on every scroll and global layout event of the view's ViewTreeObserver. The Watcher keeps
 * the last status and calls the listener only when a new reading differs from it. startUp returns
 * nothing, so the listener callback, which receives the Watcher, is the way to reach destroy and
 * stop watching.
 */
package com.ss.android.ugc.live.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 判断View是否显示在Root View上
 */

public final class ViewDisplayChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The Watcher is not stored here; its inner observer listeners hold a reference to it and keep
     * it reachable from the view tree.
     */
    public static void startUp(View view, DisplayStatusListener listener){
        if (PatchProxy.isSupport(new Object[]{view, listener}, null, changeQuickRedirect, true, 18472, new Class[]{View.class, DisplayStatusListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, listener}, null, changeQuickRedirect, true, 18472, new Class[]{View.class, DisplayStatusListener.class}, Void.TYPE);
        } else {
            new Watcher(view, listener);
        }
    }


    public static final class Watcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final View view;
        private DisplayStatusListener listener;

        /**
         * Starts at Hide, so a view that is already visible at construction produces one Show
         * callback from the constructor. An initially hidden view produces no callback until it
         * appears.
         */
        private DisplayStatus status = DisplayStatus.Hide;
        private ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollChanged() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18479, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18479, new Class[0], Void.TYPE);
                } else {
                    Watcher.this.refresh();
                }
            }
        };
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18480, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18480, new Class[0], Void.TYPE);
                } else {
                    Watcher.this.refresh();
                }
            }
        };

        /**
         * refresh runs before the observer listeners are registered, so the first reading and any
         * callback happen inside startUp itself.
         */
        private Watcher(View view, DisplayStatusListener listener) {
            this.view = view;
            this.listener = listener;
            this.refresh();

            view.getViewTreeObserver()
                    .addOnScrollChangedListener(scrollListener);
            view.getViewTreeObserver()
                    .addOnGlobalLayoutListener(layoutListener);
        }

        /**
         * Unregisters both observer listeners and drops the callback; a refresh that still arrives
         * afterwards only updates status and notifies no one.
         */
        public void destroy(){
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18475, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18475, new Class[0], Void.TYPE);
            } else {
                view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                view.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                this.listener = null;
            }
        }

        private void refresh () {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18476, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18476, new Class[0], Void.TYPE);
            } else if (isViewShown(view)) {
                setStatus(DisplayStatus.Show);
            } else {
                setStatus(DisplayStatus.Hide);
            }
        }

        private void setStatus(DisplayStatus value) {
            if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 18477, new Class[]{DisplayStatus.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 18477, new Class[]{DisplayStatus.class}, Void.TYPE);
            } else if (status != value) {
                status = value;
                if (null != listener) {
                    listener.onDisplayStatusChanged(status, this);
                }
            }
        }

        private static boolean isViewShown(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 18478, new Class[]{View.class}, Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 18478, new Class[]{View.class}, Boolean.TYPE);
            } else {
                // isShown checks that this view and its ancestors are visible, and the parent
                // check requires the view to be attached. getLocalVisibleRect is true only when
                // some part of the view falls inside its parents' visible area; the Rect is a
                // throwaway output.
                return view.isShown() && view.getParent() != null && view.getLocalVisibleRect(new Rect());
            }

        }

    }

    public interface DisplayStatusListener {
        void onDisplayStatusChanged(DisplayStatus status, Watcher watcher);
    }

    public enum DisplayStatus {
        Show, Hide;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

}
