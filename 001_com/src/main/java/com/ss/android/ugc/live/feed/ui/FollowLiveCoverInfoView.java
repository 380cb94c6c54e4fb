/*
 * Fills a live-room cover overlay from a Room with the owner's avatar, the title, a red-envelope
 * icon and a relative creation time, hiding each one when its data is absent. The layout is
 * inflated and its child views are looked up once at construction, so setRoomInfo can be called
 * again on the same view. Tapping the avatar opens the owner's profile, tagged with the room's
 * request id and log data.
 */
package com.ss.android.ugc.live.feed.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.live.HSLiveMode;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.feed.util.RelativeTimeFormatter;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

public class FollowLiveCoverInfoView extends RelativeLayout {
    private HSImageView avatarView;
    private TextView titleView;
    private ImageView redEnvelopeIcon;
    private TextView timeView;

    public FollowLiveCoverInfoView(Context context) {
        this(context, null);
    }

    public FollowLiveCoverInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout directly, so the findViewById calls
        // below search the newly added children.
        inflate(getContext(), R.layout.bur, this);
        this.avatarView = (HSImageView) findViewById(R.id.h29);
        this.titleView = (TextView) findViewById(com.ss.android.ugc.live.R.id.title);
        redEnvelopeIcon = (ImageView) findViewById(R.id.az2);
        timeView = (TextView) findViewById(R.id.az3);
    }

    /**
     * A null room changes nothing. Each part is decided on its own: for example, a room with an
     * empty title, redEnvelopeNumber 0 and an empty formatted time hides the title, the icon and
     * the time, while the avatar is still bound if the room has an owner.
     */
    public void setRoomInfo(Room room) {
        if (room != null) {
            if (room.owner != null) {
                FrescoImages.bindImage(this.avatarView, room.owner.getAvatarMedium());
            }
            if (!TextUtils.isEmpty(room.title())) {
                this.titleView.setText(room.title());
                this.titleView.setVisibility(View.VISIBLE);
                // Only MEDIA stream rooms get the two-line cap; every other stream type keeps
                // whatever line limit the layout or an earlier call set.
                if (room.getStreamType() == HSLiveMode.MEDIA) {
                    titleView.setMaxLines(2);
                }
            } else {
                this.titleView.setVisibility(View.GONE);
            }
            if (room.redEnvelopeNumber > 0) {
                redEnvelopeIcon.setVisibility(View.VISIBLE);
            } else {
                redEnvelopeIcon.setVisibility(View.GONE);
            }
            // When the formatter returns an empty string, the time view is hidden rather than
            // shown with a blank label.
            String timeStr = RelativeTimeFormatter.convertTime(room.createTime);
            if (TextUtils.isEmpty(timeStr)) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(timeStr);
            }
            // The lambda captures this user and room, so a later click uses the data from the call
            // that set the listener.
            User user = room.owner;
            if (user != null) {
                this.avatarView.setOnClickListener(view -> openUserProfile(user, room, view));
            }
        }
    }

    static final void openUserProfile(IUser iUser, Room room, View view1) {
        // Passes null as the third argument, the fixed source "city", and the room's request id
        // and log data for tracking.
        UserProfileActivity.startActivity(view1.getContext(), iUser.getId(), iUser.getEncryptedId(), null, "city", room.requestId, room.logPb);
    }
}
