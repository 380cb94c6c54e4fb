/*
 * Shows a network-change prompt whose message text, open view and cancel view are wired in
 * onCreate to listeners that route back into onFreeClick, onOpenClick or onCancelClick. Each
 * handler submits a "network_change_popup" event, then notifies the optional Callback2. Open and
 * cancel always dismiss the dialog, while free dismisses only when the callback agrees.
 */
package com.ss.android.ugc.live.live.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.EventFactory;

public class NetworkFreeDialog extends Dialog {
    /**
     * Stays null when built with the theme constructor; handlers then only submit events, and
     * onFreeClick leaves the dialog open.
     */
    private Callback2 callback;
    private String title;
    private String message;

    final void onCancelClick(View view) {
        EventFactory.newEvent("network_change_popup", "cancel", 0L).submit();
        if (callback != null) {
            callback.cancel();
        }
        dismiss();
    }

    final void onOpenClick(View view) {
        EventFactory.newEvent("network_change_popup", "open", 0L).submit();
        if (callback != null) {
            callback.open();
        }
        dismiss();
    }

    /**
     * Unlike the other handlers, dismissal depends on canDismiss(), so the callback decides
     * whether the dialog stays up after networkFree().
     */
    final void onFreeClick(View view) {
        EventFactory.newEvent("network_change_popup", "free", 0L).submit();
        if (callback != null) {
            callback.networkFree();
            if (callback.canDismiss()) {
                dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hko);
        // An empty or null title leaves the layout's own title text unchanged.
        if (!TextUtils.isEmpty(title)) {
            TextView titleTv = (TextView) findViewById(R.id.guy);
            titleTv.setText(title);
        }
        TextView messageTv = (TextView) findViewById(R.id.fuz);
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        // The message text itself, not a separate button, triggers the free action.
        messageTv.setOnClickListener(new FreeClickListener(this));
        View okButton = findViewById(R.id.fx6);
        okButton.setOnClickListener(new OpenClickListener(this));
        View cancelButton = findViewById(R.id.ed2);
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    public NetworkFreeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public NetworkFreeDialog(Context context, Callback2 callback) {
        super(context);
        // Outside touches do not cancel the dialog, and the show event is submitted at
        // construction, before show() is called.
        this.setCanceledOnTouchOutside(false);
        this.callback = callback;
        EventFactory.newEvent("network_change_popup", "show", 0L).submit();
    }

    public NetworkFreeDialog(Context context, String title, String message, Callback2 callback) {
        // Fields are set after the delegated constructor returns, which is still before onCreate
        // reads them.
        this(context, callback);
        this.title = title;
        this.message = message;
    }

    public interface Callback2 {
        void networkFree();

        boolean canDismiss();

        void cancel();

        void open();
    }
}
