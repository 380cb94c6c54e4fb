/*
 * Shows a single hint line whose whole item view is a TextView; binding true sets the hint string,
 * binding false leaves the text untouched.
 */
package com.ss.android.ugc.live.follower.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;

public class FollowerHintViewHolder extends BaseViewHolder2<Boolean> {

    TextView hintView;

    public static FollowerHintViewHolder genHolder(ViewGroup parent) {
        LayoutInflater inflater = FollowerHintInflater.createInflater(parent.getContext());
        View view = inflater.inflate(R.layout.hpd, parent, false);
        return new FollowerHintViewHolder(view);
    }

    public FollowerHintViewHolder(View itemView) {
        super(itemView);
        hintView = (TextView) itemView;
    }

    @Override
    public void bind(Boolean data, int pos) {
        // On false the view keeps the text from the layout or from an earlier bind of this reused
        // holder.
        if (data) {
            hintView.setText(ResourceUtils.getString(R.string.k4z));
        }
    }
}
