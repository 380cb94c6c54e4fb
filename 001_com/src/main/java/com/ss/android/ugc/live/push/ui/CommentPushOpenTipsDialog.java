/*
 * Push-permission prompt shown from the comment flow. It takes its statement and confirm-button
 * text from a remote setting instead of the tips string. It logs clicks with a fixed "comment"
 * position instead of the position field. The open button sends the user to this app's system
 * details page and the cancel button dismisses and records a rejection, while the inherited
 * onResume closes the prompt once notifications are on.
 */
package com.ss.android.ugc.live.push.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.push.PushDialogController;
import com.ss.android.ugc.live.push.PushStatementInfo;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class CommentPushOpenTipsDialog extends PushOpenTipsDialog {
    @Override
    protected void showTips() {
        PushStatementInfo statementInfo = SettingKeys2.COMMENT_PUSH_GUIDE_TEXT.getValue();
        // With no configured text, both labels keep the text of the inflated layout; the tips
        // string is not applied because super.showTips is not called.
        if (statementInfo != null) {
            this.mPushOpenTips.setText(statementInfo.getStatementText());
            this.mPushOpen.setText(statementInfo.getConfirmText());
        }
    }

    @Override
    @OnClick({2131497861, 2131497862})
    public void deal(View view) {
        // Only two bound views reach here: gxt is the cancel action and gxu is the open action;
        // any other id does nothing.
        if (view.getId() != R.id.gxt) {
            if (view.getId() == R.id.gxu && getActivity() != null) {
                try {
                    // Opens the system application-details screen for this package; the dialog
                    // stays open so the inherited onResume can dismiss it after the user returns
                    // with notifications enabled.
                    startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getActivity().getPackageName(), null)));
                } catch (Exception e) {
                    // If the settings screen cannot be started, the prompt is closed instead; the
                    // open events below are logged either way.
                    dismiss();
                }
                EventLogger.onEventV3("push_cue_popup_open", null);
                V3Utils.newEvent().put("position", "comment").putActionType("confirm").submit("push_popup_click");
            }
        } else {
            // Dismissal failures are swallowed, so the rejection count and cancel events are still
            // recorded.
            CommentPushDialogUtils.dismissQuietly(getDialog());
            if (getActivity() != null) {
                PushDialogController.updateRejectedTimes(getActivity());
                EventLogger.onEvent(getActivity(), "push_cue_popup", "cancel");
                EventLogger.onEventV3("push_cue_popup_cancel", null);
                V3Utils.newEvent().put("position", "comment").putActionType("cancel").submit("push_popup_click");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = CommentPushDialogUtils.createInflater(getContext()).inflate(R.layout.hgr, container, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, height of the content.
        getDialog().getWindow().setLayout(-1, -2);
        // 1 is Window.FEATURE_NO_TITLE, so the dialog shows no title bar.
        getDialog().requestWindowFeature(1);
        getDialog().setCanceledOnTouchOutside(true);
        // Binding must come before showTips, because showTips writes to mPushOpenTips and
        // mPushOpen.
        ButterKnife.bind(this, rootView);
        showTips();
        return rootView;
    }
}
