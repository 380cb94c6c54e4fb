/*
 * Wires the comment dialog block to its inflated layout. The constructor looks up each required
 * view, stores it in the block's bound fields, and attaches debounced click listeners that call
 * the block's dismiss method. The outside-touch view also gets a touch listener that forwards to
 * onTouchOutside. unbind reverses all of this and may be called only once.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;

public class MinorDetailCommentViewBlock_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private MinorDetailCommentViewBlock target;

    /**
     * Kept only so unbind can remove the listeners from this view and from the two views below.
     */
    private View secondDismissView;

    private View outsideView;

    private View dismissView;

    public MinorDetailCommentViewBlock_ViewBinding(final MinorDetailCommentViewBlock target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws with the given description when the id is not in the
        // layout, so a missing view fails here at bind time.
        target.commentList = Utils.findRequiredView(source, R.id.eij, "field 'commentList'");
        target.commentTitle = Utils.findRequiredViewAsType(source, R.id.eiu, "field 'commentTitle'", TextView.class);
        target.mTitleLy = Utils.findRequiredView(source, R.id.eiv, "field 'mTitleLy'");
        target.dragContainer = Utils.findRequiredViewAsType(source, R.id.eq6, "field 'dragContainer'", DraggableRelativeLayout.class);
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.etv, "field 'fakeStatusBar'");
        view = Utils.findRequiredView(source, R.id.egx, "method 'dissmissDialog'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dissmissDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.eic, "method 'dissmissDialog'");
        secondDismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dissmissDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.glx, "method 'dissmissDialog' and method 'onTouchOutside'");
        outsideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dissmissDialog();
            }
        });
        // This view keeps both a click listener and a touch listener, so unbind must clear both.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchOutside(v, event);
            }
        });
    }

    @Override
    public void unbind() {
        MinorDetailCommentViewBlock target = this.target;
        // A second call throws IllegalStateException instead of touching fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentList = null;
        target.commentTitle = null;
        target.mTitleLy = null;
        target.dragContainer = null;
        target.fakeStatusBar = null;

        // The three listener views are not fields of the block, so their listeners are cleared
        // here, after the block's fields are set to null.
        dismissView.setOnClickListener(null);
        dismissView = null;
        secondDismissView.setOnClickListener(null);
        secondDismissView = null;
        outsideView.setOnClickListener(null);
        outsideView.setOnTouchListener(null);
        outsideView = null;
    }
}
