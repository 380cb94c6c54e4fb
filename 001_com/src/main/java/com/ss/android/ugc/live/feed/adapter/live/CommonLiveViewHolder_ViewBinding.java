/*
 * Binds the child views of a live-room feed item to fields of CommonLiveViewHolder and later
 * clears them. The constructor finds each required child by id, checks its type, assigns it to the
 * holder and also loads one string resource. unbind releases those view references and may run
 * only once per instance.
 */
package com.ss.android.ugc.live.feed.adapter.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.R;

public class CommonLiveViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. The constructor sets it and unbind nulls it, which is how unbind detects
     * a second call.
     */
    private CommonLiveViewHolder viewHolder;

    public CommonLiveViewHolder_ViewBinding(CommonLiveViewHolder commonLiveViewHolder, View view) {
        this.viewHolder = commonLiveViewHolder;
        // A required lookup throws an exception naming the field if the id is missing from the
        // view tree. The typed variant also throws if the view is not of the given class, so a
        // layout mismatch fails at bind time rather than on first use.
        commonLiveViewHolder.mTitleView = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleView'", TextView.class);
        commonLiveViewHolder.mLiveCoverView = Utils.findRequiredViewAsType(view, com.ss.android.ugc.boom.R.id.fin, "field 'mLiveCoverView'", HSImageView.class);
        commonLiveViewHolder.mRoomLabelView = Utils.findRequiredViewAsType(view, com.ss.android.ugc.boom.R.id.fka, "field 'mRoomLabelView'", HSImageView.class);
        commonLiveViewHolder.mRedEnvelopeView = Utils.findRequiredView(view, com.ss.android.ugc.boom.R.id.g6z, "field 'mRedEnvelopeView'");
        commonLiveViewHolder.mAudienceCountView = Utils.findRequiredViewAsType(view, com.ss.android.ugc.boom.R.id.e5_, "field 'mAudienceCountView'", TextView.class);
        commonLiveViewHolder.mLocateIconView = Utils.findRequiredView(view, com.ss.android.ugc.boom.R.id.fcc, "field 'mLocateIconView'");
        commonLiveViewHolder.mLocateView = Utils.findRequiredViewAsType(view, com.ss.android.ugc.boom.R.id.fnn, "field 'mLocateView'", TextView.class);
        commonLiveViewHolder.mLiveTypeView = Utils.findRequiredViewAsType(view, com.ss.android.ugc.boom.R.id.fkn, "field 'mLiveTypeView'", ImageView.class);
        commonLiveViewHolder.mStateView = Utils.findRequiredViewAsType(view, com.ss.android.ugc.boom.R.id.fkc, "field 'mStateView'", TextView.class);
        commonLiveViewHolder.mPeopleView = Utils.findRequiredView(view, com.ss.android.ugc.boom.R.id.fj_, "field 'mPeopleView'");
        // This is a plain string read from the context's resources, not a view, so unbind does not
        // reset it.
        commonLiveViewHolder.mMars = view.getContext().getResources().getString(com.ss.android.ugc.boom.R.string.jvv);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CommonLiveViewHolder commonLiveViewHolder = this.viewHolder;
        if (commonLiveViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        commonLiveViewHolder.mTitleView = null;
        commonLiveViewHolder.mLiveCoverView = null;
        commonLiveViewHolder.mRoomLabelView = null;
        commonLiveViewHolder.mRedEnvelopeView = null;
        commonLiveViewHolder.mAudienceCountView = null;
        commonLiveViewHolder.mLocateIconView = null;
        commonLiveViewHolder.mLocateView = null;
        commonLiveViewHolder.mLiveTypeView = null;
        commonLiveViewHolder.mStateView = null;
        commonLiveViewHolder.mPeopleView = null;
    }
}
