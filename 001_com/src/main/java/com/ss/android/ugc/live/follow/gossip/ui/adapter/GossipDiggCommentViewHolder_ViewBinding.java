/*
 * Binds the like-comment row's four views on top of the base binding, and sends comment text and
 * cover taps to the holder's handlers through debouncing listeners. The base constructor runs
 * first, so the avatar and time views are set before these. unbind releases this class's fields
 * and listeners and then calls super.unbind for the base ones. The thumb view is cast to
 * SquareTextView to match the holder's field type.
 */
package com.ss.android.ugc.live.follow.gossip.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.moment.widget.SquareTextView;

public class GossipDiggCommentViewHolder_ViewBinding extends BaseGossipViewHolder_ViewBinding {
    private GossipDiggCommentViewHolder target;
    private View commentClickView;
    private View coverClickView;

    public GossipDiggCommentViewHolder_ViewBinding(final GossipDiggCommentViewHolder target, View source) {
        super(target, source);
        this.target = target;
        target.contentView = Utils.findRequiredViewAsType(source, R.id.ek7, "field 'contentView'", AutoRTLTextView.class);
        // The same View serves as the commentContent field and as the click source, and it is kept
        // in commentClickView so that unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.ei7, "field 'commentContent' and method 'onCommentContentClick'");
        target.commentContent = Utils.castView(view, R.id.ei7, "field 'commentContent'", TextView.class);
        this.commentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onCommentContentClick();
            }
        });
        // The cover is bound the same way and is kept in coverClickView for unbind.
        View view1 = Utils.findRequiredView(source, R.id.f86, "field 'coverView' and method 'onCoverClick'");
        target.coverView = Utils.castView(view1, R.id.f86, "field 'coverView'", ImageView.class);
        this.coverClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onCoverClick();
            }
        });
        target.thumbTextView = Utils.findRequiredViewAsType(source, R.id.gn4, "field 'thumbTextView'", SquareTextView.class);
    }

    @Override
    public void unbind() {
        GossipDiggCommentViewHolder target = this.target;
        // Only one unbind is allowed; a repeat throws before any field is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.contentView = null;
        target.commentContent = null;
        target.coverView = null;
        target.thumbTextView = null;
        this.commentClickView.setOnClickListener(null);
        this.commentClickView = null;
        this.coverClickView.setOnClickListener(null);
        this.coverClickView = null;
        // Base fields are cleared after this class's own fields.
        super.unbind();
    }
}
