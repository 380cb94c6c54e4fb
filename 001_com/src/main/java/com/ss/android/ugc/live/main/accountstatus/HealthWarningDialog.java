/*
 * Modal warning dialog with a title read from settings and two buttons: cancel notifies the ignore
 * listener and closes, confirm opens the scheme from the AUTHOR_HEALTH_CENTER_SCHEMA setting and
 * sets HAS_GO_HEALTH_CENTER. Each button, like the controller's show, logs an event under module
 * "popup_up" with entry "plus".
 */
package com.ss.android.ugc.live.main.accountstatus;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

public class HealthWarningDialog extends BaseDialog {
    private TextView titleView;
    private TextView cancelButton;
    private TextView confirmButton;
    private HealthWarningController.IgnoreListener ignoreListener;

    public HealthWarningDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.huh;
    }

    @Override
    protected void initView() {
        // Back presses cannot cancel, so the dialog closes only through the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(R.id.f5z);
        confirmButton = (TextView) findViewById(R.id.eb3);
        cancelButton = (TextView) findViewById(R.id.eb2);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        // initView runs from onCreate, which Android calls once when the dialog is first shown, so
        // a later change to the title setting does not update a reused dialog.
        titleView.setText(SettingKeys2.AUTHOR_HEALTH_ALERT_TITLE.getValue());
    }

    public void setIgnoreListener(HealthWarningController.IgnoreListener listener) {
        ignoreListener = listener;
    }

    final void onCancelClick(View view) {
        // The listener is optional; with none set the dialog still closes and logs.
        if (ignoreListener != null) {
            ignoreListener.onIgnore();
        }
        dismiss();
        V3Utils.newEvent().putModule("popup_up").putEnterFrom("plus").submit("account_state_popup_cancel");
    }

    final void onConfirmClick(View view) {
        SchemaHelper.openScheme(getContext(), SettingKeys2.AUTHOR_HEALTH_CENTER_SCHEMA.getValue(), getContext().getResources().getString(R.string.it_),false);
        dismiss();
        // The result of openScheme is not checked; the flag is set in every case.
        PreferenceKeys.HAS_GO_HEALTH_CENTER.setValue(true);
        V3Utils.newEvent().putModule("popup_up").putEnterFrom("plus").submit("account_state_popup_confirm");
    }
}
