/*
 * Carries what a share dialog reads through ShareDataSource: a Media or a Room, a cover, a title,
 * a target user and a callback. The fields are package-private, so ShareParamsBuilder in the same
 * package writes some of them directly instead of using the setters.
 */
package com.ss.android.ugc.core.share.params;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.Room;
import com.ss.android.ugc.live.at.model.AtUserModel;

public class ShareParams implements ShareDataSource {
    ImageModel cover;
    AtUserModel atUser;
    GroupShareCallback liveShareDialogCallback;
    Media media;
    Room room;
    /**
     * ShareParamsBuilder sets 0 with media and 1 with a room; it stays 0 if neither is set.
     */
    int shareType;
    String title;

    public GroupShareCallback getLiveShareDialogCallback() {
        return this.liveShareDialogCallback;
    }

    @Override
    public Media getMedia() {
        return this.media;
    }

    @Override
    public Room getRoom() {
        return this.room;
    }

    @Override
    public ImageModel getShareCover() {
        return this.cover;
    }

    @Override
    public int getShareType() {
        return this.shareType;
    }

    @Override
    public AtUserModel sendToPerson() {
        return this.atUser;
    }

    @Override
    public String shareTitle() {
        return this.title;
    }

    /**
     * The send-to-friend callback is the same object as the live dialog callback, so setting one
     * sets both.
     */
    @Override
    public GroupShareCallback getSendToFriendCallback() {
        return getLiveShareDialogCallback();
    }

    /**
     * Despite its name, this sets the value that getShareCover returns.
     */
    public void setImageModel(ImageModel bigImage) {
        this.cover = bigImage;
    }

    public void setLiveShareDialogCallback(GroupShareCallback liveShareDialogCallback) {
        this.liveShareDialogCallback = liveShareDialogCallback;
    }

    public void setSendToPerson(AtUserModel atUser) {
        this.atUser = atUser;
    }

    public void setShareTitle(String title) {
        this.title = title;
    }
}
