/*
 * Base dialog asking the user to turn on push notifications. Callers set the tips text, a position
 * tag for analytics and optionally a user list before it is shown. onCreateView inflates the
 * layout, binds the views and calls showTips, which subclasses override. The open button sends the
 * user to this app's system details settings, and onResume dismisses the dialog once notifications
 * are enabled. Cancelling through the button, the back key or an outside touch records a rejection
 * and logs events.
 */
package com.ss.android.ugc.live.push.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog.AppDialogFragment;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.push.PushDialogController;

import java.util.ArrayList;
import java.util.List;

public class PushOpenTipsDialog extends AppDialogFragment {
    @BindView(2131497862)
    TextView mPushOpen;
    @BindView(2131497864)
    TextView mPushOpenTips;
    /**
     * Empty by default, so showTips shows blank text rather than null unless setTips is given
     * null.
     */
    private String tips = "";
    /**
     * This value is sent as the position of push_popup_click events; it is empty unless
     * setPosition is called.
     */
    protected String position = "";
    /**
     * Starts as an empty list; setUserList replaces the reference with the caller's list, which
     * may be null and which subclasses read in showTips.
     */
    protected List<User> userList = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called from onCreateView after binding; subclasses replace or extend it to fill their own
     * views.
     */
    protected void showTips() {
        this.mPushOpenTips.setText(this.tips);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the settings screen; once notifications
        // are enabled the prompt is no longer needed and closes.
        if (getActivity() != null && NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUserList(List<User> list) {
        this.userList = list;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The back key or an outside touch (enabled in onCreateView) ends here; the cancel button
        // dismisses instead and logs push_cue_popup_cancel, so system_push_cancel marks this path.
        super.onCancel(dialog);
        // Without an attached activity, nothing is recorded or logged.
        if (getActivity() != null) {
            PushDialogController.updateRejectedTimes(getActivity());
            EventLogger.onEvent(getActivity(), "push_cue_popup", "cancel");
            EventLogger.onEventV3("system_push_cancel", null);
            V3Utils.newEvent().put("position", this.position).putActionType("cancel").submit("push_popup_click");
        }
    }

    /**
     * Shared click handler for the cancel (gxt) and open (gxu) views; the open path needs an
     * attached activity for its package name.
     */
    @OnClick({2131497861, 2131497862})
    public void deal(View view) {
        if (view.getId() != R.id.gxt) {
            if (view.getId() == R.id.gxu && getActivity() != null) {
                try {
                    // If the settings intent cannot be started, the dialog is dismissed; the
                    // confirm events are logged either way.
                    startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getActivity().getPackageName(), null)));
                } catch (Exception e) {
                    dismiss();
                }
                EventLogger.onEventV3("push_cue_popup_open", null);
                V3Utils.newEvent().put("position", this.position).putActionType("confirm").submit("push_popup_click");
            }
        } else {
            // Dismiss rather than cancel, so onCancel and its logging do not also run for this
            // click.
            PushOpenTipsDialogUtils.dismissQuietly(getDialog());
            if (getActivity() != null) {
                PushDialogController.updateRejectedTimes(getActivity());
                EventLogger.onEvent(getActivity(), "push_cue_popup", "cancel");
                EventLogger.onEventV3("push_cue_popup_cancel", null);
                V3Utils.newEvent().put("position", this.position).putActionType("cancel").submit("push_popup_click");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = PushOpenTipsDialogUtils.createInflater(getContext()).inflate(R.layout.hkw, container, false);
        // Full width, content height, no title bar, and touches outside the dialog cancel it.
        getDialog().getWindow().setLayout(-1, -2);
        getDialog().requestWindowFeature(1);
        getDialog().setCanceledOnTouchOutside(true);
        // Binding before showTips ensures mPushOpenTips is set when its text is written.
        ButterKnife.bind(this, rootView);
        showTips();
        return rootView;
    }
}
