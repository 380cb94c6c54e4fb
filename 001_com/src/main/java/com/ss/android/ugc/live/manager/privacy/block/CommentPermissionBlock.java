/*
 * Shows a titled row with the user's comment permission and opens CommentPermissionActivity when
 * its description view is clicked; the view binding routes that click to onClickDesc.
 * onViewCreated binds the views and limits the value label to one ellipsized line of fixed width.
 * It then shows the current user's permission and updates it on every user change event.
 * getCommentPermissionText turns the user's comment restriction code into a string resource id for
 * that label.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.manager.privacy.CommentPermissionActivity;
import com.ss.android.ugc.live.widget.RedDotTextView;

import javax.inject.Inject;

public class CommentPermissionBlock extends InjectableBlock2 {

    @BindView(2131497302) RedDotTextView commentPermissionTitle;
    @BindView(2131497306) TextView currentCommentPermission;
    @Inject IUserCenter userCenter;

    @OnClick(2131497294)
    protected void onClickDesc() {
        startActivity(new Intent(getActivity(), CommentPermissionActivity.class));
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i2c, container, false);
    }

    @Override
    protected void onViewCreated() {
        // Binds the fields and the click listener; every line below dereferences them.
        ButterKnife.bind(this, mView);
        commentPermissionTitle.setText(R.string.lyl);

        // 128 dp converted to pixels for this display. setWidth below fixes the label at exactly
        // this width, so a single line with END truncation ends longer text with an ellipsis.
        int maxWidth = (int) UIUtils.dip2Px(getActivity(), 128);
        currentCommentPermission.setMaxLines(1);
        currentCommentPermission.setEllipsize(TextUtils.TruncateAt.END);
        currentCommentPermission.setWidth(maxWidth);
        currentCommentPermission.setGravity(8388613);
        // Shows the current value immediately; the subscription below handles later changes.
        currentCommentPermission.setText(getCommentPermissionText(userCenter.currentUser()));

        // The second subscribe argument receives any stream error, so the error does not reach
        // RxJava's default error handler.
        register(userCenter.currentUserStateChange()
                .map(userEvent -> userEvent.getUser())
                .subscribe(
                        u -> currentCommentPermission.setText(getCommentPermissionText(u)),
                        DiscardingConsumer.INSTANCE)
        );
    }

    private int getCommentPermissionText(IUser u) {
        int res;
        // default falls through to case 1, so any code other than 2, 3 or 4, such as 0 or 5, shows
        // the same text as code 1.
        switch (u.getCommentRestrict()) {
            default:
            case 1:
                res = R.string.iln;
                break;
            case 2:
                res = R.string.ilr;
                break;
            case 3:
                res = R.string.ilq;
                break;
            case 4:
                res = R.string.ilp;
                break;
        }
        return res;
    }
}
