/*
 * Binds the controller widget's views from a root view and wires two of them to widget methods.
 * The icon view calls pauseOrPlay through a debounced click listener, and another view calls
 * changePlayStatus through a touch listener. Every lookup is required, so binding fails if a view
 * is absent or has the wrong type. unbind clears the fields and detaches both listeners, and a
 * second call throws.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public final class DetailPlayerControllerWidget_ViewBinding implements Unbinder {
    private DetailPlayerControllerWidget target;

    private View actionView;

    private View touchView;

    public DetailPlayerControllerWidget_ViewBinding(final DetailPlayerControllerWidget target, View source) {
        this.target = target;

        target.currentPositionText = Utils.findRequiredViewAsType(source, R.id.elq, "field 'currentPositionText'", TextView.class);
        target.videoDurationText = Utils.findRequiredViewAsType(source, R.id.h56, "field 'videoDurationText'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.gce, "field 'seekBar'", SeekBar.class);
        // One lookup serves both the actionImg field and the click binding: the same view is cast
        // for the field and kept in actionView so that unbind can remove its listener.
        View view = Utils.findRequiredView(source, com.ss.android.ugc.live.R.id.icon, "field 'actionImg' and method 'pauseOrPlay'");
        target.actionImg = Utils.castView(view, com.ss.android.ugc.live.R.id.icon, "field 'actionImg'", ImageView.class);
        actionView = view;
        // The debouncing listener drops clicks that come too soon after one it has just handled,
        // so rapid taps don't call pauseOrPlay twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pauseOrPlay();
            }
        });
        target.viewContainer = Utils.findRequiredView(source, R.id.ejl, "field 'viewContainer'");
        target.seekbarContianer = Utils.findRequiredView(source, R.id.gcf, "field 'seekbarContianer'");
        view = Utils.findRequiredView(source, R.layout.hp7, "method 'changePlayStatus'");
        touchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The widget's return value is passed back unchanged, so changePlayStatus decides
                // whether the touch is consumed.
                return target.changePlayStatus(v, event);
            }
        });
    }

    @Override
    public void unbind() {
        DetailPlayerControllerWidget target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields makes any later unbind call hit the exception
        // above.
        this.target = null;

        target.currentPositionText = null;
        target.videoDurationText = null;
        target.seekBar = null;
        target.actionImg = null;
        target.viewContainer = null;
        target.seekbarContianer = null;

        actionView.setOnClickListener(null);
        actionView = null;
        touchView.setOnTouchListener(null);
        touchView = null;
    }
}
