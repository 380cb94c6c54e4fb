/*
 * Dialog shown either as a bottom sheet or as a panel at the end edge, chosen by the bottom flag.
 * The constructor sets the theme, title and gravity, and onStart sizes the window each time the
 * dialog starts.
 */
package com.bytedance.android.livesdk.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ss.android.ugc.boom.R;

public class LiveDialog extends Dialog {
    protected boolean bottom;

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // A color of 0 is fully transparent, so only the content shows. Bottom dialogs span
            // the width and wrap their height, while the others wrap their width and span the
            // height.
            window.setBackgroundDrawable(new ColorDrawable(0));
            if (bottom) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public LiveDialog(Context context, boolean bottom) {
        super(context, bottom ? R.style.mja : R.style.mjb);
        Window window = getWindow();
        if (window != null) {
            // The no-title feature is requested in the constructor because requestFeature must run
            // before any content view is set.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            if (bottom) {
                window.setGravity(Gravity.BOTTOM);
            } else {
                window.setGravity(Gravity.END);
            }
        }
        this.bottom = bottom;
    }
}
