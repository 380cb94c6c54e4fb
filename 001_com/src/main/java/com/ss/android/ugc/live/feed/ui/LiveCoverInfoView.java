/*
 * Fills a live-room cover overlay from a Room with the owner's avatar, the title, a red-envelope
 * icon and a distance label, and opens the owner's profile when the avatar is tapped. The
 * CityService passed to setICityInfoRepository decides whether the distance appears. It must
 * therefore be set before setRoomInfo receives a room whose distance is non-empty. The child views
 * are found once after inflation and reused on every call.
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
import com.ss.android.ugc.live.feed.city.data.CityService;
import com.ss.android.ugc.live.live.model.Room;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

public class LiveCoverInfoView extends RelativeLayout {
    private HSImageView avatarView;
    private TextView titleView;
    private ImageView redEnvelopeIcon;
    private TextView distanceView;
    private CityService cityInfoRepository;

    public LiveCoverInfoView(Context context) {
        this(context, null);
    }

    public LiveCoverInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.buo, this);
        this.avatarView = (HSImageView) findViewById(R.id.h29);
        this.titleView = (TextView) findViewById(com.ss.android.ugc.live.R.id.title);
        redEnvelopeIcon = (ImageView) findViewById(R.id.az2);
        this.distanceView = (TextView) findViewById(R.id.fjo);
    }

    /**
     * Stored without a null check; setRoomInfo uses it only when the room's distance is non-empty.
     */
    public void setICityInfoRepository(CityService cityInfoRepository) {
        this.cityInfoRepository = cityInfoRepository;
    }

    /**
     * A null room changes nothing. For example, a room with a title, redEnvelopeNumber 2, a
     * non-empty distance and an empty current city code shows the title, the icon and the
     * distance.
     */
    public void setRoomInfo(Room room) {
        if (room != null) {
            if (room.owner != null) {
                FrescoImages.bindImage(this.avatarView, room.owner.getAvatarMedium());
            }
            if (!TextUtils.isEmpty(room.title())) {
                this.titleView.setText(room.title());
                this.titleView.setVisibility(View.VISIBLE);
                // Only MEDIA streams get the two-line cap; no other branch changes the line limit.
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
            String distance = room.distance;
            // Distance is only shown while no city is selected.
            if (TextUtils.isEmpty(distance) || !TextUtils.isEmpty(cityInfoRepository.getCurrentCityCode())) {
                this.distanceView.setVisibility(View.GONE);
            } else {
                this.distanceView.setVisibility(View.VISIBLE);
                this.distanceView.setText(distance);
            }
            User user = room.owner;
            if (user != null) {
                // The lambda captures this room and user, so a later click uses the data from the
                // call that set the listener.
                this.avatarView.setOnClickListener(view -> openUserProfile(user, room, view));
            }
        }
    }

    static final void openUserProfile(IUser iUser, Room room, View view1) {
        // Passes null as the third argument, the fixed source "city", and the room's request id
        // and log data.
        UserProfileActivity.startActivity(view1.getContext(), iUser.getId(), iUser.getEncryptedId(), null, "city", room.requestId, room.logPb);
    }
}
