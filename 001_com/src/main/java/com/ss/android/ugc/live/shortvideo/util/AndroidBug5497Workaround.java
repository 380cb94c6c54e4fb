/*
 * Shrinks the activity's content view when the on-screen keyboard takes window space, and hides or
 * shows the bottom tab bar to match. A static entry point builds an instance that takes the first
 * child of the content frame and registers a global layout listener on it. On each layout pass the
 * listener measures the visible window frame, compares it with the height seen at the previous
 * change, and resizes the child's layout params. The activity must implement IBottomTabView,
 * because the constructor casts it. The content frame must already have a child, so the call
 * belongs after the content view is set.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.view.IBottomTabView;

public class AndroidBug5497Workaround {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void assistActivity(Activity activity){
        // When a patch redirect is installed, the call is forwarded to it; otherwise the helper is
        // built. The same guard opens every method in these files.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 17541, new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 17541, new Class[]{Activity.class}, void.class);
        } else {
            // The instance is not stored; the layout listener registered in the constructor holds
            // the only reference, which ties its lifetime to the view tree.
            new AndroidBug5497Workaround(activity);
        }
    }

    private View mChildOfContent;
    /**
     * Visible height recorded at the last detected change; it starts at 0 and is updated only when
     * the measured height differs.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private IBottomTabView mBottomTabView;

    private AndroidBug5497Workaround(Activity activity) {
        mChildOfContent = ((FrameLayout)activity.findViewById(android.R.id.content)).getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17544, new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17544, new Class[0], void.class);
                } else {
                    possiblyResizeChildOfContent();
                }
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mBottomTabView = (IBottomTabView)activity;
    }

    private void possiblyResizeChildOfContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17542, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17542, new Class[0], void.class);
        } else {
            int usableHeightNow = computeUsableHeight();
            if (usableHeightNow != usableHeightPrevious) {
                int usableHeightSansKeyboard = usableHeightPrevious;
                int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                // A drop of more than a quarter of the previous height counts as the keyboard
                // opening. Example: previous 1800, now 1000, drop 800 > 450, so the child is set
                // to 1000 px and the tab bar is given the 800 px drop. Smaller or negative changes
                // take the other branch.
                if (heightDifference > (usableHeightSansKeyboard / 4)) {
                    // keyboard probably just became visible
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                    //bottom tab hide

                    mBottomTabView.hideBottomTabView(heightDifference);
                } else {
                    // keyboard probably just became hidden
                    frameLayoutParams.height = usableHeightSansKeyboard;
                    //bottom tab show

                    mBottomTabView.showBottomTabView();
                }
                // requestLayout applies the changed params. Storing the new height afterwards
                // makes the next comparison relative to this pass.
                mChildOfContent.requestLayout();
                usableHeightPrevious = usableHeightNow;
            }
        }
    }

    private int computeUsableHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17543, new Class[0], int.class)) {
            return (int)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17543, new Class[0], int.class);
        }
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height in pixels of the window area left visible, excluding what system decorations such
        // as the keyboard cover.
        return (r.bottom - r.top);
    }
}
