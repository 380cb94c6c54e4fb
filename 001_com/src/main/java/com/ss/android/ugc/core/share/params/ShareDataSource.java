package com.ss.android.ugc.core.share.params;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.Room;
import com.ss.android.ugc.live.at.model.AtUserModel;

/**
 * What a share-to-chat dialog sends: a media (share type 0) or a room (share type 1), with its
 * cover, title and receiver.
 */
public interface ShareDataSource {
    Media getMedia();

    Room getRoom();

    ImageModel getShareCover();

    int getShareType();

    AtUserModel sendToPerson();

    String shareTitle();

    GroupShareCallback getSendToFriendCallback();
}
