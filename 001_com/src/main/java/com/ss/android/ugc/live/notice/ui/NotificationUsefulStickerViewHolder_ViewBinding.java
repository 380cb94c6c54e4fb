/*
 * Connects the sticker holder's fields and click handlers to views in the row layout, and undoes
 * this on unbind. The constructor finds each id with Utils.findRequiredView, which fails when a
 * view is missing, and casts it to the field's type. For each clickable view it keeps a reference
 * and installs a ButterKnife debouncing listener that forwards to the holder method. unbind may
 * run once: it clears the holder's view fields and removes the listeners that were installed.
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

public class NotificationUsefulStickerViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; unbind uses that null to detect a second call.
     */
    private NotificationUsefulStickerViewHolder target;

    /**
     * These references exist only so that unbind can detach the click listeners it installed.
     */
    private View viewHead;
    private View viewContent;
    private View viewCommentContent;
    private View viewThumbLayout;

    public NotificationUsefulStickerViewHolder_ViewBinding(final NotificationUsefulStickerViewHolder target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error that is thrown if the layout lacks this id or
        // the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.f4q, "field 'headView' and method 'onClickHead'");
        target.headView = Utils.castView(view, R.id.f4q, "field 'headView'", LiveHeadView.class);
        viewHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHead();
            }
        });
        // The text view and the comment view both forward to onContentClicked. The holder's own
        // ClickGuard check covers both ids.
        view = Utils.findRequiredView(source, R.id.ek7, "field 'contentView' and method 'onContentClicked'");
        target.contentView = Utils.castView(view, R.id.ek7, "field 'contentView'", TextView.class);
        viewContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContentClicked();
            }
        });
        target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentViewTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ek8, "field 'commentContent' and method 'onContentClicked'");
        target.commentContent = Utils.castView(view, R.id.ek8, "field 'commentContent'", TextView.class);
        viewCommentContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContentClicked();
            }
        });
        target.coverView = Utils.findRequiredViewAsType(source, R.id.f86, "field 'coverView'", ImageView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ejx, "field 'contentLayout'", RelativeLayout.class);
        // A tap on the thumbnail layout reaches onCoverClicked. The image inside it has no
        // listener of its own.
        view = Utils.findRequiredView(source, R.id.gn3, "field 'thumbLayout' and method 'onCoverClicked'");
        target.thumbLayout = Utils.castView(view, R.id.gn3, "field 'thumbLayout'", RelativeLayout.class);
        viewThumbLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoverClicked();
            }
        });
        target.thumbText = Utils.findRequiredViewAsType(source, R.id.gn4, "field 'thumbText'", SquareTextView.class);
        // Bound as a plain View with no listener. The holder only toggles its visibility.
        target.contentRoot = Utils.findRequiredView(source, R.id.ek5, "field 'contentRoot'");
    }

    @Override
    public void unbind() {
        NotificationUsefulStickerViewHolder target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Removing the listeners stops these views from calling into a holder whose fields are now
        // null.
        viewHead.setOnClickListener(null);
        viewHead = null;
        viewContent.setOnClickListener(null);
        viewContent = null;
        viewCommentContent.setOnClickListener(null);
        viewCommentContent = null;
        viewThumbLayout.setOnClickListener(null);
        viewThumbLayout = null;
    }
}
