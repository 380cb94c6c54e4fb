/*
 * ButterKnife binding that finds four views of an ExcitationBlock in the source view and stores
 * them in its fields. It also wires a debounced click on the excitation root to onRootViewClicked.
 * unbind reverses this by clearing the fields and the listener, and it may run only once.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.boom.R;

public final class ExcitationBlock_ViewBinding implements Unbinder {
    private ExcitationBlock target;
    private View excitationRootView;

    public ExcitationBlock_ViewBinding(final ExcitationBlock target, View source) {
        this.target = target;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.alv, "field 'mRootView'", LinearLayout.class);
        target.mGoldCoinImage = Utils.findRequiredViewAsType(source, R.id.atv, "field 'mGoldCoinImage'", LottieAnimationView.class);
        // The view is looked up once and kept in excitationRootView so unbind can remove the
        // listener set here; a missing id makes the required lookup throw.
        View view = Utils.findRequiredView(source, R.id.b94, "field 'mExcitationRootView' and method 'onRootViewClicked'");
        target.mExcitationRootView = Utils.castView(view, R.id.b94, "field 'mExcitationRootView'", RelativeLayout.class);
        this.excitationRootView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable post runs, so a
        // burst of taps reaches onRootViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRootViewClicked();
            }
        });
        target.mBubbleView = Utils.findRequiredViewAsType(source, R.id.bgp, "field 'mBubbleView'", TextView.class);
    }

    @Override
    public void unbind() {
        ExcitationBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled first, so a repeated unbind hits the exception above.
            this.target = null;
            target.mRootView = null;
            target.mGoldCoinImage = null;
            target.mExcitationRootView = null;
            target.mBubbleView = null;
            this.excitationRootView.setOnClickListener(null);
            this.excitationRootView = null;
        }
    }
}
