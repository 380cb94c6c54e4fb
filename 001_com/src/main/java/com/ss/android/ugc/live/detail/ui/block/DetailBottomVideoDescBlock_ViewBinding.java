/*
 * Binds the description layout and its MentionTextView to DetailBottomVideoDescBlock and reads two
 * dimensions into tailBgRadius and tailTextSize. unbind clears only the two view fields.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionTextView;

public class DetailBottomVideoDescBlock_ViewBinding implements Unbinder {
    private DetailBottomVideoDescBlock target;

    @Override
    public void unbind() {
        DetailBottomVideoDescBlock target = this.target;
        // A second unbind throws because target is already null, and the two dimension values are
        // left as they are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mVideoDescLayout = null;
        target.mVideoDescView = null;
    }

    public DetailBottomVideoDescBlock_ViewBinding(DetailBottomVideoDescBlock target, View source) {
        this.target = target;
        target.mVideoDescLayout =
            Utils.findRequiredViewAsType(source, R.id.h54, "field \'mVideoDescLayout\'",
                LinearLayout.class);
        target.mVideoDescView = Utils.findRequiredViewAsType(source, R.id.h53,
            "field \'mVideoDescView\'", MentionTextView.class);
        // Both values are whole pixels from getDimensionPixelSize, which rounds and keeps any
        // non-zero size at one pixel or more.
        Resources res = source.getContext().getResources();
        target.tailBgRadius =
            res.getDimensionPixelSize(R.dimen.bu8);
        target.tailTextSize =
            res.getDimensionPixelSize(R.dimen.bu9);
    }
}
