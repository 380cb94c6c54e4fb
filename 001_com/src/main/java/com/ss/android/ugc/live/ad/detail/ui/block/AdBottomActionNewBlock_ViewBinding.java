/*
 * Wires the views of an AdBottomActionNewBlock to its fields and click handlers. The constructor
 * looks up each view in the given source view, stores the views the block needs in its fields, and
 * attaches debounced listeners that forward clicks to the block's methods. Views that only carry a
 * click handler are kept in this object so that unbind can detach their listeners later. unbind
 * clears the block's fields, removes the listeners this binding set, and drops its own references.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class AdBottomActionNewBlock_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind sees null and throws.
     */
    private AdBottomActionNewBlock target;
    private View commentsNumView;
    private View commentVideoView;
    private View turnLayoutView;
    private View shareLayoutView;
    private View commentClickView;
    private View likeVideoClickView;

    public AdBottomActionNewBlock_ViewBinding(final AdBottomActionNewBlock target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the source, so a layout without one of
        // these views fails at bind time and not at first use.
        target.mDividerView = Utils.findRequiredView(source, R.id.e14, "field 'mDividerView'");
        target.mLikeVideoView = Utils.findRequiredViewAsType(source, R.id.fhh, "field 'mLikeVideoView'", TextView.class);
        // Looked up once and used twice: as the block's text field and as the click source for
        // onCommentViewClick.
        commentsNumView = Utils.findRequiredView(source, R.id.eiz, "field 'mCommentsNumView' and method 'onCommentViewClick'");
        target.mCommentsNumView = Utils.castView(commentsNumView, R.id.eiz, "field 'mCommentsNumView'", TextView.class);
        commentsNumView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentViewClick();
            }
        });
        commentVideoView = Utils.findRequiredView(source, R.id.eiw, "field 'commentVideo' and method 'onCommentPublicClick'");
        target.commentVideo = Utils.castView(commentVideoView, R.id.eiw, "field 'commentVideo'", TextView.class);
        commentVideoView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentPublicClick();
            }
        });
        // The turn layout and the share layout both call onShareClick and pass the clicked view,
        // which lets the block tell the two apart.
        turnLayoutView = Utils.findRequiredView(source, R.id.gsj, "field 'mTurnLayout' and method 'onShareClick'");
        target.mTurnLayout = turnLayoutView;
        turnLayoutView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });
        shareLayoutView = Utils.findRequiredView(source, R.id.gfd, "field 'mShareLayout' and method 'onShareClick'");
        target.mShareLayout = shareLayoutView;
        shareLayoutView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });
        // A second view also triggers onCommentViewClick; it has no field on the block, so only
        // this binding holds it.
        commentClickView = Utils.findRequiredView(source, R.id.ej1, "method 'onCommentViewClick'");
        commentClickView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentViewClick();
            }
        });
        // The click target uses a different id from the one bound to mLikeVideoView, so the like
        // text and its click area are separate views.
        likeVideoClickView = Utils.findRequiredView(source, R.id.fhj, "method 'onLikeVideoClick'");
        likeVideoClickView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLikeVideoClick();
            }
        });
    }

    @Override
    public void unbind() {
        AdBottomActionNewBlock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDividerView = null;
        target.mLikeVideoView = null;
        target.mCommentsNumView = null;
        target.commentVideo = null;
        target.mTurnLayout = null;
        target.mShareLayout = null;

        // Each listener is removed before its reference is dropped, so the views stop holding
        // listeners that capture the old target.
        commentsNumView.setOnClickListener(null);
        commentsNumView = null;
        commentVideoView.setOnClickListener(null);
        commentVideoView = null;
        turnLayoutView.setOnClickListener(null);
        turnLayoutView = null;
        shareLayoutView.setOnClickListener(null);
        shareLayoutView = null;
        commentClickView.setOnClickListener(null);
        commentClickView = null;
        likeVideoClickView.setOnClickListener(null);
        likeVideoClickView = null;
    }
}
