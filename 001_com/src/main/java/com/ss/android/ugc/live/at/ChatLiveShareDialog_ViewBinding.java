/*
 * Connects a ChatLiveShareDialog to its inflated layout. The constructor looks up each required
 * view by id and stores it in the matching dialog field. It wires the send and cancel buttons to
 * the dialog's methods through debouncing click listeners, then reads two dimension resources into
 * the avatar size fields. unbind clears the view fields and listeners and may be called only once;
 * it leaves the size fields as they are.
 */
package com.ss.android.ugc.live.at;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;

public class ChatLiveShareDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that is how a second unbind is detected.
     */
    private ChatLiveShareDialog target;

    /**
     * Both button views are kept so unbind can remove their click listeners.
     */
    private View sendView;
    private View cancelView;

    public ChatLiveShareDialog_ViewBinding(final ChatLiveShareDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is absent or of another type; the string names
        // the field in that error.
        target.mShareAvatar = Utils.findRequiredViewAsType(source, R.id.efe, "field 'mShareAvatar'", VHeadView.class);
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.efg, "field 'mNickname'", TextView.class);
        target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.efj, "field 'mVideoCover'", HSImageView.class);
        target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.efl, "field 'mVideoTitle'", TextView.class);
        target.mAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.efd, "field 'mAuthorAvatar'", VHeadView.class);
        target.mAuthor = Utils.findRequiredViewAsType(source, R.id.efc, "field 'mAuthor'", TextView.class);
        target.mInput = Utils.findRequiredViewAsType(source, R.id.efk, "field 'mInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.efi, "method 'send'");
        sendView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so one double tap does not send
        // twice.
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

        // The sizes are read in pixels from the layout's own context and stored on the dialog
        // before onCreateView calls bindContent, which passes them to FrescoImages.
        Resources res = source.getContext().getResources();
        target.shareAvatarSize = res.getDimensionPixelSize(R.dimen.bih);
        target.authorAvatarSize = res.getDimensionPixelSize(R.dimen.big);
    }

    @Override
    public void unbind() {
        ChatLiveShareDialog target = this.target;
        // A second unbind throws instead of running again on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the plain int sizes need no clearing.
        target.mShareAvatar = null;
        target.mNickname = null;
        target.mVideoCover = null;
        target.mVideoTitle = null;
        target.mAuthorAvatar = null;
        target.mAuthor = null;
        target.mInput = null;

        sendView.setOnClickListener(null);
        sendView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
