/*
 * Shows a three-button prompt in the share flow and reports the chosen button to a
 * DropVideoListener. initViews binds the back, stay and cancel buttons. Each click goes through
 * its click hook class, which logs the view click after the handler, and the handler logs a
 * click_quit_popup event with a module id, dismisses the dialog, and for back and stay notifies
 * the listener if one is registered. The listener and the app name shown on the back button can be
 * set before or after the views exist.
 */
package com.ss.android.ugc.live.tools.share.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.dialog.BaseShareVideoDialog;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.share.listener.DropVideoListener;

public class BackHintDialog extends BaseShareVideoDialog {
    private TextView backButton;
    private TextView stayButton;
    private TextView cancelButton;
    private String appName;
    private ILogService logService;
    public DropVideoListener mDropVideoListener;


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The theme argument is ignored; the dialog always uses R.style.mmh.
     */
    public BackHintDialog(Context context, int theme, ILogService logService) {
        super(context, R.style.mmh);
        this.logService = logService;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hl4;
    }

    /**
     * After this, button clicks still log and dismiss the dialog but notify no one.
     */
    public void unRegisterDropVideoListener() {
        mDropVideoListener = null;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.gt0);
        stayButton = (TextView) findViewById(R.id.gz7);
        cancelButton = (TextView) findViewById(R.id.gta);
        // Back passes mErrorCode to onBackToShareResource; that is -2 unless setShareErrorCode
        // changes it after initViews.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void BackHintDialog$1__onClick$___twin___(View v) {
                mobClick(2);
                dismiss();
                if (mDropVideoListener != null) {
                    mDropVideoListener.onBackToShareResource(mErrorCode);
                }
            }

            @Override
            public void onClick(View v) {
                BackHintBackClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });
        stayButton.setOnClickListener(new View.OnClickListener() {
            public void BackHintDialog$2__onClick$___twin___(View v) {
                mobClick(2);
                dismiss();
                if (mDropVideoListener != null) {
                    mDropVideoListener.onStay();
                }
            }

            @Override
            public void onClick(View v) {
                BackHintStayClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });
        // Cancel logs module id 3 and dismisses without calling the listener.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void BackHintDialog$3__onClick$___twin___(View v) {
                mobClick(3);
                dismiss();
            }

            @Override
            public void onClick(View v) {
                BackHintCancelClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });
        // Resets the error code to -2 each time the views are built, overwriting any value set
        // earlier.
        setShareErrorCode(-2);
        // Applies an app name stored by updateAppName before the views existed.
        if (backButton != null) {
            backButton.setText(getContext().getString(R.string.kig) + appName);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void registerDropVideoListener(DropVideoListener l) {
        mDropVideoListener = l;
    }

    public void setShareErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * Back and stay both pass 2 as the module id and cancel passes 3, so back and stay clicks look
     * the same in this event.
     */
    public void mobClick(int type) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_take", "show_SDK_middle_page").put("module_id", type).submit("click_quit_popup", logService);
    }

    /**
     * Stores the name for initViews and, if the views already exist, updates the back label at
     * once.
     */
    public void updateAppName(String appName) {
        this.appName = appName;
        if (backButton != null) {
            backButton.setText(getContext().getString(R.string.kig) + appName);
        }
    }
}
