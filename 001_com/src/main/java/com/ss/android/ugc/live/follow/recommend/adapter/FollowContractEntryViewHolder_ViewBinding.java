/*
 * Connects FollowContractEntryViewHolder's two view fields to the item view and routes debounced
 * clicks on the button to gotoContactsFriendActivity; unbind reverses both.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FollowContractEntryViewHolder_ViewBinding implements Unbinder {
    private FollowContractEntryViewHolder target;

    private View maybeFriendsView;

    public FollowContractEntryViewHolder_ViewBinding(final FollowContractEntryViewHolder target, View source) {
        this.target = target;

        View view;
        target.mTips = Utils.findRequiredViewAsType(source, R.id.gtv, "field 'mTips'", TextView.class);
        // The one found view serves as both the mMaybeFriends field and the click source. It is
        // kept in maybeFriendsView so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.eb_, "field 'mMaybeFriends' and method 'gotoContactsFriendActivity'");
        target.mMaybeFriends = Utils.castView(view, R.id.eb_, "field 'mMaybeFriends'", Button.class);
        maybeFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoContactsFriendActivity();
            }
        });
    }

    @Override
    public void unbind() {
        FollowContractEntryViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTips = null;
        target.mMaybeFriends = null;

        maybeFriendsView.setOnClickListener(null);
        maybeFriendsView = null;
    }
}
