/*
 * Wires the publish holder's six views from the item layout and routes taps on the delete and
 * refresh views to delete() and onRefresh(). Both listeners are DebouncingOnClickListener, which
 * ignores further clicks until the main thread resets it, so a fast double tap does not delete or
 * repost twice. The delete and refresh views are kept in fields so unbind can detach their
 * listeners after clearing the holder's references; a second unbind throws IllegalStateException.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.community.widgets.customviews.AnimateHorizontalProgressBar;

public class CommuPublishViewHolder_ViewBinding implements Unbinder {
    private CommuPublishViewHolder target;

    private View deleteView;
    private View refreshView;

    public CommuPublishViewHolder_ViewBinding(final CommuPublishViewHolder target, View source) {
        this.target = target;

        target.preloadImage = Utils.findRequiredViewAsType(source, R.id.g00, "field 'preloadImage'", SimpleDraweeView.class);
        target.publishText = Utils.findRequiredViewAsType(source, R.id.g2u, "field 'publishText'", TextView.class);
        // findRequiredView throws when the id is missing, naming both the field and the click
        // method in the message.
        deleteView = Utils.findRequiredView(source, R.id.emy, "field 'deleteItem' and method 'delete'");
        target.deleteItem = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        refreshView = Utils.findRequiredView(source, R.id.g79, "field 'refreshPublish' and method 'onRefresh'");
        target.refreshPublish = refreshView;
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefresh();
            }
        });
        target.textPic = Utils.findRequiredViewAsType(source, R.id.gmi, "field 'textPic'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.e44, "field 'progressBar'", AnimateHorizontalProgressBar.class);
    }

    @Override
    public void unbind() {
        CommuPublishViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preloadImage = null;
        target.publishText = null;
        target.deleteItem = null;
        target.refreshPublish = null;
        target.textPic = null;
        target.progressBar = null;

        // Listeners are removed so these views no longer call into the released holder.
        deleteView.setOnClickListener(null);
        deleteView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
