/*
 * ButterKnife-style binder that copies the views of one comment cell out of a source view into
 * fields of a CommuCellCommentViewUnit and wires the thumb-up container's clicks to the unit. The
 * constructor does all lookups at once and fails fast if a required id is absent. unbind()
 * reverses this: it nulls every bound field, detaches the click listener, and can be called only
 * once.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.widget.VHeadView;

public class CommuCellCommentViewUnit_ViewBinding implements Unbinder {
    /**
     * Bound unit; set to null by unbind(), which is how a second unbind() is detected.
     */
    private CommuCellCommentViewUnit target;
    /**
     * Kept only so unbind() can remove the click listener it installed on this view.
     */
    private View thumbUpContainerView;

    public CommuCellCommentViewUnit_ViewBinding(final CommuCellCommentViewUnit target, View source) {
        this.target = target;
        target.avatar = Utils.findRequiredViewAsType(source, R.id.h29, "field 'avatar'", VHeadView.class);
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.h34, "field 'userNameText'", TextView.class);
        target.commentContentText = Utils.findRequiredViewAsType(source, R.id.ei7, "field 'commentContentText'", MentionTextView.class);
        target.diggView = Utils.findRequiredViewAsType(source, R.id.eoe, "field 'diggView'", TextView.class);
        target.thumbUpAnim = Utils.findRequiredViewAsType(source, R.id.gn5, "field 'thumbUpAnim'", LottieAnimationView.class);
        // One lookup serves both the field and the click handler, so the view is found first and
        // then cast separately.
        View view = Utils.findRequiredView(source, R.id.gn6, "field 'thumbUpContainer' and method 'onClickThumbUp'");
        target.thumbUpContainer = Utils.castView(view, R.id.gn6, "field 'thumbUpContainer'", LinearLayout.class);
        thumbUpContainerView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do
        // not call onClickThumbUp repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickThumbUp(v);
            }
        });
        target.hotCommentIv = Utils.findRequiredView(source, R.id.f6s, "field 'hotCommentIv'");
        target.layoutView = Utils.findRequiredView(source, R.id.ej7, "field 'layoutView'");
    }

    @Override
    public void unbind() {
        CommuCellCommentViewUnit target = this.target;
        // Guards against double unbinding; the second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.userNameText = null;
        target.commentContentText = null;
        target.diggView = null;
        target.thumbUpAnim = null;
        target.thumbUpContainer = null;
        target.hotCommentIv = null;
        target.layoutView = null;

        // Clearing the listener drops the anonymous class's reference to the unit, so the view no
        // longer keeps the unit alive.
        thumbUpContainerView.setOnClickListener(null);
        thumbUpContainerView = null;
    }
}
