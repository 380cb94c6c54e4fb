/*
 * Wires a GossipCommentViewHolder to its layout. bind first lets the base binder fill the
 * inherited fields. It then looks up the content text, the second comment text and the cover
 * image, casts each one to its field type and hooks the cover to onCoverClick. Last, it reads
 * three strings from the resources of the finder's context. unbind runs the base unbind first,
 * then nulls the three view fields, while the strings stay set.
 */
package com.ss.android.ugc.live.gossip.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class GossipCommentViewHolder$$ViewBinder<T extends GossipCommentViewHolder> extends BasicGossipViewHolder$$ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        // Robust's PatchProxy: when isSupport reports a patch for this method, accessDispatch runs
        // it with the same arguments, and the return skips the normal binding.
        if (PatchProxy.isSupport(new Object[]{finder, t, obj}, this, changeQuickRedirect, false, 12805, new Class[]{ButterKnife.Finder.class, GossipCommentViewHolder.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, t, obj}, this, changeQuickRedirect, false, 12805, new Class[]{ButterKnife.Finder.class, GossipCommentViewHolder.class, Object.class}, Void.TYPE);
            return;
        }
        super.bind(finder, t, obj);
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout, and castView does the same when the view has the wrong type.
        View view = (View) finder.findRequiredView(obj, R.id.content_text, "field 'contentView'");
        t.contentView = (TextView) finder.castView(view, R.id.content_text, "field 'contentView'");
        View view2 = (View) finder.findRequiredView(obj, R.id.contentText_sec, "field 'commentContent'");
        t.commentContent = (TextView) finder.castView(view2, R.id.contentText_sec, "field 'commentContent'");
        view = (View) finder.findRequiredView(obj, R.id.image, "field 'coverView' and method 'onCoverClick'");
        t.coverView = (SimpleDraweeView) finder.castView(view, R.id.image, "field 'coverView'");
        // The anonymous listener captures t, which is why t is final, so each cover click calls
        // onCoverClick on the holder bound here. The debouncing base drops clicks until it
        // re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12807, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 12807, new Class[]{View.class}, Void.TYPE);
                } else {
                    t.onCoverClick();
                }
            }
        });
        Resources resources = finder.getContext(obj).getResources();
        t.LIKE_ACTION = resources.getString(R.string.gossip_like_action);
        t.COMMENT_SUFFIX = resources.getString(R.string.gossip_comment_suffix);
        t.VIDEO_SUFFIX = resources.getString(R.string.gossip_video_suffix);
    }

    @Override
    public void unbind(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 12806, new Class[]{GossipCommentViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 12806, new Class[]{GossipCommentViewHolder.class}, Void.TYPE);
            return;
        }
        super.unbind(t);
        // Only the views are released; LIKE_ACTION, COMMENT_SUFFIX and VIDEO_SUFFIX keep their
        // values.
        t.contentView = null;
        t.commentContent = null;
        t.coverView = null;
    }
}
