/*
 * Binds the share dialog's six display and input views into its fields, and wires the send and
 * cancel buttons to send() and cancel() through debounced click listeners. The two buttons are
 * kept only in private fields, so that unbind can remove their listeners. unbind clears the
 * dialog's fields, detaches both listeners, and throws if it is called a second time.
 */
package com.ss.android.ugc.live.at;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;

public class ChatGroupShareDialog_ViewBinding implements Unbinder {
    /**
     * The lookups throw if an id is missing or has the wrong type, so any layout mismatch shows up
     * as soon as the dialog binds.
     */
    public ChatGroupShareDialog_ViewBinding(final ChatGroupShareDialog target, View source) {
        this.target = target;

        target.shareAvatar = Utils.findRequiredViewAsType(source, R.id.efe, "field 'shareAvatar'", VHeadView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.efg, "field 'nicknameTv'", TextView.class);
        target.inputEt = Utils.findRequiredViewAsType(source, R.id.efk, "field 'inputEt'", EditText.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.ful, "field 'nameTv'", TextView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.aby, "field 'avatarIv'", HSImageView.class);
        target.countInfoTv = Utils.findRequiredViewAsType(source, R.id.ahm, "field 'countInfoTv'", TextView.class);
        // The send button has no field on the dialog, only a method, so this binding alone holds
        // the view.
        View sendView = Utils.findRequiredView(source, R.id.efi, "method 'send'");
        this.sendView = sendView;
        // Debouncing keeps a quick double tap from calling send twice, which would otherwise send
        // the group message twice.
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.send();
            }
        });
        // Cancel is wired the same way as send: the view is held only here, and a quick repeat tap
        // is dropped.
        View cancelView = Utils.findRequiredView(source, R.id.eff, "method 'cancel'");
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        ChatGroupShareDialog target = this.target;
        // The null check makes a repeated unbind fail loudly instead of acting on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.shareAvatar = null;
        target.nicknameTv = null;
        target.inputEt = null;
        target.nameTv = null;
        target.avatarIv = null;
        target.countInfoTv = null;
        // The listeners, which hold the dialog, are detached before the view references are
        // dropped.
        sendView.setOnClickListener(null);
        sendView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }

    private View sendView;
    private ChatGroupShareDialog target;
    private View cancelView;
}
