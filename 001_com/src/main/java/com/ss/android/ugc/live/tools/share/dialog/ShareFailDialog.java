/*
 * Shows a share-failure dialog that cannot be cancelled, with one confirm button and an error hint
 * chosen from the error code. Confirm dismisses the dialog and passes the current error code to
 * the registered DropVideoListener, if any. The error code and app name may be set before or after
 * initViews: the setters update the views when they exist, and initViews applies the stored
 * values.
 */
package com.ss.android.ugc.live.tools.share.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.dialog.BaseShareVideoDialog;
import com.ss.android.ugc.live.tools.share.listener.DropVideoListener;

public class ShareFailDialog extends BaseShareVideoDialog {
    private TextView confirmButton;
    private TextView errorHintView;
    private String appName;
    private String errorMessage;
    public DropVideoListener mDropVideoListener;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public ShareFailDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ie7;
    }

    public void unRegisterDropVideoListener() {
        mDropVideoListener = null;
    }

    /**
     * Needs initViews to have run first; errorHintView is null before that.
     */
    public void hideErrorHint() {
        errorHintView.setVisibility(View.INVISIBLE);
    }

    /**
     * Maps mErrorCode to a string: -8 and -7 each have their own text, and any other code, for
     * example -2, falls back to the default. The text is kept in errorMessage even when the view
     * is not built yet.
     */
    private void updateErrorMessage() {
        switch (mErrorCode) {
            case -8:
                errorMessage = getContext().getString(R.string.khe);
                break;

            case -7:
                errorMessage = getContext().getString(R.string.kmr);
                break;

            default:
                errorMessage = getContext().getString(R.string.khd);
                break;

        }
        if (errorHintView != null && !TextUtils.isEmpty(errorMessage)) {
            errorHintView.setText(errorMessage);
        }
    }

    @Override
    protected void initViews() {
        // The back key and outside taps cannot close the dialog, so from the UI the confirm button
        // is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        confirmButton = (TextView) findViewById(R.id.gt2);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void ShareFailDialog$1__onClick$___twin___(View v) {
                dismiss();
                if (mDropVideoListener != null) {
                    mDropVideoListener.onBackToShareResource(mErrorCode);
                }
            }

            @Override
            public void onClick(View v) {
                ShareFailClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });
        errorHintView = (TextView) findViewById(R.id.guk);
        // Only a non-empty stored name changes the button text; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(appName)) {
            confirmButton.setText(String.format("%s%s", getContext().getString(R.string.kig), appName));
        }
        updateErrorMessage();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void registerDropVideoListener(DropVideoListener l) {
        mDropVideoListener = l;
    }

    /**
     * Unlike BackHintDialog, initViews does not reset the code, so a code set before the views
     * exist is kept and shown.
     */
    public void setShareErrorCode(int errorCode) {
        mErrorCode = errorCode;
        updateErrorMessage();
    }

    public void setAppName(String appName) {
        this.appName = appName;
        if (confirmButton != null) {
            confirmButton.setText(String.format("%s%s", getContext().getString(R.string.kig), appName));
        }
    }
}
