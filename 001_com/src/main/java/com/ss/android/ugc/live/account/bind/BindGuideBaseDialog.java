/*
 * Base dialog that holds one optional click listener, which subclasses notify on bind or cancel.
 */
package com.ss.android.ugc.live.account.bind;

import com.ss.android.ugc.core.dialog.SafeDialogFragment;

public class BindGuideBaseDialog extends SafeDialogFragment {

    protected ClickActionListener clickActionListener;

    public void setClickActionListener(ClickActionListener listener) {
        this.clickActionListener = listener;
    }

    public interface ClickActionListener {

        void onBindClick();

        /**
         * The shown call sites pass true from the one-step bind callback and false from
         * BindMobileGuideDialog.
         */
        void onCancelClick(boolean onLogoutOrLogin);
    }
}
