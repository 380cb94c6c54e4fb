// Stand-in for the uikit library's toast animations (not served by any registry).
package com.bytedance.ies.uikit.toast;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class ToastAnimation {
    private static final long DURATION = 300L;

    private ToastAnimation() {
    }

    public static AnimatorSet showAlpha(View view) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
        set.setDuration(DURATION);
        return set;
    }

    public static AnimatorSet hideAlpha(View view) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        set.setDuration(DURATION);
        return set;
    }
}
