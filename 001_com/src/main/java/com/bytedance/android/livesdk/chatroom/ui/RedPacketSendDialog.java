/*
 * Lets the viewer pick a red packet and send it, either at once or after a delay. The constructor
 * builds the packet adapter and sets the delay length. onCreate binds the list, wires the send
 * button through SendDialogClickListener and the delay row through DelayToggleClickListener, and
 * restores the saved delay choice. On send, the selection is checked, the checkbox state is saved
 * and the presenter is asked to send with either the delay or 0.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.presenter.RedEnvelopePresenter;
import com.bytedance.android.livesdk.config.LiveConfigKeys;
import com.bytedance.android.livesdk.gift.model.RedEnvelopeGift;
import com.bytedance.android.livesdk.gift.model.RedPacketItem;
import com.bytedance.android.livesdk.sharedpref.Properties;
import com.bytedance.android.livesdk.utils.ToastUtils;
import com.bytedance.android.livesdk.utils.TimeUtils;
import com.bytedance.android.livesdkapi.config.PushRecheckDialogConfig;
import com.ss.android.ugc.boom.R;

public class RedPacketSendDialog extends Dialog {

    private RedPacketSendAdapter adapter;
    private RedEnvelopePresenter presenter;
    /**
     * Set to 300 in i18n builds and to the RED_ENVELOPE_DELAY_TIME config value otherwise; it is
     * sent only while the checkbox is checked.
     */
    private int delaySeconds;
    private CheckBox delayCheckBox;
    private boolean isCompact;

    /**
     * With nothing selected, a toast matching the build flavour appears and the dialog stays open.
     */
    private void sendRedPacket() {
        RedPacketItem gift = adapter.getSelectedGift();
        if (gift == null) {
            if (PushRecheckDialogConfig.IS_I18N) {
                ToastUtils.centerToast(R.string.ttlive_luckybox_send_with_null);
            } else {
                ToastUtils.centerToast(R.string.ttlive_red_envelope_send_with_null);
            }
            return;
        }

        // Saving the checkbox means the next dialog opens with the same delay choice. Example:
        // checked in an i18n build sends a delay of 300; unchecked sends 0.
        this.dismiss();
        TTLiveSDKContext.getHostService().config().pref().setBoolean(Properties.SEND_DELAY_RED_ENVELOPE, delayCheckBox.isChecked());
        presenter.send(gift, delayCheckBox.isChecked() ? delaySeconds : 0);

    }

    /**
     * Reached from SendDialogClickListener when the send button is clicked.
     */
    final void onSendClick(View v) {
        sendRedPacket();
    }

    /**
     * A click anywhere on the delay row flips the checkbox.
     */
    final void toggleDelay(View v) {
        delayCheckBox.toggle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window == null) {
            dismiss();
            return;
        }
        // requestFeature has to be called before setContentView, or Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.i64);
        View rootLayout = findViewById(R.id.g_t);
        if (!isCompact) {
            rootLayout.post(() -> {
                rootLayout.setScaleX(0.64f);
                rootLayout.setScaleY(0.64f);
            });
        }

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT);
        // The cast expects the root's parent to be a FrameLayout and throws ClassCastException
        // otherwise. Centering the root inside it keeps a scaled-down root in the middle.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        rootLayout.setLayoutParams(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = findViewById(R.id.g6v);

        delayCheckBox = findViewById(R.id.eg1);
        TextView delayText = findViewById(R.id.gzg);
        // The i18n hint shows whole minutes: 300 / 60 gives 5. Other builds format the full
        // seconds value with second2String.
        if (PushRecheckDialogConfig.IS_I18N) {
            delayText.setText(ResUtil.getString(R.string.ttlive_luckybox_open_in_future, delaySeconds / 60));
        } else {
            delayText.setText(ResUtil.getString(R.string.ttlive_red_envelope_delay_hint, TimeUtils.second2String(this.delaySeconds)));
        }

        SSLinearLayoutManager manager = new SSLinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.gd2).setOnClickListener(new SendDialogClickListener(this));
        // When delays are banned, the checkbox is cleared and its row hidden, so sendRedPacket
        // always sends a delay of 0. Otherwise the saved preference is restored and the row
        // becomes the toggle.
        boolean banDelay = LiveConfigKeys.DISABLE_DELAY_RED_ENVELOPE.getValue();
        View delayLayout = findViewById(R.id.emu);
        if (banDelay) {  // ban delay (delay not available)
            delayCheckBox.setChecked(false);
            delayLayout.setVisibility(View.GONE);
        } else {
            boolean delayEnabled = TTLiveSDKContext.getHostService().config().pref().getBoolean(Properties.SEND_DELAY_RED_ENVELOPE);
            delayCheckBox.setChecked(delayEnabled);
            delayLayout.setOnClickListener(new DelayToggleClickListener(this));
        }
    }

    /**
     * Builds the adapter from the gift list at once; the views are bound later in onCreate.
     */
    public RedPacketSendDialog(Context context, RedEnvelopeGift giftList, RedEnvelopePresenter presenter, boolean isCompact) {
        super(context, R.style.mjk);
        this.adapter = new RedPacketSendAdapter(context, giftList);
        this.presenter = presenter;
        if (PushRecheckDialogConfig.IS_I18N) {
            delaySeconds = 300;
        } else {
            delaySeconds = LiveConfigKeys.RED_ENVELOPE_DELAY_TIME.getValue();
        }

        this.isCompact = isCompact;
    }
}
