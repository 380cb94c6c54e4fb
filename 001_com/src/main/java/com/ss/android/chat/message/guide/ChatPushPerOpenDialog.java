/*
 * Dialog fragment that asks the user to turn on notifications. Confirm opens the app's system
 * settings page. Close or cancel records a dismissal, which
 * ChatDialogHelper.isNeedShowPushPerDialog later reads to limit how often and how soon the prompt
 * returns. The dialog closes itself on resume once notifications are enabled. It logs show events
 * when its view is created and two click events for each choice, and it takes its texts from
 * server settings.
 */
package com.ss.android.chat.message.guide;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.chat.model.ChatPushPerDialogData;
import com.ss.android.chat.session.data.PushPerDialogText;
import com.ss.android.chat.setting.IMSettingKeys;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.utils.V3Utils;

public class ChatPushPerOpenDialog extends SafeDialogFragment {
    @BindView(R.layout.hd7)
    TextView pushPerHint;

    @BindView(R.layout.hd6)
    TextView pushOpenGo;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Counts as a dismissal toward the show limit; dismiss does not reach onCancel, so the close
     * is recorded only once.
     */
    @OnClick(2131492984)
    public void closeDialog() {
        dismiss();
        recordClose();
        trackEvent(false);
    }

    /**
     * Coming back from the settings screen resumes the fragment. If the user enabled notifications
     * there, the prompt closes without recording a close.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null && NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            dismiss();
        }
    }

    /**
     * Reads, increments and writes chat_push_per_close_time, and the same chain stamps the close
     * time. For example, a stored 2 becomes 3 and the one-week wait starts again from now.
     */
    private void recordClose() {
        int closeTimes = SharedPrefHelper.from(getContext())
                .getInt("chat_push_per_close_time", 0);
        SharedPrefHelper.from(getContext())
                .put("chat_push_per_close_time", closeTimes + 1)
                .putEnd("chat_push_per_last_close_date", System.currentTimeMillis());
    }

    @OnClick(2131492978)
    public void goSetting() {
        // If the settings activity cannot be started, the dialog simply closes. Either way the
        // confirm events are logged and no close is recorded.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", GraphProvider.combinationGraph().context().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            dismiss();
        }
        trackEvent(true);
    }

    /**
     * Back press lands here, because outside touches are disabled. It counts the same as the close
     * button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        recordClose();
        trackEvent(false);
    }

    /**
     * Each click sends two events: talkpage_popup with open or close, and push_popup_click with
     * confirm or cancel.
     */
    private void trackEvent(boolean confirm) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "talkpage")
                .putModule("popup")
                .putActionType(confirm ? "open" : "close")
                .submit("talkpage_popup");

        V3Utils.newEvent().put("position", "talkpage")
                .putActionType(confirm ? "confirm" : "cancel")
                .submit("push_popup_click");
    }

    /**
     * Commits with state loss allowed, so showing after the activity has saved its state does not
     * throw.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.RELATION, "talkpage")
                .putModule("popup")
                .submit("talkpage_popup");

        V3Utils.newEvent().put("position", "talkpage").submit("push_popup_show");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = PushPerLayoutInflater.createInflater(getContext());
        View view = mInflater.inflate(R.layout.hg7, container, false);
        ButterKnife.bind(this, view);

        ChatPushPerDialogData data = IMSettingKeys.CHAT_PUSH_PER_DIALOG.getValue();
        // International builds use openTips from the dialog setting and keep the layout's button
        // text; when that setting is absent, the hint also stays as the layout defines it. Other
        // builds take both the hint and the button text from the dialog text setting.
        if (AppConfig2.IS_I18N) {
            if (data != null) {
                pushPerHint.setText(data.getOpenTips());
            }
        } else {
            PushPerDialogText text = IMSettingKeys.CHAT_PUSH_PER_DIALOG_TEXT.getValue();
            pushPerHint.setText(text.getStatementText());
            pushOpenGo.setText(text.getConfirmText());
        }

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return view;
    }
}
