/*
 * Adapts a LiveData list of rooms into the feed's Item interface so a room list can occupy one
 * feed slot. The LiveData is fixed at construction and public, so readers observe it directly, and
 * this class never reads or changes its value. Every other Item accessor returns null or 0, and
 * the constant id makes all instances share one id and mix id.
 */
package com.ss.android.ugc.live.feed.model;

import android.arch.lifecycle.LiveData;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.DislikeReason;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.live.model.Room;

import java.util.List;

public class RoomListItem implements Item {
    public final LiveData<List<Room>> rooms;

    public RoomListItem(LiveData<List<Room>> rooms) {
        this.rooms = rooms;
    }

    @Override
    public long getId() {
        return R.id.f_y;
    }

    @Override
    public ImageModel cover() {
        return null;
    }

    @Override
    public String title() {
        return null;
    }

    @Override
    public String subtitle() {
        return null;
    }

    @Override
    public List<DislikeReason> getDislikeReason() {
        return null;
    }

    @Override
    public IUser author() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public String getMixId() {
        return String.valueOf(getId());
    }

    @Override
    public float getNormalCoverScale() {
        return 0;
    }

    /**
     * The scale is discarded, so getNormalCoverScale keeps returning 0.
     */
    @Override
    public void setNormalCoverScale(float normalCoverScale) {

    }
}
