/*
 * Fills and clears the holder's single text field. findRequiredViewAsType throws if the view is
 * missing or is not a TextView, and a second unbind throws.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class NotificationNewOrReadViewHolder_ViewBinding implements Unbinder {
    private NotificationNewOrReadViewHolder target;

    public NotificationNewOrReadViewHolder_ViewBinding(NotificationNewOrReadViewHolder target, View source) {
        this.target = target;

        target.mText = Utils.findRequiredViewAsType(source, R.id.fv6, "field 'mText'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationNewOrReadViewHolder target = this.target;
        // Guards against unbinding twice before the field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mText = null;
    }
}
