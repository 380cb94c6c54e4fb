/*
 * Shows a prompt asking the user to turn on notifications. It appears only on the profile case,
 * only while system notifications are off, and only within limits set by a remote setting.
 * checkPushPer decides visibility; when the prompt is due, showPrompt inflates the layout into
 * this view once and wires the open and close controls. isPromptDue reads the stored close count
 * into a field, and dismissPrompt writes that count plus one back together with the close time. A
 * close click is only possible after a due check has set the field.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.notice.model.OpenTipsInfo;
import com.ss.android.ugc.live.push.PushStatementInfo;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class NoticePushPerOpenView extends LinearLayout {
    /**
     * Dismissal count as last read from preferences by isPromptDue; dismissPrompt stores this
     * value plus one.
     */
    private int closeCount;
    /**
     * Set once the layout is added, so later checkPushPer calls reuse the existing views instead
     * of inflating a second copy.
     */
    private boolean inflated;

    public NoticePushPerOpenView(Context context) {
        super(context);
    }

    public NoticePushPerOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticePushPerOpenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void checkPushPer(Context context, boolean isProfile) {
        if (!isProfile) {
            setVisibility(View.GONE);
        } else if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            setVisibility(View.GONE);
        } else if (isPromptDue(context)) {
            setVisibility(View.VISIBLE);
            showPrompt(context);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * The prompt is due only when the setting exists, dismissals are below its total, and at least
     * seven days have passed since the last dismissal. Example: totalTimes 3, closeCount 2 and a
     * close eight days ago gives true; closeCount 3 gives false whatever the time.
     */
    private boolean isPromptDue(Context context) {
        OpenTipsInfo noticeFloatBar = SettingKeys2.NOTICE_FLOAT_BAR.getValue();
        if (noticeFloatBar == null) return false;

        closeCount = SharedPrefHelper.from(context).getInt("notice_float_close_time", 0);
        if (closeCount >= noticeFloatBar.getTotalTimes()) return false;

        // With no stored date the default 0 makes the gap far larger than a week, so a first
        // showing is not held back.
        long lastCloseTime = SharedPrefHelper.from(context).getLong("notice_float_last_close_date", 0);
        long now = System.currentTimeMillis();
        if (now - lastCloseTime < 7 * DateUtils.DAY_IN_MILLIS) return false;
        return true;
    }

    private void showPrompt(Context context) {
        OpenTipsInfo noticeFloatBar = SettingKeys2.NOTICE_FLOAT_BAR.getValue();
        if (noticeFloatBar == null || inflated) return;

        inflated = true;

        LayoutInflater inflater = AsyncInflaterFactory.createLayoutInflater(context);
        View view = inflater.inflate(R.layout.hyb, this);
        TextView tvOpenText = (TextView) view.findViewById(R.id.fzi);
        TextView btTvOpenBtnText = (TextView) view.findViewById(R.id.fzj);
        FrameLayout flClose = (FrameLayout) view.findViewById(R.id.fzf);
        ImageView ivOpenIcon = (ImageView) view.findViewById(R.id.fzg);

        // International builds take the tip from the float bar setting and the button label from a
        // string resource; other builds take both texts from a separate statement setting.
        if (AppConfig2.IS_I18N) {
            tvOpenText.setText(noticeFloatBar.getOpenTips());
            btTvOpenBtnText.setText(getResources().getString(R.string.k4n));
        } else {
            PushStatementInfo pushStatementInfo = SettingKeys2.NOTICE_FLOAT_BAR_TEXT.getValue();
            tvOpenText.setText(pushStatementInfo.getStatementText());
            btTvOpenBtnText.setText(pushStatementInfo.getConfirmText());
        }

        // Only the icon and the close frame are clickable; both handlers capture the context
        // passed to showPrompt.
        ivOpenIcon.setOnClickListener(v -> onOpenClick(context, v));
        flClose.setOnClickListener(v -> onCloseClick(context, v));

        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.RELATION, "message").putModule("popup").submit("message_auth_popup");
        V3Utils.newEvent().put("position", "message").submit("push_popup_show");
    }

    final void onOpenClick(Context context, View view) {
        openAppSettings(context);
    }

    private void openAppSettings(Context context) {
        try {
            // Opens the system details page for this app's package, with the name taken from the
            // app graph's context. If starting the activity throws, the prompt is hidden, and the
            // click events below are still sent.
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", GraphProvider.combinationGraph().context().getPackageName(), null)));
        } catch (Exception e) {
            setVisibility(View.GONE);
        }

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "message").putModule("popup").putActionType("open").submit("message_auth_popup");
        V3Utils.newEvent().put("position", "message").putActionType("confirm").submit("push_popup_click");
    }

    final void onCloseClick(Context context, View view) {
        dismissPrompt(context);
    }

    private void dismissPrompt(Context context) {
        // Hiding the view now, then saving the count and time, makes isPromptDue return false for
        // the next seven days. It keeps returning false once the count reaches the setting's
        // total.
        setVisibility(View.GONE);
        SharedPrefHelper.from(context).put("notice_float_close_time", closeCount + 1).putEnd("notice_float_last_close_date", System.currentTimeMillis());

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "message").putModule("popup").putActionType("close").submit("message_auth_popup");
        V3Utils.newEvent().put("position", "message").putActionType("cancel").submit("push_popup_click");
    }
}
