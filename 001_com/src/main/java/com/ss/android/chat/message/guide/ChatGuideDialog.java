/*
 * Dialog fragment that asks the user to complete their profile and opens the profile editor on
 * confirm. For each outcome it logs a talkpage_popup event tagged with the chat session and user
 * id. Views and click handlers are wired through ButterKnife. The arguments are read while the
 * view is created, before any click can reach trackEvent.
 */
package com.ss.android.chat.message.guide;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;

import java.util.HashMap;
import java.util.Map;

public class ChatGuideDialog extends SafeDialogFragment {
    private String sessionId;
    private long userId;

    @BindView(R.layout.hcu)
    TextView mGuideHint;
    @BindView(R.layout.hcv)
    ImageView mGuideIcon;
    @BindView(R.layout.hcs)
    TextView mGuideBtn;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * An explicit dismiss does not trigger onCancel, so the cancel event is logged here, once per
     * close.
     */
    @OnClick(2131492965)
    public void closeGuide() {
        dismiss();
        trackEvent(false);
    }

    @OnClick(2131492964)
    public void goGuide() {
        dismiss();
        // Routing needs a live context, so it is skipped once the fragment is detached; the
        // confirm event is still logged.
        if (getActivity() != null) {
            SmartRouter.buildRoute(getContext(), "//profileedit").open();
        }
        trackEvent(true);
    }

    /**
     * Reached when the dialog is cancelled, for example by back press, since outside touches are
     * disabled in onCreateView.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        trackEvent(false);
    }

    private void trackEvent(boolean confirm) {
        Map<String, String> params = new HashMap<>();
        params.put("event_belong", "video");
        params.put("event_type", "click");
        params.put("event_page", "talkpage");
        params.put("event_module", "popup");
        // Only action_type varies between outcomes: "sure" for the profile button, "cancel" for
        // the close button or a cancel.
        params.put("action_type", confirm ? "sure" : "cancel");
        params.put("user_id", String.valueOf(userId));
        params.put("session_id", sessionId);
        params.put("popup_type", "complement");
        EventLogger.onEventV3("talkpage_popup", params);
    }

    /**
     * Commits with state loss allowed, so showing after the host has saved its state does not
     * throw; the cost is that the added fragment is not restored with that state.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = GuideLayoutInflater.createInflater(getContext());
        View view = mInflater.inflate(R.layout.hg0, container, false);
        ButterKnife.bind(this, view);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        // Without arguments, sessionId stays null and userId stays 0, and those are the values
        // trackEvent reports.
        if (getArguments() != null) {
            sessionId = getArguments().getString("KEY_SESSION_ID");
            userId = getArguments().getLong("KEY_USER_ID");
        }

        return view;
    }

}
