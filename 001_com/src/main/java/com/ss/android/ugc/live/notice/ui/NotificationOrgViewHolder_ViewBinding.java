/*
 * Connects an inflated organisation notification row to the fields and click handlers of
 * NotificationOrgViewHolder. The constructor resolves each view by id and forwards clicks on the
 * head view and the see-more button to onClickHead and joinOrg. It keeps those two views so unbind
 * can detach their listeners, and unbind may run only once per binding.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;

public class NotificationOrgViewHolder_ViewBinding implements Unbinder {
    private NotificationOrgViewHolder target;
    /**
     * Held only so unbind can remove the listener set on this view; the holder's own field is
     * cleared separately.
     */
    private View viewHead;
    private View viewSeeMore;

    public NotificationOrgViewHolder_ViewBinding(NotificationOrgViewHolder notificationOrgViewHolder, View view) {
        this.target = notificationOrgViewHolder;
        // findRequiredView throws with this description in its message when the id is absent, so a
        // layout lacking the view fails here at bind time rather than on first use.
        View headView = Utils.findRequiredView(view, R.id.f4q, "field 'mHeadView' and method 'onClickHead'");
        notificationOrgViewHolder.mHeadView = Utils.castView(headView, R.id.f4q, "field 'mHeadView'", LiveHeadView.class);
        this.viewHead = headView;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread.
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                notificationOrgViewHolder.onClickHead();
            }
        });
        notificationOrgViewHolder.contentView = Utils.findRequiredViewAsType(view, R.id.ek7, "field 'contentView'", TextView.class);
        notificationOrgViewHolder.contentViewTime = Utils.findRequiredViewAsType(view, R.id.ek_, "field 'contentViewTime'", TextView.class);
        notificationOrgViewHolder.contentViewSec = Utils.findRequiredViewAsType(view, R.id.ek8, "field 'contentViewSec'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.gc7, "field 'seeMoreBtn' and method 'joinOrg'");
        notificationOrgViewHolder.seeMoreBtn = Utils.castView(findRequiredView, R.id.gc7, "field 'seeMoreBtn'", TextView.class);
        this.viewSeeMore = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                notificationOrgViewHolder.joinOrg();
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: it is nulled first, so a second unbind takes the
        // throwing path below.
        NotificationOrgViewHolder notificationOrgViewHolder = this.target;
        if (notificationOrgViewHolder != null) {
            this.target = null;
            notificationOrgViewHolder.mHeadView = null;
            notificationOrgViewHolder.contentView = null;
            notificationOrgViewHolder.contentViewTime = null;
            notificationOrgViewHolder.contentViewSec = null;
            notificationOrgViewHolder.seeMoreBtn = null;
            // Each listener is removed before its view reference is dropped, so the view stops
            // holding an anonymous listener that captures the holder.
            this.viewHead.setOnClickListener(null);
            this.viewHead = null;
            this.viewSeeMore.setOnClickListener(null);
            this.viewSeeMore = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
