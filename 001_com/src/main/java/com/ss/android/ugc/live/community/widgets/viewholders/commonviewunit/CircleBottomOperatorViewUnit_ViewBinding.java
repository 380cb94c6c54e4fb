/*
 * Connects the bottom operator unit's fields to views in its content by id, and attaches debounced
 * click listeners that forward like, share and more clicks to the unit. unbind undoes both and may
 * be called only once.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.boom.R;

public class CircleBottomOperatorViewUnit_ViewBinding implements Unbinder {
    private CircleBottomOperatorViewUnit target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View likeLayoutView;
    private View shareLayoutView;
    private View moreView;

    public CircleBottomOperatorViewUnit_ViewBinding(final CircleBottomOperatorViewUnit target, View source) {
        this.target = target;

        target.commentLayout = Utils.findRequiredView(source, R.id.ej1, "field 'commentLayout'");
        target.commentTv = Utils.findRequiredViewAsType(source, R.id.eiz, "field 'commentTv'", TextView.class);
        // One lookup serves both a field and a click method, which is why the description names
        // both.
        View view = Utils.findRequiredView(source, R.id.fhd, "field 'likeLayout' and method 'likeClick'");
        target.likeLayout = Utils.castView(view, R.id.fhd, "field 'likeLayout'", ViewGroup.class);
        likeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.likeClick();
            }
        });
        target.likeAnimateView = Utils.findRequiredViewAsType(source, R.id.fha, "field 'likeAnimateView'", LottieAnimationView.class);
        target.likeTextView = Utils.findRequiredViewAsType(source, R.id.fhg, "field 'likeTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gf0, "field 'shareLayout' and method 'shareClick'");
        target.shareLayout = view;
        shareLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.shareClick(clickedView);
            }
        });
        target.shareVideoIcon = Utils.findRequiredViewAsType(source, R.id.gex, "field 'shareVideoIcon'", ImageView.class);
        target.shareText = Utils.findRequiredViewAsType(source, R.id.gf9, "field 'shareText'", TextView.class);
        target.more = Utils.findRequiredView(source, R.id.fsw, "field 'more'");
        target.manage = Utils.findRequiredView(source, R.id.fp5, "field 'manage'");

        // The more-click view is looked up only to attach the listener. Its id differs from the
        // one bound to the more field.
        view = Utils.findRequiredView(source, R.id.b1u, "method 'onMoreClick'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMoreClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        final CircleBottomOperatorViewUnit target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        target.commentLayout = null;
        target.commentTv = null;
        target.likeLayout = null;
        target.likeAnimateView = null;
        target.likeTextView = null;
        target.shareLayout = null;
        target.shareVideoIcon = null;
        target.shareText = null;
        target.more = null;
        target.manage = null;

        // Removing the listeners drops their references to the target.
        likeLayoutView.setOnClickListener(null);
        likeLayoutView = null;
        shareLayoutView.setOnClickListener(null);
        shareLayoutView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
