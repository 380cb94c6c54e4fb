/*
 * Connects a DetailTitleBlock to the views inside a given source view, and later cuts those links.
 * The constructor looks up each required view by ID, casts it to the type its field expects and
 * stores it on the target. Five of these views also get a debouncing click listener that forwards
 * to a handler on the target. Those five are also kept in this binding's own fields, so unbind can
 * detach their listeners after the target's fields are cleared. The constructor must run first,
 * and unbind may run only once.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.textview.AlwaysMarqueeTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.detail.friendaction.FriendActionView;
import com.ss.android.ugc.live.promotion.widget.PromoterExposeView;

public class DetailTitleBlock_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind. A null here marks the bindings as
     * already released.
     */
    private DetailTitleBlock target;
    /**
     * Views that received click listeners. They are held here so unbind can remove each listener
     * even after the target's matching field has been nulled.
     */
    private View buryClickView;
    private View closeClickView;
    private View shareClickView;
    private View tipsClickView;
    private View karaokeClickView;

    @Override
    public void unbind() {
        // The target is copied to a local first so the field can be nulled before cleanup. A
        // second call then fails at the null check instead of touching views that were already
        // released.
        DetailTitleBlock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBury = null;
        target.backView = null;
        target.reportView = null;
        target.mFriendActionView = null;
        target.mTipsLayout = null;
        target.mTipsView = null;
        target.mFireIcon = null;
        target.mRecommendTv = null;
        target.mRecommendIconIV = null;
        target.karaokeMusicInfo = null;
        target.mRecommendLayout = null;
        target.karakeMusicInfoContainer = null;
        target.marketActivityImageView = null;
        target.titleLayout = null;
        target.adChoiceContainer = null;
        target.publishTimeTv = null;
        target.followVideoTagTv = null;
        target.topFansLayout = null;
        target.mPromoterExposeView = null;

        // Removing the listeners drops the anonymous classes that capture the target, so the views
        // stop holding a path back to the block.
        buryClickView.setOnClickListener(null);
        buryClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
        tipsClickView.setOnClickListener(null);
        tipsClickView = null;
        karaokeClickView.setOnClickListener(null);
        karaokeClickView = null;
    }

    public DetailTitleBlock_ViewBinding(final DetailTitleBlock target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this description if the ID is absent from
        // source. A layout missing any of these views therefore fails at bind time, not later with
        // a null.
        view = Utils.findRequiredView(source, R.id.eci, "field 'mBury' and method 'onBuryClick'");
        // castView checks the same view against CheckedTextView. The raw view is reused below for
        // the listener.
        target.mBury = Utils.castView(view, R.id.eci, "field 'mBury'", CheckedTextView.class);
        buryClickView = view;
        // The debouncing listener suppresses a rapid repeat click before forwarding to the
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.egu, "field 'backView' and method 'onCloseClick'");
        target.backView = view;
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        // Clicks on the view stored as reportView are forwarded to onShareClick.
        view = Utils.findRequiredView(source, R.id.g7l, "field 'reportView' and method 'onShareClick'");
        target.reportView = view;
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
        // Views with no click handler are looked up and cast in one call.
        target.mFriendActionView = Utils.findRequiredViewAsType(source, R.id.ezk, "field 'mFriendActionView'", FriendActionView.class);
        view = Utils.findRequiredView(source, R.id.gns, "field 'mTipsLayout' and method 'onTipsClick'");
        target.mTipsLayout = Utils.castView(view, R.id.gns, "field 'mTipsLayout'", RelativeLayout.class);
        tipsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTipsClick();
            }
        });
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.gnp, "field 'mTipsView'", TextView.class);
        target.mFireIcon = Utils.findRequiredViewAsType(source, R.id.ew1, "field 'mFireIcon'", ImageView.class);
        target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.g63, "field 'mRecommendTv'", TextView.class);
        target.mRecommendIconIV = Utils.findRequiredViewAsType(source, R.id.g5r, "field 'mRecommendIconIV'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.gwg, "field 'karaokeMusicInfo' and method 'onKSongMusicClick'");
        target.karaokeMusicInfo = Utils.castView(view, R.id.gwg, "field 'karaokeMusicInfo'", AlwaysMarqueeTextView.class);
        karaokeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKSongMusicClick();
            }
        });
        target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.g5s, "field 'mRecommendLayout'", LinearLayout.class);
        target.karakeMusicInfoContainer = Utils.findRequiredViewAsType(source, R.id.fm3, "field 'karakeMusicInfoContainer'", LinearLayout.class);
        target.marketActivityImageView = Utils.findRequiredViewAsType(source, R.id.fpg, "field 'marketActivityImageView'", ImageView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.go7, "field 'titleLayout'", RelativeLayout.class);
        target.adChoiceContainer = Utils.findRequiredViewAsType(source, R.id.gk5, "field 'adChoiceContainer'", ViewGroup.class);
        target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.g2w, "field 'publishTimeTv'", TextView.class);
        target.followVideoTagTv = Utils.findRequiredViewAsType(source, R.id.eyd, "field 'followVideoTagTv'", AutoRTLTextView.class);
        target.topFansLayout = Utils.findRequiredViewAsType(source, R.id.bdo, "field 'topFansLayout'", RelativeLayout.class);
        target.mPromoterExposeView = Utils.findRequiredViewAsType(source, R.id.b6f, "field 'mPromoterExposeView'", PromoterExposeView.class);
    }
}
