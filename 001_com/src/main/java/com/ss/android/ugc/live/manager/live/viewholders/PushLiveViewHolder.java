/*
 * Shows one followed user in the live-notification list and toggles whether that user's live
 * broadcasts are pushed. bind() stores the User and copies avatar, nickname and push flag into the
 * views; a click flips the flag on the stored User at once, logs the change, and sends it through
 * LiveNotifyViewModel, flipping it back if the request errors.
 */
package com.ss.android.ugc.live.manager.live.viewholders;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.manager.live.LiveNotifyActivity;
import com.ss.android.ugc.live.manager.live.viewmodel.LiveNotifyViewModel;

public class PushLiveViewHolder extends BaseViewHolder2<User> {


    /**
     * Used together with activity to look up the activity-scoped LiveNotifyViewModel on each
     * click.
     */
    private ViewModelProvider.Factory viewModelFactory;
    private LiveNotifyActivity activity;

    @BindView(R.id.f4q)
    VHeadView headView;

    @BindView(R.id.ful)
    CheckedTextView nameView;

    /**
     * Set by bind() and both read and mutated by onLivePushClick, so bind must run before a click
     * is handled.
     */
    private User user;

    public PushLiveViewHolder(View itemView, ViewModelProvider.Factory factory, LiveNotifyActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        viewModelFactory = factory;
        this.activity = activity;
    }

    @Override
    public void bind(User item, int index) {
        user = item;
        FrescoImages.bindAvatar(headView, item.getAvatarThumb());
        nameView.setText(item.getNickName());
        nameView.setChecked(item.isEnableRelativeLivePush());
    }

    @OnClick(R.id.fju)
    public void onLivePushClick() {
        user.setEnableRelativeLivePush(!user.isEnableRelativeLivePush());
        nameView.setChecked(user.isEnableRelativeLivePush());
        final long id = user.getId();
        final String eid = user.getEncryptedId();
        final boolean push = user.isEnableRelativeLivePush();
        EventLogger.onEvent(itemView.getContext(), "notification_setting", "single_live",
                push ? 1L : 0L, id);
        // The server status mirrors the new flag as 1 for on and 0 for off; turning push on sends
        // updateStatus(eid, 1).
        final int status = push ? 1 : 0;

        // The success branch does nothing because the local flag already matches the sent value;
        // the subscription is passed to register.
        register(ViewModelProviders.of(activity, viewModelFactory)
                .get(LiveNotifyViewModel.class).updateStatus(eid, status)
                .subscribe(response -> {

                }, e -> {
                    // revert the optimistic toggle when the request fails
                    user.setEnableRelativeLivePush(!user.isEnableRelativeLivePush());
                    nameView.setChecked(user.isEnableRelativeLivePush());
                    ToastUtils.centerToast(itemView.getContext(), R.string.k91);

                }));
    }
}
