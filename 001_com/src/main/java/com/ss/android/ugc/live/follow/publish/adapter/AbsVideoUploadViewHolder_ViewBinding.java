/*
 * Connects AbsVideoUploadViewHolder to its item view: the constructor looks up each bound view by
 * id, casts it to the field's type, stores it on the holder and attaches click listeners to five
 * of them. Cover taps go to play, blur and success-area taps both go to dismissBlur, retry goes to
 * retry and delete goes to remove. The five clickable views are kept so that unbind can detach
 * their listeners after clearing the holder's fields; unbind may run only once.
 */
package com.ss.android.ugc.live.follow.publish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.follow.publish.d.ShareIconLayout2;

public class AbsVideoUploadViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind is detected.
     */
    private AbsVideoUploadViewHolder target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View uploadCoverView;
    private View blurView;
    private View successView;
    private View retryView;
    private View deleteView;

    public AbsVideoUploadViewHolder_ViewBinding(final AbsVideoUploadViewHolder target, View source) {
        this.target = target;
        View view;
        // A required lookup fails with this description string if the view is missing, so each id
        // must exist in the layout; castView fails the same way on a type mismatch.
        view = Utils.findRequiredView(source, R.id.h1q, "field 'mUploadCover' and method 'play'");
        target.mUploadCover = Utils.castView(view, R.id.h1q, "field 'mUploadCover'", ImageView.class);
        uploadCoverView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the main thread
        // re-enables it, then forwards the click to the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.play();
            }
        });
        view = Utils.findRequiredView(source, R.id.h63, "field 'mBlur' and method 'dismissBlur'");
        target.mBlur = view;
        blurView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismissBlur();
            }
        });
        target.mUploadingLayout = Utils.findRequiredViewAsType(source, R.id.h1r, "field 'mUploadingLayout'", LinearLayout.class);
        // The success area is wired to dismissBlur, like the blur itself.
        view = Utils.findRequiredView(source, R.id.h1y, "field 'mSuccessLayout' and method 'dismissBlur'");
        target.mSuccessLayout = view;
        successView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismissBlur();
            }
        });
        target.mFailedLayout = Utils.findRequiredViewAsType(source, R.id.h1s, "field 'mFailedLayout'", LinearLayout.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.h1z, "field 'mVideoLayout'", RelativeLayout.class);
        // Views without click handlers are looked up and cast in one step.
        target.mShareIconLayout = Utils.findRequiredViewAsType(source, R.id.h1w, "field 'mShareIconLayout'", ShareIconLayout2.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.gxm, "field 'mProgress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ebt, "field 'mRetry' and method 'retry'");
        target.mRetry = Utils.castView(view, R.id.ebt, "field 'mRetry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
        target.mUploadErrorText = Utils.findRequiredViewAsType(source, R.id.bjc, "field 'mUploadErrorText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ear, "field 'mDelete' and method 'remove'");
        target.mDelete = Utils.castView(view, R.id.ear, "field 'mDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remove();
            }
        });
        target.mShareText = Utils.findRequiredViewAsType(source, R.id.h1x, "field 'mShareText'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.h21, "field 'mAvatar'", VHeadView.class);
        target.mAuthor = Utils.findRequiredViewAsType(source, R.id.h20, "field 'mAuthor'", TextView.class);
        target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.h22, "field 'mVideoTitle'", TextView.class);
        target.mLiveGuide = Utils.findRequiredViewAsType(source, R.id.fjc, "field 'mLiveGuide'", TextView.class);
        // mPromotionView is stored as a plain View, so no cast is needed.
        target.mPromotionView = Utils.findRequiredView(source, R.id.b6h, "field 'mPromotionView'");
    }

    @Override
    public void unbind() {
        AbsVideoUploadViewHolder target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's references to its views.
        target.mUploadCover = null;
        target.mBlur = null;
        target.mUploadingLayout = null;
        target.mSuccessLayout = null;
        target.mFailedLayout = null;
        target.mVideoLayout = null;
        target.mShareIconLayout = null;
        target.mProgress = null;
        target.mRetry = null;
        target.mUploadErrorText = null;
        target.mDelete = null;
        target.mShareText = null;
        target.mAvatar = null;
        target.mAuthor = null;
        target.mVideoTitle = null;
        target.mLiveGuide = null;
        target.mPromotionView = null;

        // Listeners are detached as well, since each one captures the holder.
        uploadCoverView.setOnClickListener(null);
        uploadCoverView = null;
        blurView.setOnClickListener(null);
        blurView = null;
        successView.setOnClickListener(null);
        successView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
