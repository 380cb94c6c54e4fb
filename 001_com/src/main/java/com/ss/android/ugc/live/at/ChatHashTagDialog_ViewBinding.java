/*
 * Connects a ChatHashTagDialog to its inflated layout. The constructor looks up each required view
 * by id and assigns it to the matching dialog field. It also wires the send and cancel buttons to
 * the dialog's send and cancel methods through debouncing click listeners. unbind reverses this by
 * clearing the fields and listeners, and it may be called only once.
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

public class ChatHashTagDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that is how a second unbind is detected.
     */
    private ChatHashTagDialog target;

    /**
     * Both button views are kept so unbind can remove their click listeners.
     */
    private View sendView;
    private View cancelView;

    public ChatHashTagDialog_ViewBinding(final ChatHashTagDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is absent or of another type; the string names
        // the field in that error.
        target.shareAvatar = Utils.findRequiredViewAsType(source, R.id.efe, "field 'shareAvatar'", VHeadView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.efg, "field 'nicknameTv'", TextView.class);
        target.inputEt = Utils.findRequiredViewAsType(source, R.id.efk, "field 'inputEt'", EditText.class);
        target.momentNameTv = Utils.findRequiredViewAsType(source, R.id.fsa, "field 'momentNameTv'", TextView.class);
        target.momentAvatarIv = Utils.findRequiredViewAsType(source, R.id.fro, "field 'momentAvatarIv'", HSImageView.class);
        target.momentCountInfo = Utils.findRequiredViewAsType(source, R.id.frq, "field 'momentCountInfo'", TextView.class);
        target.momentDescTv = Utils.findRequiredViewAsType(source, R.id.frt, "field 'momentDescTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.efi, "method 'send'");
        sendView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not run
        // send twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.send();
            }
        });
        view = Utils.findRequiredView(source, R.id.eff, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        ChatHashTagDialog target = this.target;
        // A second unbind throws instead of running again on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the dialog drop its view references once the layout goes away.
        target.shareAvatar = null;
        target.nicknameTv = null;
        target.inputEt = null;
        target.momentNameTv = null;
        target.momentAvatarIv = null;
        target.momentCountInfo = null;
        target.momentDescTv = null;

        sendView.setOnClickListener(null);
        sendView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
