/*
 * Binds the invite-friends TextView of a VideoChatUploadViewHolder and routes its clicks to the
 * holder's inviteFriends method. These bindings sit on top of those set up by
 * AbsVideoUploadViewHolder_ViewBinding.
 */
package com.ss.android.ugc.live.videochat;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.follow.publish.adapter.AbsVideoUploadViewHolder_ViewBinding;

public final class VideoChatUploadViewHolder_ViewBinding extends AbsVideoUploadViewHolder_ViewBinding {
    private VideoChatUploadViewHolder target;

    private View inviteFriendsView;

    @Override
    public void unbind() {
        VideoChatUploadViewHolder target = this.target;
        // target is cleared right after this check, so a second unbind throws instead of touching
        // the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.inviteFriends = null;
        // Removing the listener drops the view's reference to the holder. The parent's bindings
        // are released last, through super.unbind().
        inviteFriendsView.setOnClickListener(null);
        inviteFriendsView = null;
        super.unbind();
    }

    public VideoChatUploadViewHolder_ViewBinding(VideoChatUploadViewHolder target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // findRequiredView throws if no view with this id exists. The message string names both
        // the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.bje, "field 'inviteFriends' and method 'inviteFriends'");
        target.inviteFriends = Utils.castView(view, R.id.bje, "field 'inviteFriends'", TextView.class);
        inviteFriendsView = view;
        // The listener calls the constructor's target parameter, not the field, so it keeps
        // working until unbind removes it. DebouncingOnClickListener filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inviteFriends();
            }
        });
    }
}
