/*
 * Looks up the banner holder's required cover view by id when the holder binds and nulls it on
 * unbind; a second unbind throws IllegalStateException because target is cleared the first time.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class CommuFeedBannerViewHolder_ViewBinding implements Unbinder {
    private CommuFeedBannerViewHolder target;

    public CommuFeedBannerViewHolder_ViewBinding(CommuFeedBannerViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is absent or of another type, naming the field
        // in the message.
        target.cover = Utils.findRequiredViewAsType(source, R.id.el2, "field 'cover'", HSImageView.class);
    }

    @Override
    public void unbind() {
        CommuFeedBannerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
    }
}
