/*
 * ButterKnife binding for CommuProfileEntryViewHolder. The constructor looks up each of the seven
 * view fields in source by id and casts it to the field's type, and unbind clears them all.
 */
package com.ss.android.ugc.live.profile.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class CommuProfileEntryViewHolder_ViewBinding implements Unbinder {
    private CommuProfileEntryViewHolder target;

    public CommuProfileEntryViewHolder_ViewBinding(CommuProfileEntryViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when a view is missing or has
        // another type, so the layout must contain every one of these ids.
        target.mHSImageView = Utils.findRequiredViewAsType(source, R.id.elb, "field 'mHSImageView'", HSImageView.class);
        target.entranceTitle = Utils.findRequiredViewAsType(source, R.id.all, "field 'entranceTitle'", TextView.class);
        target.circleInfo = Utils.findRequiredViewAsType(source, R.id.az6, "field 'circleInfo'", LinearLayout.class);
        target.circlePictureTag = Utils.findRequiredViewAsType(source, R.id.aww, "field 'circlePictureTag'", ImageView.class);
        target.cicleDescription = Utils.findRequiredViewAsType(source, R.id.bg5, "field 'cicleDescription'", TextView.class);
        target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.bip, "field 'mLikeCount'", TextView.class);
        target.mPlayCount = Utils.findRequiredViewAsType(source, R.id.biq, "field 'mPlayCount'", TextView.class);
    }

    @Override
    public void unbind() {
        CommuProfileEntryViewHolder target = this.target;
        // A second unbind throws. target is nulled first, so the binding keeps no reference to the
        // holder afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the holder drop its references to the views.
        target.mHSImageView = null;
        target.entranceTitle = null;
        target.circleInfo = null;
        target.circlePictureTag = null;
        target.cicleDescription = null;
        target.mLikeCount = null;
        target.mPlayCount = null;
    }
}
