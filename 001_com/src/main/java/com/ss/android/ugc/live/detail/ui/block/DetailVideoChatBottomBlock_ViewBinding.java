/*
 * Binds seventeen view fields of a DetailVideoChatBottomBlock to views found by ID under a source
 * view, and clears them again on unbind. Every lookup is required and typed, so a missing ID or a
 * view of the wrong class throws during construction. None of these views gets a listener, so
 * unbind only has to null the fields. The order is: construct once, then unbind at most once.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public final class DetailVideoChatBottomBlock_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Unbind treats null as the sign of a second call and
     * rejects it.
     */
    private DetailVideoChatBottomBlock target;

    @Override
    public void unbind() {
        // The field is nulled before the views, so a repeated unbind throws at once instead of
        // running the cleanup again.
        DetailVideoChatBottomBlock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these releases the block's references to the view hierarchy. Any code in the
        // block that reads these fields afterwards will see null.
        target.userAvatarHS = null;
        target.userNameTV = null;
        target.followTV = null;
        target.flashSendViewGroup = null;
        target.shareTurnLayout = null;
        target.shareTurnIcon = null;
        target.shareTurnNumTV = null;
        target.shareLayout = null;
        target.shareIcon = null;
        target.shareNumTV = null;
        target.commentLayout = null;
        target.commentNumTV = null;
        target.likeAnim = null;
        target.likeLayout = null;
        target.likeNumTV = null;
        target.progressBar = null;
        target.loadingBarAnim = null;
    }

    public DetailVideoChatBottomBlock_ViewBinding(DetailVideoChatBottomBlock target, View source) {
        this.target = target;

        // Each findRequiredViewAsType looks up one ID under source and casts the result to the
        // given class. If either step fails, the quoted description names the field in the
        // exception.
        target.userAvatarHS = Utils.findRequiredViewAsType(source, R.id.h29, "field 'userAvatarHS'", HSImageView.class);
        target.userNameTV = Utils.findRequiredViewAsType(source, R.id.h34, "field 'userNameTV'", AutoRTLTextView.class);
        target.followTV = Utils.findRequiredViewAsType(source, R.id.apb, "field 'followTV'", AutoRTLTextView.class);
        target.flashSendViewGroup = Utils.findRequiredViewAsType(source, R.id.exg, "field 'flashSendViewGroup'", ViewGroup.class);
        target.shareTurnLayout = Utils.findRequiredViewAsType(source, R.id.ba5, "field 'shareTurnLayout'", ViewGroup.class);
        target.shareTurnIcon = Utils.findRequiredViewAsType(source, R.id.ba4, "field 'shareTurnIcon'", HSImageView.class);
        target.shareTurnNumTV = Utils.findRequiredViewAsType(source, R.id.ba6, "field 'shareTurnNumTV'", AutoRTLTextView.class);
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.gf0, "field 'shareLayout'", ViewGroup.class);
        target.shareIcon = Utils.findRequiredViewAsType(source, R.id.ba2, "field 'shareIcon'", HSImageView.class);
        target.shareNumTV = Utils.findRequiredViewAsType(source, R.id.ba3, "field 'shareNumTV'", AutoRTLTextView.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.eih, "field 'commentLayout'", ViewGroup.class);
        target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.eil, "field 'commentNumTV'", AutoRTLTextView.class);
        // likeAnim and loadingBarAnim are bound as LottieAnimationView, so the layout must declare
        // those IDs with that class.
        target.likeAnim = Utils.findRequiredViewAsType(source, R.id.fha, "field 'likeAnim'", LottieAnimationView.class);
        target.likeLayout = Utils.findRequiredViewAsType(source, R.id.fhd, "field 'likeLayout'", ViewGroup.class);
        target.likeNumTV = Utils.findRequiredViewAsType(source, R.id.fhe, "field 'likeNumTV'", AutoRTLTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.h5n, "field 'progressBar'", ProgressBar.class);
        target.loadingBarAnim = Utils.findRequiredViewAsType(source, R.id.h5e, "field 'loadingBarAnim'", LottieAnimationView.class);
    }
}
