/*
 * Shows a looping five-bar rhythm animation. The constructor inflates the bar layout into this
 * frame. onAttachedToWindow builds and starts an AnimatorSet that pulses each bar's vertical
 * scale. onDetachedFromWindow ends the set stored by the most recent attach, so the two calls work
 * as a start/stop pair tied to the window lifecycle.
 */
package com.ss.android.ies.live.sdk.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ies.live.sdk.R;

public class RadioRhythmView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created anew on every attach; it holds all five bar animators so detach can end them
     * together.
     */
    private AnimatorSet animatorSet;

    public RadioRhythmView(@NonNull Context context) {
        this(context, null);
    }

    public RadioRhythmView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioRhythmView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout into this view, which supplies the item_1 to item_5 children looked
        // up on attach.
        inflate(context, R.layout.view_radio_rhythm, this);
    }

    @Override
    public void onAttachedToWindow() {
        // When a patch is registered in changeQuickRedirect, the call is handed to it and the
        // animation setup below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4509, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4509, new Class[0], Void.TYPE);
            return;
        }
        super.onAttachedToWindow();

        View item1 = findViewById(R.id.item_1);
        View item2 = findViewById(R.id.item_2);
        View item3 = findViewById(R.id.item_3);
        View item4 = findViewById(R.id.item_4);
        View item5 = findViewById(R.id.item_5);

        LinearInterpolator linearInterpolator = new LinearInterpolator();

        // Bars 1 and 5 grow to 2.5x and back, and bar 3 shrinks to 0.4x. Bars 2 and 4 swing up to
        // 1.47x, then down to 0.588x, so the row is mirror-symmetric. Every animator starts and
        // ends at 1, so each repeat joins without a jump.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(item1, "scaleY", 1, 2.5f, 1);
        // Repeat is set on each child animator, because the set itself has no repeat count.
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(item2, "scaleY", 1, 1.47f, 1, 0.588f, 1);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(item3, "scaleY", 1, 0.4f, 1);
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(item4, "scaleY", 1, 1.47f, 1, 0.588f, 1);
        animator4.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(item5, "scaleY", 1, 2.5f, 1);
        animator5.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2, animator3, animator4, animator5);
        animatorSet.setInterpolator(linearInterpolator);
        // Duration on a set applies to each child, so every bar finishes one cycle in 800 ms and
        // all bars stay in step.
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4510, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4510, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();

        // end() jumps the animators to their final values, which are scale 1, so the bars rest at
        // normal size after detach.
        animatorSet.end();
    }
}
