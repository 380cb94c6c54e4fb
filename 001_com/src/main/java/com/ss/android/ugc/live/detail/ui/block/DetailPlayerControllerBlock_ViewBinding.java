/*
 * Wires DetailPlayerControllerBlock's view fields and gesture handlers to views found under a
 * source view, and detaches them on unbind. Each lookup is required, so a missing or wrongly typed
 * view fails during construction rather than later in the block. The constructor assigns fields
 * and listeners, and unbind reverses both in the same order, first nulling fields and then
 * clearing listeners.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class DetailPlayerControllerBlock_ViewBinding implements Unbinder {
    private DetailPlayerControllerBlock target;

    /**
     * Views carrying listeners are kept so unbind can clear those listeners after the target's
     * fields are nulled.
     */
    private View actionImgView;
    private View touchView;

    public DetailPlayerControllerBlock_ViewBinding(final DetailPlayerControllerBlock target,
                                                   View source) {
        this.target = target;

        View view;
        target.currentPositionText = Utils.findRequiredViewAsType(source, R.id.elq, "field 'currentPositionText'", TextView.class);
        target.videoDurationText = Utils.findRequiredViewAsType(source, R.id.h56, "field 'videoDurationText'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.gce, "field 'seekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, com.ss.android.ugc.live.R.id.icon, "field 'actionImg' and method 'pauseOrPlay'");
        target.actionImg = Utils.castView(view, com.ss.android.ugc.live.R.id.icon, "field 'actionImg'", ImageView.class);
        actionImgView = view;
        // Icon clicks reach pauseOrPlay through a debouncing listener that drops rapid repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pauseOrPlay();
            }
        });
        target.container = Utils.findRequiredView(source, R.id.ejl, "field 'container'");
        // Same id that the block looks up itself in onViewCreated to install its own click
        // listener.
        target.seekbarContianer = Utils.findRequiredView(source, R.id.gcf, "field 'seekbarContianer'");
        view = Utils.findRequiredView(source, R.id.ego, "method 'changePlayStatus'");
        touchView = view;
        // Touches are forwarded unchanged, so the block's return value decides whether the event
        // is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.changePlayStatus(v, event);
            }
        });
    }

    @Override
    public void unbind() {
        DetailPlayerControllerBlock target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.currentPositionText = null;
        target.videoDurationText = null;
        target.seekBar = null;
        target.actionImg = null;
        target.container = null;
        target.seekbarContianer = null;


        actionImgView.setOnClickListener(null);
        actionImgView = null;
        touchView.setOnTouchListener(null);
        touchView = null;
    }
}
