/*
 * A ButterKnife-style binder for NotificationCommentViewHolder. The constructor looks up each
 * required view by id and casts it into the holder's field. Views with handlers get debouncing
 * click listeners that call the holder's methods. Those views are also kept here, so unbind() can
 * null the holder's fields and detach each listener. unbind() may run once; a second call throws
 * IllegalStateException.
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
import com.ss.android.ugc.emoji.view.EmojiTextView;
import com.ss.android.ugc.live.moment.widget.SquareTextView;

public class NotificationCommentViewHolder_ViewBinding implements Unbinder {

    /**
     * Non-null until unbind(); null marks the bindings as cleared.
     */
    private NotificationCommentViewHolder target;

    /**
     * These views are kept only so unbind() can remove their listeners.
     */
    private View headClickView;
    private View contentClickView;
    private View contentSecClickView;
    private View contentThirdClickView;
    private View coverClickView;
    private View replyClickView;

    public NotificationCommentViewHolder_ViewBinding(final NotificationCommentViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout; the description names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.f4q, "field 'headView' and method 'onClickHead'");
        target.headView = Utils.castView(view, R.id.f4q, "field 'headView'", LiveHeadView.class);
        headClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHead();
            }
        });

        // The three text views all forward to onContentClicked, where the holder applies its own
        // repeat-tap check on top of this debouncing.
        view = Utils.findRequiredView(source, R.id.ek7, "field 'contentView' and method 'onContentClicked'");
        target.contentView = Utils.castView(view, R.id.ek7, "field 'contentView'", TextView.class);
        contentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContentClicked();
            }
        });



        target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentViewTime'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ek8, "field 'contentTextViewSec' and method 'onContentClicked'");
        target.contentTextViewSec = Utils.castView(view, R.id.ek8, "field 'contentTextViewSec'", EmojiTextView.class);
        contentSecClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContentClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.ek9, "field 'contentTextViewThird' and method 'onContentClicked'");
        target.contentTextViewThird = Utils.castView(view, R.id.ek9, "field 'contentTextViewThird'", TextView.class);
        contentThirdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContentClicked();
            }
        });

        target.coverView = Utils.findRequiredViewAsType(source, R.id.f86, "field 'coverView'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.gn3, "field 'thumbLayout' and method 'onCoverClicked'");
        target.thumbLayout = Utils.castView(view, R.id.gn3, "field 'thumbLayout'", RelativeLayout.class);
        coverClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoverClicked();
            }
        });

        target.thumbText = Utils.findRequiredViewAsType(source, R.id.gn4, "field 'thumbText'", SquareTextView.class);

        target.fromTv = Utils.findRequiredViewAsType(source, R.id.ezr, "field 'fromTv'", TextView.class);

        target.bottomLy = Utils.findRequiredView(source, R.id.e9j, "field 'bottomLy'");
        target.bottomThumb = Utils.findRequiredView(source, R.id.gn6, "field 'bottomThumb'");
        target.bottomComment = Utils.findRequiredView(source, R.id.ei6, "field 'bottomComment'");


        // The reply view is bound only for its click and not stored in a holder field, so the
        // holder finds it again with findViewById.
        view = Utils.findRequiredView(source, R.id.ah2, "method 'onClickReplay'");
        replyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReplay();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so a repeat call hits the
        // check above.
        NotificationCommentViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.headView = null;
        target.contentView = null;
        target.contentViewTime = null;
        target.contentTextViewSec = null;
        target.contentTextViewThird = null;

        target.coverView = null;
        target.thumbLayout = null;
        target.thumbText = null;

        target.fromTv = null;
        target.bottomLy = null;
        target.bottomThumb = null;
        target.bottomComment = null;

        // Removing the listeners drops the anonymous classes' references to the holder.
        headClickView.setOnClickListener(null);
        headClickView = null;
        contentClickView.setOnClickListener(null);
        contentClickView = null;
        contentSecClickView.setOnClickListener(null);
        contentSecClickView = null;
        contentThirdClickView.setOnClickListener(null);
        contentThirdClickView = null;
        coverClickView.setOnClickListener(null);
        coverClickView = null;



        replyClickView.setOnClickListener(null);
        replyClickView = null;
    }
}
