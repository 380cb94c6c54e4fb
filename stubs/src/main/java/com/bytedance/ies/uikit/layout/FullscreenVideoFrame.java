// Stand-in for the uikit library's full-screen web video container (not served by any registry).
package com.bytedance.ies.uikit.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class FullscreenVideoFrame extends FrameLayout {
    private Listener listener;

    public interface Listener {
        void onHideFullscreenVideoFrame();
    }

    public FullscreenVideoFrame(Context context) {
        super(context);
    }

    public FullscreenVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullscreenVideoFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getVisibility() == VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_UP && listener != null) {
                listener.onHideFullscreenVideoFrame();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
