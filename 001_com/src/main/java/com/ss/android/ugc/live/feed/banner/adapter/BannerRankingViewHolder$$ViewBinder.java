/*
 * Fills the views of a BannerRankingViewHolder from its inflated layout as the ButterKnife binder
 * for that class, and clears them again. bind looks up the icon, the title and three avatar views
 * by id and assigns them to the holder's package-visible fields. unbind sets the same fields back
 * to null.
 */
package com.ss.android.ugc.live.feed.banner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class BannerRankingViewHolder$$ViewBinder<T extends BannerRankingViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * PatchProxy reads this static hook to decide whether a loaded patch replaces a method body;
     * while no patch applies, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 12250, new Class[]{ButterKnife.Finder.class, BannerRankingViewHolder.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 12250, new Class[]{ButterKnife.Finder.class, BannerRankingViewHolder.class, Object.class}, Void.TYPE);
            return;
        }
        View view;
        view = (View) finder.findRequiredView(source, R.id.rank_icon, "field 'iconView'");
        target.iconView = finder.castView(view, R.id.rank_icon, "field 'iconView'");
        view = (View) finder.findRequiredView(source, R.id.rank_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.rank_title, "field 'titleView'");
        // The list keeps the order avatar_0, avatar_1, avatar_2, and the holder relies on it to
        // give slot 0 the first border. Each lookup is required, so a layout that lacks any of the
        // three ids fails here.
        target.avatars = ButterKnife.Finder.listOf(finder.<SimpleDraweeView>findRequiredView(source, R.id.avatar_0, "field 'avatars'"), finder.<SimpleDraweeView>findRequiredView(source, R.id.avatar_1, "field 'avatars'"), finder.<SimpleDraweeView>findRequiredView(source, R.id.avatar_2, "field 'avatars'"));
    }

    @Override
    public void unbind(T target) {
        target.iconView = null;
        target.titleView = null;
        target.avatars = null;
    }
}
