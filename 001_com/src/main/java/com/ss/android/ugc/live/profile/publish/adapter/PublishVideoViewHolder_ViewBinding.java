/*
 * ButterKnife binding for PublishVideoViewHolder. The constructor finds nine required views and
 * assigns them to the holder's fields, casting each to ImageView or TextView where a type is
 * given. It sends cover clicks through a debouncing listener to coverClick. unbind reverses this
 * once, nulling every field and the cover listener; a second call throws IllegalStateException.
 */
package com.ss.android.ugc.live.profile.publish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class PublishVideoViewHolder_ViewBinding implements Unbinder {
    private PublishVideoViewHolder target;

    private View videoCoverView;

    public PublishVideoViewHolder_ViewBinding(final PublishVideoViewHolder target, View source) {
        this.target = target;

        View view;
        // The same view is both a bound field and the click source, so it is found once and then
        // cast separately.
        view = Utils.findRequiredView(source, R.id.h4t, "field 'mVideoCoverView' and method 'coverClick'");
        target.mVideoCoverView = Utils.castView(view, R.id.h4t, "field 'mVideoCoverView'", ImageView.class);
        videoCoverView = view;
        // DebouncingOnClickListener calls doClick only for clicks it does not suppress, and the
        // holder's coverClick handles the click itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.coverClick();
            }
        });
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.gzj, "field 'mTipsView'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.h01, "field 'mTitleView'", TextView.class);
        target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.eiy, "field 'mCommentCount'", TextView.class);
        // mPinView is kept as a plain View, so no cast check applies to it.
        target.mPinView = Utils.findRequiredView(source, R.id.h00, "field 'mPinView'");
        target.mPlayCount = Utils.findRequiredViewAsType(source, R.id.g0c, "field 'mPlayCount'", TextView.class);
        target.mPrivateTitleTv = Utils.findRequiredViewAsType(source, R.id.g1p, "field 'mPrivateTitleTv'", TextView.class);
        target.circleVideoTag = Utils.findRequiredViewAsType(source, R.id.awx, "field 'circleVideoTag'", ImageView.class);
        target.mPrivateIcon = Utils.findRequiredViewAsType(source, R.id.b66, "field 'mPrivateIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        PublishVideoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoCoverView = null;
        target.mTipsView = null;
        target.mTitleView = null;
        target.mCommentCount = null;
        target.mPinView = null;
        target.mPlayCount = null;
        target.mPrivateTitleTv = null;
        target.circleVideoTag = null;
        target.mPrivateIcon = null;

        // Clearing the listener releases the anonymous listener's hold on the final target
        // reference.
        videoCoverView.setOnClickListener(null);
        videoCoverView = null;
    }
}
