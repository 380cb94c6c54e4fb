// Stand-in for the uikit library's in-window custom toast (not served by any registry).
package com.bytedance.ies.uikit.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CustomToast {
    public static final long DURATION_SHORT = 2000L;

    private final Context context;
    private final View contentView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gravity = Gravity.CENTER;
    private final long duration = DURATION_SHORT;
    private boolean scalable = true;
    private boolean swipeToDismiss = true;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    private boolean showing;
    private boolean paused;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public CustomToast(Context context, int layoutId) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getContentView() {
        return contentView;
    }

    public CustomToast setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CustomToast setScalable(boolean scalable) {
        this.scalable = scalable;
        return this;
    }

    public CustomToast setSwipeToDismiss(boolean swipeToDismiss) {
        this.swipeToDismiss = swipeToDismiss;
        return this;
    }

    public CustomToast setShowAndHideAnimatorSet(AnimatorSet show, AnimatorSet hide) {
        this.showAnimator = show;
        this.hideAnimator = hide;
        return this;
    }

    public void showToast(CharSequence text) {
        TextView textView = findTextView(contentView);
        if (textView != null) {
            textView.setText(text);
        }
        show();
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void show() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        root.addView(contentView, params);
        if (swipeToDismiss) {
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        hide();
                    }
                    return false;
                }
            });
        }
        if (!scalable) {
            contentView.setScaleX(1f);
            contentView.setScaleY(1f);
        }
        showing = true;
        if (showAnimator != null) {
            showAnimator.start();
        }
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, duration);
    }

    public void hide() {
        handler.removeCallbacks(hideRunnable);
        if (!showing) {
            return;
        }
        showing = false;
        if (hideAnimator != null) {
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    hideAnimator.removeListener(this);
                    detach();
                }
            });
            hideAnimator.start();
        } else {
            detach();
        }
    }

    private void detach() {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    public void onResume() {
        if (paused && showing) {
            paused = false;
            handler.postDelayed(hideRunnable, duration);
        }
    }

    public void onStop() {
        if (showing) {
            paused = true;
            handler.removeCallbacks(hideRunnable);
        }
    }
}
