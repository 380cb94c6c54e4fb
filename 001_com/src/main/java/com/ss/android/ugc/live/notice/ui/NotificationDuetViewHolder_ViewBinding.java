/*
 * Binds NotificationDuetViewHolder's fields to views found by id in the row and attaches
 * debouncing click listeners. The head calls onClickHead, while the content text and the cover
 * both call onCoverClicked. The constructor keeps the three clickable views so unbind() can detach
 * their listeners and clear every holder field.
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

public class NotificationDuetViewHolder_ViewBinding implements Unbinder {
    private NotificationDuetViewHolder target;
    /**
     * Kept only so unbind() can remove the listeners set in the constructor.
     */
    private View headViewTarget;
    private View contentViewTarget;
    private View coverViewTarget;

    /**
     * Throws when called twice, because the first call nulls target.
     */
    @Override
    public void unbind() {
        NotificationDuetViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headView = null;
        target.contentView = null;
        target.contentViewTime = null;
        target.coverView = null;
        target.contentDesText = null;
        target.thumbLayout = null;
        target.contentRoot = null;
        headViewTarget.setOnClickListener(null);
        headViewTarget = null;
        contentViewTarget.setOnClickListener(null);
        contentViewTarget = null;
        coverViewTarget.setOnClickListener(null);
        coverViewTarget = null;
    }

    public NotificationDuetViewHolder_ViewBinding(final NotificationDuetViewHolder target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails if the view is absent, so the layout must contain every id used
        // here.
        view = Utils.findRequiredView(source, R.id.f4q, "field 'headView' and method 'onClickHead'");
        target.headView = Utils.castView(view, R.id.f4q, "field 'headView'", LiveHeadView.class);
        headViewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHead();
            }
        });
        // The content text shares the cover's click handler, so tapping the text also opens the
        // duet.
        view = Utils.findRequiredView(source, R.id.ek7, "field 'contentView' and method 'onCoverClicked'");
        target.contentView = Utils.castView(view, R.id.ek7, "field 'contentView'", TextView.class);
        contentViewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoverClicked();
            }
        });
        target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentViewTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.f86, "field 'coverView' and method 'onCoverClicked'");
        target.coverView = Utils.castView(view, R.id.f86, "field 'coverView'", ImageView.class);
        coverViewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoverClicked();
            }
        });
        target.contentDesText = Utils.findRequiredViewAsType(source, R.id.ek8, "field 'contentDesText'", TextView.class);
        target.thumbLayout = Utils.findRequiredViewAsType(source, R.id.gn3, "field 'thumbLayout'", RelativeLayout.class);
        // contentRoot is bound as a plain View, with no cast.
        target.contentRoot = Utils.findRequiredView(source, R.id.ek5, "field 'contentRoot'");
    }
}
