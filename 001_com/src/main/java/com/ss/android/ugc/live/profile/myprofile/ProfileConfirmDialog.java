/*
 * Two-button confirmation dialog: once onCreate has wired the buttons, OK or cancel calls the
 * matching ConfirmCallback method and then dismisses the dialog. The callback is shared state that
 * both listeners read.
 */
package com.ss.android.ugc.live.profile.myprofile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

public class ProfileConfirmDialog extends Dialog{
    private TextView okButton;
    private TextView cancelButton;

    /**
     * Must be set, through setCallback or directly, before either button is pressed, since
     * handleClick calls it without a null check.
     */
    public ConfirmCallback mCallback;

    public void setCallback(ConfirmCallback mCallback) {
        this.mCallback = mCallback;
    }

    public interface ConfirmCallback {
        void onSelectOk();
        void onSelectCancel();
    }


    public ProfileConfirmDialog(Context context) {
        super(context, R.style.d8p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.byn);

        // The views exist only after setContentView, so the lookups and listener wiring must stay
        // after it.
        okButton = (TextView) findViewById(R.id.fws);
        cancelButton = (TextView) findViewById(R.id.ed9);

        okButton.setOnClickListener(new OkClickListener());
        cancelButton.setOnClickListener(new CancelClickListener());
    }

    // Clicks go through the lancet helper, which runs handleClick and reports the click.
    class OkClickListener implements View.OnClickListener {
        public void handleClick(View v) {
            // The callback runs before dismiss, so it is invoked while the dialog is still
            // showing.
            mCallback.onSelectOk();
            dismiss();
        }

        @Override
        public void onClick(View v) {
            OkClickLancet.onClickView(this, v);
        }
    }

    class CancelClickListener implements View.OnClickListener {
        public void handleClick(View v) {
            mCallback.onSelectCancel();
            dismiss();
        }

        @Override
        public void onClick(View v) {
            CancelClickLancet.onClickView(this, v);
        }
    }
}
