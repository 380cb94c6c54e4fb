// Stand-in for the live-stream SDK's broadcast interaction dialog.
package com.bytedance.android.live.broadcast.dialog;

import android.app.Dialog;
import android.content.Context;

public class InteractionDialog extends Dialog {
    public InteractionDialog(Context context) {
        super(context);
    }
}
