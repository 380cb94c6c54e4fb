/*
 * Fills one ShareParams created along with the builder. build returns that same instance each
 * time, so later add calls also change objects already returned.
 */
package com.ss.android.ugc.core.share.params;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.Room;
import com.ss.android.ugc.live.at.model.AtUserModel;

public class ShareParamsBuilder {
    ShareParams params = new ShareParams();

    public ShareParams build() {
        return this.params;
    }

    public ShareParamsBuilder addShareCover(ImageModel bigImage) {
        this.params.setImageModel(bigImage);
        return this;
    }

    public ShareParamsBuilder addShareTitle(String title) {
        this.params.setShareTitle(title);
        return this;
    }

    public ShareParamsBuilder setLiveShareDialogCallback(GroupShareCallback liveShareDialogCallback) {
        this.params.liveShareDialogCallback = liveShareDialogCallback;
        return this;
    }

    public ShareParamsBuilder(AtUserModel sendToPerson) {
        this.params.atUser = sendToPerson;
    }

    /**
     * Sets shareType to 0 and takes the cover from the media, overwriting any earlier
     * addShareCover; a null media throws a NullPointerException.
     */
    public ShareParamsBuilder addMediaDta(Media media) {
        this.params.shareType = 0;
        this.params.media = media;
        this.params.setImageModel(media.getVideoCoverImage());
        return this;
    }

    /**
     * Sets shareType to 1 and the cover from the room. If both data methods are called, media and
     * room stay set, and shareType and cover come from whichever ran last.
     */
    public ShareParamsBuilder addRoomData(Room room) {
        this.params.shareType = 1;
        this.params.room = room;
        this.params.setImageModel(room.getCover());
        return this;
    }
}
