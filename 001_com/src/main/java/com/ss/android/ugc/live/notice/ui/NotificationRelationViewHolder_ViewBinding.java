/*
 * Connects an inflated relation notification row to the fields, click handlers and strings of
 * NotificationRelationViewHolder. The constructor resolves each required view by id, forwards
 * clicks on the head view and content text to onClickHead and onClickContent, and reads the three
 * text patterns from resources. The two clickable views are kept so unbind can detach their
 * listeners, and unbind may run only once per binding.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.widget.FollowButton;

public class NotificationRelationViewHolder_ViewBinding implements Unbinder {
    private NotificationRelationViewHolder target;
    /**
     * Held only so unbind can remove the listeners; the holder's fields are cleared separately.
     */
    private View viewHead;
    private View viewContent;

    public NotificationRelationViewHolder_ViewBinding(final NotificationRelationViewHolder notificationRelationViewHolder, View view) {

        this.target = notificationRelationViewHolder;
        // findRequiredView throws with this description in its message when the id is missing, so
        // a layout lacking the view fails during construction.
        View headView = Utils.findRequiredView(view, R.id.f4q, "field 'headView' and method 'onClickHead'");
        notificationRelationViewHolder.headView = Utils.castView(headView, R.id.f4q, "field 'headView'", LiveHeadView.class);
        this.viewHead = headView;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread.
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                notificationRelationViewHolder.onClickHead();
            }
        });
        View findRequiredView = Utils.findRequiredView(view, R.id.ek7, "field 'contentView' and method 'onClickContent'");
        notificationRelationViewHolder.contentView = Utils.castView(findRequiredView, R.id.ek7, "field 'contentView'", TextView.class);
        this.viewContent = findRequiredView;
        // Content taps reach onClickContent, which handles them as a row click.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                notificationRelationViewHolder.onClickContent();
            }
        });
        // These views have no click handlers here, so only the holder's fields are set and nothing
        // is stored for unbind.
        notificationRelationViewHolder.contentViewTime = Utils.findRequiredViewAsType(view, R.id.ek_, "field 'contentViewTime'", TextView.class);
        notificationRelationViewHolder.followButton = Utils.findRequiredViewAsType(view, R.id.exo, "field 'followButton'", FollowButton.class);
        notificationRelationViewHolder.videoNum = Utils.findRequiredViewAsType(view, R.id.g7d, "field 'videoNum'", TextView.class);
        notificationRelationViewHolder.followerNum = Utils.findRequiredViewAsType(view, R.id.g7c, "field 'followerNum'", TextView.class);
        notificationRelationViewHolder.userSocialRelationTv = Utils.findRequiredViewAsType(view, R.id.bkb, "field 'userSocialRelationTv'", MentionTextView.class);
        notificationRelationViewHolder.signatureDesc = Utils.findRequiredViewAsType(view, R.id.ek0, "field 'signatureDesc'", TextView.class);
        // The patterns are read once from the row's own context, so they follow that context's
        // configuration at bind time.
        Resources resources = view.getContext().getResources();
        notificationRelationViewHolder.phoneFriendPattern = resources.getString(R.string.k6r);
        notificationRelationViewHolder.weiboFriendPattern = resources.getString(R.string.ly7);
        notificationRelationViewHolder.followContentPattern = resources.getString(R.string.jci);
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: it is nulled first, so a second unbind takes the
        // throwing path below.
        NotificationRelationViewHolder notificationRelationViewHolder = this.target;
        if (notificationRelationViewHolder != null) {
            this.target = null;
            notificationRelationViewHolder.headView = null;
            notificationRelationViewHolder.contentView = null;
            notificationRelationViewHolder.contentViewTime = null;
            notificationRelationViewHolder.followButton = null;
            notificationRelationViewHolder.videoNum = null;
            notificationRelationViewHolder.followerNum = null;
            notificationRelationViewHolder.userSocialRelationTv = null;
            notificationRelationViewHolder.signatureDesc = null;
            // Each listener is removed before its view reference is dropped, so the view no longer
            // holds an anonymous listener that captures the holder.
            this.viewHead.setOnClickListener(null);
            this.viewHead = null;
            this.viewContent.setOnClickListener(null);
            this.viewContent = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
