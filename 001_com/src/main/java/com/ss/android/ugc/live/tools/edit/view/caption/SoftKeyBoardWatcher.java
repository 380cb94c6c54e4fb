/*
 * Detects the soft keyboard opening and closing from changes in the window's visible height. The
 * constructor adds a global layout listener to the activity's decor view. On each layout pass the
 * listener compares the visible frame height with the last recorded one. A drop of more than 200
 * px is reported as a show and a rise of more than 200 px as a hide, each with the size of the
 * change. removeListener clears the callback and, on API 16 and later, detaches the layout
 * listener.
 */
package com.ss.android.ugc.live.tools.edit.view.caption;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardWatcher {


    public interface SoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }


    private View decorView;
    public void removeListener(){
        onSoftKeyBoardChangeListener=null;
        if (Build.VERSION.SDK_INT >= 16) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }


    public void setListener(SoftKeyBoardChangeListener listener){
        this.onSoftKeyBoardChangeListener=listener;
    }
    public SoftKeyBoardWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }



    /**
     * Starts at 0, which the layout listener treats as having no baseline yet.
     */
    int lastVisibleHeight;

    public SoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.height();
        System.out.println("" + visibleHeight);
        // The first pass only records the baseline, so no show or hide is reported for it.
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = visibleHeight;
            return;
        }
        //键盘没有变化
        if (lastVisibleHeight == visibleHeight) {

            return;
        }
        //高度变化为键盘弹出
        if (lastVisibleHeight - visibleHeight > 200) {
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.keyBoardShow(lastVisibleHeight - visibleHeight);
            }
            lastVisibleHeight = visibleHeight;
            return;
        }
        //键盘高度变为原始
        if (visibleHeight - lastVisibleHeight > 200) {
            if (onSoftKeyBoardChangeListener != null) {
                onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - lastVisibleHeight);
            }
            lastVisibleHeight = visibleHeight;
            return;
        }
    };


}
