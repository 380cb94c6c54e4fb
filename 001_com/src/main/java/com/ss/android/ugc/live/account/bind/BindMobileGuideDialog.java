/*
 * Dialog fragment asking the user to bind a phone number, with tip text chosen by the source given
 * to newInstance. onCreateView inflates and binds the layout, sizes the window and calls
 * updateTipText, which reads the source from the arguments. The bind button, the close button and
 * a back-press cancel each log an event, notify the listener, record the choice through
 * BindHelpUtil and, for the buttons, dismiss. Binding starts with request code 10005, and a
 * successful result shows a toast.
 */
package com.ss.android.ugc.live.account.bind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.account.bind.config.BindTips;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.HashMap;
import java.util.Map;

public class BindMobileGuideDialog extends BindGuideBaseDialog {

    /**
     * The field is filled by BindMobileGuideDialog_ViewBinding, which looks the view up by its own
     * id.
     */
    @BindView(R.layout.hh1)
    TextView mBindText;
    /**
     * Resolved from the dependency graph when the fragment is constructed.
     */
    public IMobileManager mobileManager = GraphProvider.combinationGraph().provideIMobileManager();

    /**
     * Wired to the close view by the binding class.
     */
    @OnClick(2131493246)
    public void close() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "video")
                .putModule("popup")
                .put("action_type", "cancel")
                .submit("guid_binding_phone_popup");
        if (clickActionListener != null) {
            clickActionListener.onCancelClick(false);
        }
        BindHelpUtil.recordCancel(getContext());
        // dismiss() does not pass through onCancel, so this cancel is logged and recorded only
        // once.
        dismiss();
    }

    @OnClick(2131494667)
    public void goBind() {

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "video")
                .putModule("popup")
                .put("action_type", "confirm")
                .submit("guid_binding_phone_popup");

        Map<String, String> map = new HashMap<>();
        map.put("source", "guid_binding");
        map.put("enter_from", "account_management");
        map.put("account_type", "phone");
        // A logout-sourced guide is reported as "login". Every other source is reported as
        // "popup".
        map.put("key_bind_source", "logout".equals(source) ? "login" : "popup");
        // Passing the fragment lets the result come back to this class's onActivityResult under
        // 10005.
        mobileManager.startBindPhone(this, 10005, map);
        if (clickActionListener != null) {
            clickActionListener.onBindClick();
        }
        BindHelpUtil.recordBind(getContext());
        dismiss();
    }

    private void updateTipText() {

        Bundle bundle = getArguments();
        // Requires arguments set by newInstance. The source is also kept in a field for goBind,
        // which can only be clicked after this runs.
        source = bundle.getString("key_source", "");
        BindTips bindTip = SettingKeys2.BIND_MOBILE_TIPS.getValue();
        String text = null;
        // getString with a default returns "" for an absent or null value, so this String switch
        // never gets null.
        switch (source) {
            case "feed":
            case "live_comment":
                // Configured tips override the bundled strings when non-empty. my_profile always
                // uses its bundled string, and unknown sources show empty text.
                text = (bindTip != null) && !TextUtils.isEmpty(bindTip.getFeedTips()) ? bindTip.getFeedTips() :
                        getString(R.string.ir3);
                break;
            case "logout":
                text = (bindTip != null && !TextUtils.isEmpty(bindTip.getLogoutTips())) ? bindTip.getLogoutTips() :
                        getString(R.string.ir7);
                break;
            case "my_profile":
                text = getString(R.string.jts);
                break;
            case "video_comment":
                text = (bindTip != null && !TextUtils.isEmpty(bindTip.getVideoCommentTips())) ?
                        bindTip.getVideoCommentTips() : getString(R.string.ir4);
                break;
            default:
                text = "";
        }

        mBindText.setText(text);
    }

    private AppCompatActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host activity is an AppCompatActivity. Any other host throws
        // ClassCastException here.
        activity = (AppCompatActivity) context;
    }

    private String source;

    public static BindMobileGuideDialog newInstance(@BindHelpUtil.Source String source) {

        BindMobileGuideDialog dialog = new BindMobileGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putString("key_source", source);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "video")
                .putModule("popup")
                .put("action_type", "cancel")
                .submit("guid_binding_phone_popup");

        if (clickActionListener != null) {
            clickActionListener.onCancelClick(false);
        }
        BindHelpUtil.recordCancel(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, "video")
                .putModule("popup")
                .submit("guid_binding_phone_popup");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for 10005 shows the toast. Everything else goes to the default
        // handling.
        if (requestCode == 10005 && resultCode == Activity.RESULT_OK) {
            IESUIUtils.displayToast(activity, R.string.jvd);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hds, container, false);
        ButterKnife.bind(this, view);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // requestWindowFeature must come before the dialog's content is set, which DialogFragment
        // does after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        updateTipText();
        return view;
    }
}
