/*
 * Banner in the chat list that asks the user to turn on system notifications. At construction it
 * inflates content only if all of these hold: notifications are off, a float-bar config exists,
 * the stored close count is below the config total, and a week has passed since the last close.
 * Otherwise the view stays empty. One control opens the app's system settings page and the other
 * hides the banner and records the close, with analytics sent on show, open and close.
 * checkPushPer hides it once notifications are on.
 */
package com.ss.android.chat.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.chat.session.data.PushPerDialogText;
import com.ss.android.chat.session.data.PushRecheckDialogConfig;
import com.ss.android.chat.setting.IMSettingKeys;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.V3Utils;

public class ChatPushPerOpenView extends LinearLayout {

    /**
     * Loaded in shouldShowPopup before any listener exists, so each close stores the count read at
     * construction plus one.
     */
    private int closeCount;

    public ChatPushPerOpenView(Context context) {
        super(context);
        initView(context);
    }

    public ChatPushPerOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatPushPerOpenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Hides the guide view once system notifications are enabled
     */
    public void checkPushPer(Context context) {
        // A hidden banner is left alone, including one hidden by a close or by a failed settings
        // launch.
        if (getVisibility() != VISIBLE) {
            return;
        }
        NotificationManagerCompat compat = NotificationManagerCompat.from(context);
        boolean isOpen = compat.areNotificationsEnabled();
        if (isOpen) {
            setVisibility(GONE);
        }
    }

    /**
     * Opens the app details settings screen for the package taken from the graph context, not from
     * the given one.
     */
    private void openSystemSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package",
                    GraphProvider.combinationGraph().context().getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            setVisibility(GONE);
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "letter_list")
                .putModule("popup")
                .putActionType("open")
                .submit("talk_auth_popup");
        V3Utils.newEvent()
                .put("position", "letter_list")
                .putActionType("confirm")
                .submit("push_popup_click");
    }

    private void closePopup(Context context) {
        setVisibility(GONE);
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(context);
        // Stores the incremented count and the close time. With a total of 3, the banner can
        // appear before closes one, two and three, each at least a week apart, and never after the
        // third.
        sharedPrefHelper.put("chat_float_close_time", closeCount + 1)
                .putEnd("chat_float_last_close_date", System.currentTimeMillis());

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "letter_list")
                .putModule("popup")
                .putActionType("close")
                .submit("talk_auth_popup");
        V3Utils.newEvent()
                .put("position", "letter_list")
                .put("action_type", "cancel")
                .submit("push_popup_click");
    }

    private void initView(Context context) {
        // With no config, shouldShowPopup returns false and the view inflates nothing.
        PushRecheckDialogConfig config = IMSettingKeys.CHAT_FLOAT_BAR.getValue();
        if (!shouldShowPopup(context, config)) {
            return;
        }
        LayoutInflater inflater = ChatPushInflater.createInflater(context);
        View view = inflater.inflate(R.layout.hg_, this);
        TextView tips = view.findViewById(R.id.fzi);
        TextView openButton = view.findViewById(R.id.fzj);
        FrameLayout open = view.findViewById(R.id.fzf);
        ImageView close = view.findViewById(R.id.fzg);

        if (AppConfig2.IS_I18N) {
            tips.setText(config.getOpenTips());
            openButton.setText(getResources().getString(R.string.k4n));
        } else {
            PushPerDialogText textConfig = IMSettingKeys.CHAT_FLOAT_BAR_TEXT.getValue();
            tips.setText(textConfig.getStatementText());
            openButton.setText(textConfig.getConfirmText());
        }

        // The close icon gets PushOpenClickListener and the open area gets PushCloseClickListener.
        // Each listener's handleClick calls the opposite-named method, so close-icon clicks reach
        // closePopup and open-area clicks reach openSystemSettings.
        close.setOnClickListener(new PushOpenClickListener(this, context));
        open.setOnClickListener(new PushCloseClickListener(this, context));

        // Show events are sent only when the banner is actually inflated, past the early return
        // above.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.RELATION, "letter_list")
                .putModule("popup")
                .submit("talk_auth_popup");
        V3Utils.newEvent()
                .put("position", "letter_list")
                .submit("push_popup_show");
    }

    final void onOpenClick(Context context, View view) {
        openSystemSettings(context);
    }

    final void onCloseClick(Context context, View view) {
        closePopup(context);
    }

    private boolean shouldShowPopup(Context context, PushRecheckDialogConfig config) {
        boolean isOpen = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (isOpen || config == null) {
            return false;
        }
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(context);
        int tempCloseCount = sharedPrefHelper.getInt("chat_float_close_time", 0);
        closeCount = tempCloseCount;
        // Once the stored count reaches the configured total, the banner is not shown again.
        if (tempCloseCount >= config.getTotalTimes()) {
            return false;
        }
        // Read from the close-time key, so the week is measured from the last close. A missing key
        // gives 0, so a banner that was never closed passes this check.
        long lastShowTime = sharedPrefHelper.getLong("chat_float_last_close_date", 0L);
        long currentTime = System.currentTimeMillis();
        long durTime = currentTime - lastShowTime;
        // The product 604,800,000 fits in an int, so it does not overflow before it is compared
        // with the long.
        if (durTime < 7 * 24 * 60 * 60 * 1000) { // one week
            return false;
        }
        return true;
    }
}
