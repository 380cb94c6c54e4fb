/*
 * Shows, hides and detects the soft keyboard through InputMethodManager. Each show and hide method
 * returns silently on null arguments and swallows any exception, so callers never learn of a
 * failure. isKeyboardShown infers keyboard visibility from the gap between the root view's bottom
 * and the window's visible frame.
 */
package com.ss.android.ugc.live.tools.hashtag.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具类
 *
 */
public class KeyboardUtils {
    public static void hideKeyboard(Context context) {
        if (context == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // context must be an Activity. Otherwise the cast throws inside the try, and nothing
            // happens.
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public static void showKeyboard(Context context) {
        if (context == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the current state, so calling this while the keyboard is up
            // can hide it.
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    public static boolean isKeyboardShown(View rootView) {
        final int SOFT_KEY_BOARD_MIN_HEIGHT = 100;

        Rect r = new Rect();
        // r receives the part of the window left visible by system windows such as the keyboard.
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // The threshold scales with density. At 3.0 the gap must exceed 300 px, so a 250 px gap
        // reads as no keyboard. abs accepts a gap in either direction.
        int heightDiff = Math.abs(rootView.getBottom() - r.bottom);
        return heightDiff > SOFT_KEY_BOARD_MIN_HEIGHT * dm.density;
    }
    /**
     * 关闭 对应 windowToken 的键盘
     */
    public static void hideKeyboard(Context  context , IBinder windowToken){
        if(null == context || null == windowToken){
            return;
        }
        try{
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Token-based variant for callers that have a window token but no Activity.
            imm.hideSoftInputFromWindow(windowToken, 0);
        } catch(Exception e){
        }
    }

    /**
     * 关闭键盘，对应 window
     */
    public static void hideKeyboard(Context  context , Window window){
        if(null == context || null == window){
            return ;
        }
        try{
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
        }catch(Exception e){
        }
    }

    /**
     * 显示 键盘
     */
    public static void showKeyboard(Context context ,View view){
        if(null == context || null == view){
            return;
        }
        try{
            // Focus is taken first so the input method has a focused view to attach to.
            view.requestFocus();
            InputMethodManager imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);

            if(view instanceof EditText ){
                EditText editText = (EditText)view;
                int len = editText.getText().toString().length();
                // Puts the cursor after any existing text so typing continues at the end.
                editText.setSelection(len);
            }
        }catch(Exception e){
        }

    }
}
