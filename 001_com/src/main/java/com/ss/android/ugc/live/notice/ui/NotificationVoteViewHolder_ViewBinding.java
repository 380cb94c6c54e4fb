/*
 * Wires NotificationVoteViewHolder to its layout in ButterKnife's generated style. The constructor
 * looks up each required view, casts it into the holder's field, and attaches debounced click
 * listeners that call the holder's handlers. The four clickable views are kept here so unbind can
 * detach their listeners, and unbind also nulls every view field on the holder. The vote string is
 * read from resources during construction.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.moment.widget.SquareTextView;

public class NotificationVoteViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses it as a one-shot guard.
     */
    private NotificationVoteViewHolder target;
    private View headClickView;
    private View contentClickView;
    private View commentClickView;
    private View thumbClickView;

    @Override
    public void unbind() {

        // A second unbind finds target null and throws, so callers must unbind exactly once.
        NotificationVoteViewHolder target = this.target;
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.headView = null;
        target.contentView = null;
        target.contentViewTime = null;
        target.commentContent = null;
        target.coverView = null;
        target.contentLayout = null;
        target.thumbLayout = null;
        target.thumbText = null;
        target.contentRoot = null;
        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the holder.
        headClickView.setOnClickListener(null);
        headClickView = null;
        contentClickView.setOnClickListener(null);
        contentClickView = null;
        commentClickView.setOnClickListener(null);
        commentClickView = null;
        thumbClickView.setOnClickListener(null);
        thumbClickView = null;
    }

    public NotificationVoteViewHolder_ViewBinding(NotificationVoteViewHolder target, View view) {
        this.target = target;
        // findRequiredView throws with a message naming the field when the layout lacks the id. A
        // layout change therefore fails here at construction rather than as a null later.
        View headClickView = Utils.findRequiredView(view, R.id.f4q, "field 'headView' and method 'onClickHead'");
        target.headView = Utils.castView(headClickView, R.id.f4q, "field 'headView'", LiveHeadView.class);
        this.headClickView = headClickView;
        headClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onClickHead();
            }
        });
        View contentClickView = Utils.findRequiredView(view, R.id.ek7, "field 'contentView' and method 'onContentClicked'");
        target.contentView = Utils.castView(contentClickView, R.id.ek7, "field 'contentView'", TextView.class);
        this.contentClickView = contentClickView;
        contentClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onContentClicked();
            }
        });
        target.contentViewTime = Utils.findRequiredViewAsType(view, R.id.ek_, "field 'contentViewTime'", TextView.class);
        // The comment view routes to the same onContentClicked handler as the content view, so
        // both texts act as one click target.
        View commentClickView = Utils.findRequiredView(view, R.id.ek8, "field 'commentContent' and method 'onContentClicked'");
        target.commentContent = Utils.castView(commentClickView, R.id.ek8, "field 'commentContent'", TextView.class);
        this.commentClickView = commentClickView;
        commentClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onContentClicked();
            }
        });
        // Views without handlers are found and cast in one step and need no stored reference for
        // unbind.
        target.coverView = Utils.findRequiredViewAsType(view, R.id.f86, "field 'coverView'", ImageView.class);
        target.contentLayout = Utils.findRequiredViewAsType(view, R.id.ejx, "field 'contentLayout'", RelativeLayout.class);
        View thumbClickView = Utils.findRequiredView(view, R.id.gn3, "field 'thumbLayout' and method 'onCoverClicked'");
        target.thumbLayout = Utils.castView(thumbClickView, R.id.gn3, "field 'thumbLayout'", RelativeLayout.class);
        this.thumbClickView = thumbClickView;
        thumbClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onCoverClicked();
            }
        });
        target.thumbText = Utils.findRequiredViewAsType(view, R.id.gn4, "field 'thumbText'", SquareTextView.class);
        target.contentRoot = Utils.findRequiredView(view, R.id.ek5, "field 'contentRoot'");
        // Read straight from resources to fill the holder's @BindString field.
        target.sVoteOne = view.getContext().getResources().getString(R.string.jp8);
    }
}
