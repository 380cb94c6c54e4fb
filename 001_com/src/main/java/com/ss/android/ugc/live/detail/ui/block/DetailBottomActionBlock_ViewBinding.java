/*
 * Binds the views of a DetailBottomActionBlock from a source view hierarchy into the block's
 * fields, and forwards clicks on five of those views to the block's handler methods through
 * ButterKnife's debouncing listener, which drops rapid repeat clicks. The constructor looks up
 * each view by id. ButterKnife's required lookups throw if an id is missing from the layout.
 * unbind reverses the work: it nulls the block's fields and detaches every listener. The private
 * target field is the bound-state flag, so unbind can succeed only once per binding.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class DetailBottomActionBlock_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A second unbind call then hits the IllegalStateException below.
     */
    private DetailBottomActionBlock target;
    /**
     * These five views are kept only so unbind can remove the listeners it attached. Several of
     * them are also stored on the target, but the target's fields are cleared first.
     */
    private View commentVideoClickView;
    private View turnVideoLayoutView;
    private View shareVideoLayoutView;
    private View commentViewClickView;
    private View likeVideoClickView;

    @Override
    public void unbind() {
        DetailBottomActionBlock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the block from holding views from a hierarchy that may be
        // discarded.
        target.mLikeVideoView = null;
        target.mCommentsNumView = null;
        target.mTurnVideoView = null;
        target.commentVideo = null;
        target.turnVideoIcon = null;
        target.shareVideoIcon = null;
        target.mTurnVideoLayout = null;
        target.mShareVideoLayout = null;
        target.mShareVideoText = null;

        // Each anonymous listener captures the target, so removing it stops the views from keeping
        // the block reachable.
        commentVideoClickView.setOnClickListener(null);
        commentVideoClickView = null;
        turnVideoLayoutView.setOnClickListener(null);
        turnVideoLayoutView = null;
        shareVideoLayoutView.setOnClickListener(null);
        shareVideoLayoutView = null;
        commentViewClickView.setOnClickListener(null);
        commentViewClickView = null;
        likeVideoClickView.setOnClickListener(null);
        likeVideoClickView = null;
    }

    public DetailBottomActionBlock_ViewBinding(final DetailBottomActionBlock target, View source) {
        this.target = target;

        View view;
        target.mLikeVideoView = Utils.findRequiredViewAsType(source, R.id.fhh, "field 'mLikeVideoView'", TextView.class);
        target.mCommentsNumView = Utils.findRequiredViewAsType(source, R.id.eiz, "field 'mCommentsNumView'", TextView.class);
        target.mTurnVideoView = Utils.findRequiredViewAsType(source, R.id.gsk, "field 'mTurnVideoView'", TextView.class);
        // The view is looked up once and used for two things: it is cast into the commentVideo
        // field and also receives the click listener.
        view = Utils.findRequiredView(source, R.id.eiw, "field 'commentVideo' and method 'onCommentPublicClick'");
        target.commentVideo = Utils.castView(view, R.id.eiw, "field 'commentVideo'", TextView.class);
        commentVideoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentPublicClick();
            }
        });

        target.turnVideoIcon = Utils.findRequiredViewAsType(source, R.id.gsi, "field 'turnVideoIcon'", ImageView.class);
        target.shareVideoIcon = Utils.findRequiredViewAsType(source, R.id.gfc, "field 'shareVideoIcon'", HSImageView.class);
        // The turn and share layouts both call onShareClick and pass the clicked view. That view
        // is the only way the handler can tell which of the two was tapped.
        view = Utils.findRequiredView(source, R.id.gsj, "field 'mTurnVideoLayout' and method 'onShareClick'");
        target.mTurnVideoLayout = view;
        turnVideoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.gfd, "field 'mShareVideoLayout' and method 'onShareClick'");
        target.mShareVideoLayout = view;
        shareVideoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });

        target.mShareVideoText = Utils.findRequiredViewAsType(source, R.id.gfe, "field 'mShareVideoText'", TextView.class);
        // This view has only a method binding and no field, so this private reference is the only
        // place it is held.
        view = Utils.findRequiredView(source, R.id.ej1, "method 'onCommentViewClick'");
        commentViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentViewClick();
            }
        });

        // The like click target (fhj) is a different view from the like count text bound into
        // mLikeVideoView (fhh).
        view = Utils.findRequiredView(source, R.id.fhj, "method 'onLikeVideoClick'");
        likeVideoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLikeVideoClick();
            }
        });

    }

}
