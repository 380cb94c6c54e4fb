/*
 * A dialog with a confirm button and a cancel button. A click on either one calls the matching
 * Callback2 method and then dismisses the dialog. Each button's onClick passes itself to
 * ConfirmClickHook or CancelClickHook, which run the handler and log the click. setCallback must
 * come before any tap, because both handlers call mCallback without a null check.
 */
package com.ss.android.ugc.live.tools.flowmemory;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

public class FlowMemoryInfoDialog extends Dialog {
    /**
     * Only the two button handlers call these methods, so a dismissal by any other route reports
     * neither.
     */
    public interface Callback2 {
        void onSelectOk();

        void onSelectCancel();
    }

    private TextView confirmButton;
    private TextView cancelButton;

    public Callback2 mCallback;

    public void setCallback(Callback2 callback) {
        mCallback = callback;
    }

    public FlowMemoryInfoDialog(Context context) {
        super(context, R.style.d8f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bny);

        // These lookups must follow setContentView, or findViewById finds no views.
        confirmButton = findViewById(R.id.fws);
        cancelButton = findViewById(R.id.ed9);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            // Original click handling; onClick routes through the click hook for logging.
            public void FlowMemoryInfoDialog$1__onClick$___twin___(View v) {
                // The callback runs while the dialog is still showing, and dismissal follows.
                mCallback.onSelectOk();
                dismiss();
            }

            @Override
            public void onClick(View v) {
                // Passes this listener so the hook can run its handler and then log.
                ConfirmClickHook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void FlowMemoryInfoDialog$2__onClick$___twin___(View v) {
                mCallback.onSelectCancel();
                dismiss();
            }

            @Override
            public void onClick(View v) {
                CancelClickHook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });
    }
}
