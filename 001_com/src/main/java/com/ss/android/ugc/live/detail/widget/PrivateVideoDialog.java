/*
 * Shows a dialog from a fixed layout with confirm, cancel and a tappable button container, and
 * forwards each choice to a PrivateVideoDialogCallback. Each listener's onClick goes through its
 * matching click class, which runs the twin method and then logs the view click with ActionLogger.
 * setCallback must be called before the user can tap, since every twin method calls mCallback
 * without a null check.
 */
package com.ss.android.ugc.live.detail.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

public class PrivateVideoDialog extends Dialog {
    private TextView okButton;
    private TextView cancelButton;
    private LinearLayout buttonContainer;

    public void setCallback(PrivateVideoDialogCallback callback) {
        mCallback = callback;
    }

    public PrivateVideoDialogCallback mCallback;

    public PrivateVideoDialog(Context context) {
        super(context, R.style.mi5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hw0);
        buttonContainer = (LinearLayout) findViewById(R.id.h2x);
        okButton = (TextView) findViewById(R.id.fws);
        cancelButton = (TextView) findViewById(R.id.ed9);

        // Confirm and cancel first notify the callback and then dismiss the dialog.
        okButton.setOnClickListener(new View.OnClickListener() {
            public void PrivateVideoDialog$1__onClick$___twin___(View view) {
                mCallback.onSelectOk();
                dismiss();
            }

            @Override
            public void onClick(View view) {
                OkClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void PrivateVideoDialog$2__onClick$___twin___(View view) {
                mCallback.onSelectCancel();
                dismiss();
            }

            @Override
            public void onClick(View view) {
                CancelClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
            }
        });

        // Unlike the two buttons, a tap on the container only calls onSelectUserKnow and leaves
        // the dialog open.
        buttonContainer.setOnClickListener(new View.OnClickListener() {
            public void PrivateVideoDialog$3__onClick$___twin___(View view) {
                mCallback.onSelectUserKnow();
            }

            @Override
            public void onClick(View view) {
                KnowClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
            }
        });
    }

    /**
     * Implemented by the owner of the dialog; each method matches one of the three clickable views
     * set up in onCreate.
     */
    public interface PrivateVideoDialogCallback {
        void onSelectOk();

        void onSelectCancel();

        void onSelectUserKnow();
    }
}
