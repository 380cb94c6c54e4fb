/*
 * Binds a GossipNewCommentViewHolder. After the base binder runs, bind fills the content text, the
 * comment text, the cover image and the playGlobalDark view, and routes cover clicks to
 * onCoverClick. It then reads three strings from the resources of the finder's context. unbind
 * runs the base unbind, then nulls the four view fields in the same order.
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

public class GossipNewCommentViewHolder$$ViewBinder<T extends GossipNewCommentViewHolder> extends BasicGossipViewHolder$$ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        // When PatchProxy reports a patch, it runs with the same arguments and the return skips
        // the normal binding.
        if (PatchProxy.isSupport(new Object[]{finder, t, obj}, this, changeQuickRedirect, false, 12835, new Class[]{ButterKnife.Finder.class, GossipNewCommentViewHolder.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, t, obj}, this, changeQuickRedirect, false, 12835, new Class[]{ButterKnife.Finder.class, GossipNewCommentViewHolder.class, Object.class}, Void.TYPE);
            return;
        }
        super.bind(finder, t, obj);
        t.contentView = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.content_text, "field 'contentView'"), R.id.content_text, "field 'contentView'");
        // The comment text here comes from the comment_content id, not contentText_sec as in the
        // older comment holder, so the layout must contain that id.
        t.commentContent = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.comment_content, "field 'commentContent'"), R.id.comment_content, "field 'commentContent'");
        View view = (View) finder.findRequiredView(obj, R.id.image, "field 'coverView' and method 'onCoverClick'");
        t.coverView = (SimpleDraweeView) finder.castView(view, R.id.image, "field 'coverView'");
        // The listener captures the final t and calls its onCoverClick. The debouncing base drops
        // extra clicks until it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12837, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 12837, new Class[]{View.class}, Void.TYPE);
                } else {
                    t.onCoverClick();
                }
            }
        });
        // This lookup is required too, so a layout without play_global_dark fails at bind time.
        t.playGlobalDark = (View) finder.findRequiredView(obj, R.id.play_global_dark, "field 'playGlobalDark'");
        Resources resources = finder.getContext(obj).getResources();
        t.LIKE_ACTION = resources.getString(R.string.gossip_like_action);
        t.COMMENT_SUFFIX = resources.getString(R.string.gossip_comment_suffix);
        t.VIDEO_SUFFIX = resources.getString(R.string.gossip_video_suffix);
    }

    @Override
    public void unbind(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 12836, new Class[]{GossipNewCommentViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 12836, new Class[]{GossipNewCommentViewHolder.class}, Void.TYPE);
            return;
        }
        // Base views are released first; the strings keep their values.
        super.unbind(t);
        t.contentView = null;
        t.commentContent = null;
        t.coverView = null;
        t.playGlobalDark = null;
    }
}
