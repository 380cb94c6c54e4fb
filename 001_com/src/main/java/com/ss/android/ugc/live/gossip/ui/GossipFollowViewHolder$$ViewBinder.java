/*
 * Binds a GossipFollowViewHolder. After the base binder runs, bind finds the contentText view,
 * casts it to LineSpaceTextView, and reads the follow, DUNHAO_MARK and AND_MARK strings from the
 * resources of the finder's context. unbind runs the base unbind, then nulls only contentView.
 */
package com.ss.android.ugc.live.gossip.ui;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.notification.linespacingtext.LineSpaceTextView;

public class GossipFollowViewHolder$$ViewBinder<T extends GossipFollowViewHolder> extends BasicGossipViewHolder$$ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        // When PatchProxy reports a patch, it runs instead and the return skips the binding below.
        if (PatchProxy.isSupport(new Object[]{finder, t, obj}, this, changeQuickRedirect, false, 12830, new Class[]{ButterKnife.Finder.class, GossipFollowViewHolder.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, t, obj}, this, changeQuickRedirect, false, 12830, new Class[]{ButterKnife.Finder.class, GossipFollowViewHolder.class, Object.class}, Void.TYPE);
            return;
        }
        super.bind(finder, t, obj);
        // A missing id or a view of the wrong type fails with an error naming 'contentView'.
        t.contentView = (LineSpaceTextView) finder.castView((View) finder.findRequiredView(obj, R.id.contentText, "field 'contentView'"), R.id.contentText, "field 'contentView'");
        Resources resources = finder.getContext(obj).getResources();
        t.FOLLOW_ACTION = resources.getString(R.string.gossip_follow_action);
        t.DUNHAO_MARK = resources.getString(R.string.gossip_dunhao_mark);
        t.AND_MARK = resources.getString(R.string.gossip_and);
    }

    @Override
    public void unbind(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 12831, new Class[]{GossipFollowViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 12831, new Class[]{GossipFollowViewHolder.class}, Void.TYPE);
            return;
        }
        super.unbind(t);
        // The three strings stay set; only the view reference is dropped.
        t.contentView = null;
    }
}
