package com.ss.android.ugc.core.widget.dialog;

import android.content.Context;

/**
 * The loading dialog shown while a web page opens.
 */
public class StyledWebViewDialog extends LoadingDialog {

    public StyledWebViewDialog(Context context) {
        super(context);
    }

    public StyledWebViewDialog(Context context, int theme) {
        super(context, theme);
    }
}
