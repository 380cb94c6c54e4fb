package com.ss.android.ugc.core.widget.dialog;

import android.content.Context;

/**
 * The loading dialog shown while a web page opens.
 */
public class DefaultWebViewDialog extends LoadingDialog {

    public DefaultWebViewDialog(Context context) {
        super(context);
    }

    public DefaultWebViewDialog(Context context, int theme) {
        super(context, theme);
    }
}
