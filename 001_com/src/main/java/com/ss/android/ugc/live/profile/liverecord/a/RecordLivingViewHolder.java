/*
 * Binds a Room row that shows up to three top-user avatars and the user count, and handles taps on
 * the row. A tap goes through RecordLivingClickListener to checkMobileAndPlay. Outside the i18n
 * build, on mobile data and without saved permission, that method shows a NetworkFreeDialog first;
 * otherwise it calls startWatchPlay directly. Choosing open in the dialog writes the permission
 * back to the host config, so later taps skip the dialog.
 */
package com.ss.android.ugc.live.profile.liverecord.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.live.ui.widget.NetworkFreeDialog;
import com.ss.android.ugc.live.manager.config.ManagerConfig;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.List;

public class RecordLivingViewHolder extends BaseViewHolder2<Room> {
    HSImageView firstAvatar;
    HSImageView secondAvatar;
    HSImageView thirdAvatar;
    TextView userCountText;
    Room room;
    Context context;
    /**
     * Source of the app config that stores whether playing on mobile data is allowed.
     */
    IHSHostConfig hostConfig;

    public RecordLivingViewHolder(ViewGroup parent, IHSHostConfig config) {
        // Inflated with attachToRoot false. The parent's context is kept for the network checks
        // and toasts.
        super(RecordLivingInflater.createInflater(parent.getContext()).inflate(R.layout.ido, parent, false));
        this.hostConfig = config;
        this.context = parent.getContext();
        this.bindViews(this.itemView);
    }

    private void bindViews(View view) {
        // The listener covers the whole row, not a single child view.
        view.setOnClickListener(new RecordLivingClickListener(this));
        this.firstAvatar = (HSImageView)view.findViewById(R.id.h6u);
        this.secondAvatar = (HSImageView)view.findViewById(R.id.h6v);
        this.thirdAvatar = (HSImageView)view.findViewById(R.id.h6w);
        this.userCountText = (TextView)view.findViewById(R.id.h6t);
    }

    final void checkMobileAndPlay(final View v) {
        // On mobile data, ask before playing unless playing on mobile was already allowed
        if(!AppConfig2.IS_I18N && !this.hostConfig.appConfig().canPlayInMobile() && NetworkUtils.isMobile(this.context)) {
            NetworkFreeDialog dialog = new NetworkFreeDialog(v.getContext(), new NetworkFreeDialog.Callback2() {
                @Override
                public void cancel() {
                }

                @Override
                public boolean canDismiss() {
                    return false;
                }

                @Override
                public void open() {
                    // The permission is saved before playing, so the next tap goes straight to
                    // startWatchPlay.
                    RecordLivingViewHolder.this.hostConfig.appConfig().setCanPlayInMobile(true);
                    RecordLivingViewHolder.this.startWatchPlay(RecordLivingViewHolder.this.room);
                }

                @Override
                public void networkFree() {
                    ManagerConfig config = SettingKeys2.FREE_FLOW.getValue();
                    if(config != null) {
                        String url = config.getSettingUrl();
                        String buttonText = config.getButtonText();
                        // The scheme opens only when both the settings URL and the button text are
                        // non-empty; otherwise the tap does nothing.
                        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(buttonText)) {
                            SchemaHelper.openScheme(v.getContext(), url, buttonText, true);
                        }
                    }

                }
            });
            dialog.show();
        } else {
            this.startWatchPlay(this.room);
        }

    }

    public void startWatchPlay(Room mRoom) {
        // Shows a toast when no network is available.
        if(!NetworkUtils.isNetworkAvailable(this.context)) {
            IESUIUtils.displayToast(this.context, R.string.jq6);
        }

    }

    @Override
    public void bind(Room data, int pos) {
        // A null data leaves the previous row's views as they were.
        if(data != null) {
            List<User> topUserList = data.topUsers;
            if(topUserList != null) {
                // The array has three fixed slots. toArray fills it in place when the list holds
                // at most three users, and slots after the last user stay null. For example, with
                // two users firstAvatar gets a null thumbnail.
                User[] users = new User[3];
                topUserList.toArray(users);
                // The order is reversed: the first user goes to thirdAvatar and the third user to
                // firstAvatar.
                FrescoImages.bindAvatar(this.thirdAvatar, users[0] == null?null:users[0].getAvatarThumb());
                FrescoImages.bindAvatar(this.secondAvatar, users[1] == null?null:users[1].getAvatarThumb());
                FrescoImages.bindAvatar(this.firstAvatar, users[2] == null?null:users[2].getAvatarThumb());
            }

            this.userCountText.setText(ResourceUtils.getString(R.string.j4n, new Object[]{Integer.valueOf(data.userCount)}));
        }

    }
}
