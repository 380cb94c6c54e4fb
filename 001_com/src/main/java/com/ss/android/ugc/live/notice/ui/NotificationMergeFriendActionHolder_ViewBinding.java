/*
 * Binds NotificationMergeFriendActionHolder's fields to its views. thumbLayout is the only view
 * that gets a click listener; it forwards debounced taps to onCoverClicked. The constructor also
 * resolves the two strings and one dimension. unbind() nulls every view field, detaches that one
 * listener and throws if it is called twice.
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

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.moment.widget.SquareTextView;

public class NotificationMergeFriendActionHolder_ViewBinding implements Unbinder {
    private NotificationMergeFriendActionHolder holder;
    /**
     * Kept so unbind() can remove the thumbnail listener after the holder's fields are cleared.
     */
    private View viewClickThumb;

    @Override
    public void unbind() {
        NotificationMergeFriendActionHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a second unbind() throws instead of clearing fields again.
        this.holder = null;

        target.contentTitle = null;
        target.contentTime = null;
        target.contentDesc = null;
        target.thumbLayout = null;
        target.thumbText = null;
        target.coverView = null;

        // Detaching the listener drops the anonymous class's reference to the holder.
        viewClickThumb.setOnClickListener(null);
        viewClickThumb = null;

    }

    public NotificationMergeFriendActionHolder_ViewBinding(final NotificationMergeFriendActionHolder target, View source) {
        this.holder = target;

        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.eka, "field 'contentTitle'", AutoRTLTextView.class);
        target.contentTime = Utils.findRequiredViewAsType(source, R.id.ek_, "field 'contentTime'", TextView.class);
        target.contentDesc = Utils.findRequiredViewAsType(source, R.id.ek0, "field 'contentDesc'", TextView.class);
        // Missing views make findRequiredView throw, naming the field and method in its message.
        View view = Utils.findRequiredView(source, R.id.gn3, "field 'thumbLayout' and method 'onCoverClicked'");
        target.thumbLayout = Utils.castView(view, R.id.gn3, "field 'thumbLayout'", RelativeLayout.class);
        viewClickThumb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCoverClicked();
            }
        });
        target.thumbText = Utils.findRequiredViewAsType(source, R.id.gn4, "field 'thumbText'", SquareTextView.class);
        target.coverView = Utils.findRequiredViewAsType(source, R.id.f86, "field 'coverView'", ImageView.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        // getDimensionPixelSize converts the dimension to whole pixels, rounding the scaled value.
        target.size = resources.getDimensionPixelSize(R.dimen.bkq);
        target.mergeTitle = resources.getString(R.string.im4);
        target.listTitle = resources.getString(R.string.jd9);
    }
}
