/*
 * Connects the visit holder's fields, click handlers and resources to the row layout, and undoes
 * this on unbind. The constructor finds each required id, casts it, and installs ButterKnife
 * debouncing listeners on the avatar, content, source and cover views that forward to the holder's
 * handlers. It also reads the avatar size and a string from resources. unbind may run only once:
 * it clears the view fields and detaches the four listeners, but leaves the resource values in
 * place.
 */
package com.ss.android.ugc.live.notice.ui;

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

public class NotificationVisitViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; unbind uses that null to detect a second call.
     */
    private NotificationVisitViewHolder target;

    /**
     * These references exist only so that unbind can detach the listeners on these four views.
     */
    private View viewHead;
    private View viewContent;
    private View viewSourceContent;
    private View viewCover;

    public NotificationVisitViewHolder_ViewBinding(final NotificationVisitViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.f4q, "field 'headView' and method 'onClickHead'");
        target.headView = Utils.castView(view, R.id.f4q, "field 'headView'", LiveHeadView.class);
        viewHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHead();
            }
        });
        // The content view and the source view both forward to onContentClicked. The holder's
        // ClickGuard covers both ids.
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
        view = Utils.findRequiredView(source, R.id.ek8, "field 'sourceContent' and method 'onContentClicked'");
        target.sourceContent = Utils.castView(view, R.id.ek8, "field 'sourceContent'", TextView.class);
        viewSourceContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContentClicked();
            }
        });
        // Here the cover image itself takes the click and forwards to onCoverClicked.
        view = Utils.findRequiredView(source, R.id.f86, "field 'coverView' and method 'onCoverClicked'");
        target.coverView = Utils.castView(view, R.id.f86, "field 'coverView'", ImageView.class);
        viewCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoverClicked();
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ejx, "field 'contentLayout'", RelativeLayout.class);
        // Resources are read once, when the binding is built. getDimensionPixelSize rounds the
        // dimension to whole pixels, so size is an integer pixel count.
        Resources res = source.getContext().getResources();
        target.size = res.getDimensionPixelSize(R.dimen.bkq);
        target.accessYou = res.getString(R.string.ijk);
    }

    @Override
    public void unbind() {
        NotificationVisitViewHolder target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
        target.contentView = null;
        target.contentViewTime = null;
        target.sourceContent = null;
        target.coverView = null;
        target.contentLayout = null;

        // Detaching the listeners stops these views from calling into a holder whose view fields
        // are now null.
        viewHead.setOnClickListener(null);
        viewHead = null;
        viewContent.setOnClickListener(null);
        viewContent = null;
        viewSourceContent.setOnClickListener(null);
        viewSourceContent = null;
        viewCover.setOnClickListener(null);
        viewCover = null;
    }
}
