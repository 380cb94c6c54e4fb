/*
 * Connects a MyProfileGuideBlock to its inflated layout. The constructor looks up each required
 * view by id, stores it in the block's fields, and attaches debounced click listeners that call
 * handleGuideCardClose and intoActivityPage. unbind undoes this and must be called at most once.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class MyProfileGuideBlock_ViewBinding implements Unbinder {
    private MyProfileGuideBlock target;
    private View guideCardCloseView;
    private View guideCardClickView;

    public MyProfileGuideBlock_ViewBinding(final MyProfileGuideBlock target, View source) {
        this.target = target;

        View view;

        // The close view is kept in this object's own field as well, so unbind can remove its
        // listener after the target's fields have been cleared.
        view = Utils.findRequiredView(source, R.id.f30, "field 'mGuideCardClose' and method 'handleGuideCardClose'");
        target.mGuideCardClose = view;
        guideCardCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleGuideCardClose();
            }
        });

        target.mGuideCardLayout = Utils.findRequiredView(source, R.id.f32, "field 'mGuideCardLayout'");
        target.mGuideCardTitle = Utils.findRequiredViewAsType(source, R.id.f33, "field 'mGuideCardTitle'", TextView.class);
        target.mGuideCardDescription = Utils.findRequiredViewAsType(source, R.id.f31, "field 'mGuideCardDescription'", TextView.class);


        view = Utils.findRequiredView(source, R.id.f2z, "field 'mGuideCardClickView' and method 'intoActivityPage'");
        // One view lookup serves both the TextView field, cast here, and the click listener, which
        // uses the uncast view.
        target.mGuideCardClickView = Utils.castView(view, R.id.f2z, "field 'mGuideCardClickView'", TextView.class);
        guideCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.intoActivityPage();
            }
        });
    }

    @Override
    public void unbind() {
        MyProfileGuideBlock target = this.target;
        // The target is cleared on the first call, so a second unbind fails here instead of
        // running on null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mGuideCardClose = null;
        target.mGuideCardLayout = null;
        target.mGuideCardTitle = null;
        target.mGuideCardDescription = null;
        target.mGuideCardClickView = null;

        // Removing the listeners drops the anonymous classes' references to the target block.
        guideCardCloseView.setOnClickListener(null);
        guideCardCloseView = null;
        guideCardClickView.setOnClickListener(null);
        guideCardClickView = null;
    }
}
