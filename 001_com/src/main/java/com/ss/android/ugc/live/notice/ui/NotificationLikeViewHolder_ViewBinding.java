/*
 * Performs NotificationLikeViewHolder's view binding without annotation processing at runtime. The
 * constructor looks up each required view, casts it to the field's type and attaches debounced
 * click listeners that forward to onClickHead, onContentClicked or onCoverClicked. It then loads
 * the three string fields from resources. unbind() nulls the holder's view fields, detaches the
 * four listeners and throws if it is called a second time.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.res.Resources;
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

public class NotificationLikeViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); that null is how a repeated unbind is detected.
     */
    private NotificationLikeViewHolder holder;
    /**
     * These four views are kept so unbind() can still remove their listeners after the holder's
     * fields are nulled.
     */
    private View clickViewHead;
    private View clickViewContent;
    private View clickViewComment;
    private View clickViewThumb;

    @Override
    public void unbind() {
        NotificationLikeViewHolder target = this.holder;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later unbind() call throws IllegalStateException.
        this.holder = null;

        target.headView = null;
        target.contentView = null;
        target.contentViewTime = null;
        target.commentContent = null;
        target.coverView = null;

        target.contentLayout = null;
        target.thumbLayout = null;
        target.thumbText = null;
        target.contentRoot = null;

        // The anonymous listeners hold the target. Removing them releases the holder from views
        // that may outlive it.
        clickViewHead.setOnClickListener(null);
        clickViewHead = null;
        clickViewContent.setOnClickListener(null);
        clickViewContent = null;
        clickViewComment.setOnClickListener(null);
        clickViewComment = null;
        clickViewThumb.setOnClickListener(null);
        clickViewThumb = null;

    }

    public NotificationLikeViewHolder_ViewBinding(final NotificationLikeViewHolder target, View source) {
        this.holder = target;

        View view;
        // findRequiredView throws when the id is missing; the description string only appears in
        // that error message.
        view = Utils.findRequiredView(source, R.id.f4q, "field 'headView' and method 'onClickHead'");
        target.headView = Utils.castView(view, R.id.f4q, "field 'headView'", LiveHeadView.class);
        clickViewHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHead();
            }
        });
        view = Utils.findRequiredView(source, R.id.ek7, "field 'contentView' and method 'onContentClicked'");
        target.contentView = Utils.castView(view, R.id.ek7, "field 'contentView'", TextView.class);
        clickViewContent = view;
        // DebouncingOnClickListener drops rapid repeat taps before doClick, on top of ClickGuard
        // inside the handlers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContentClicked();
            }
        });
        target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentViewTime'", TextView.class);
        // commentContent forwards to the same onContentClicked as contentView, so taps on either
        // text behave alike.
        view = Utils.findRequiredView(source, R.id.ek8, "field 'commentContent' and method 'onContentClicked'");
        target.commentContent = Utils.castView(view, R.id.ek8, "field 'commentContent'", TextView.class);
        clickViewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContentClicked();
            }
        });
        target.coverView = Utils.findRequiredViewAsType(source, R.id.f86, "field 'coverView'", ImageView.class);

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ejx, "field 'contentLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.gn3, "field 'thumbLayout' and method 'onCoverClicked'");
        target.thumbLayout = Utils.castView(view, R.id.gn3, "field 'thumbLayout'", RelativeLayout.class);
        clickViewThumb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCoverClicked();
            }
        });
        target.thumbText = Utils.findRequiredViewAsType(source, R.id.gn4, "field 'thumbText'", SquareTextView.class);
        // contentRoot is taken as a plain View with no cast, matching its declared field type.
        target.contentRoot = Utils.findRequiredView(source, R.id.ek5, "field 'contentRoot'");

        // Strings are read from the source view's resources, so they follow that context's locale.
        // sMyCommentPrefix is loaded even though bind(...) never reads it.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.sLikeVideo = resources.getString(R.string.joi);
        target.sLikeComment = resources.getString(R.string.j6k);
        target.sMyCommentPrefix = resources.getString(R.string.jz9);
    }
}
