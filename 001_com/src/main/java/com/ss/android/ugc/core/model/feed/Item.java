/*
 * Contract met by each FeedItem.item: identity, a cover image with a writable scale, titles,
 * author, video URL and dislike reasons.
 */
package com.ss.android.ugc.core.model.feed;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.List;

public interface Item {
    long getId();

    String getMixId();

    float getNormalCoverScale();

    void setNormalCoverScale(float scale);

    ImageModel cover();

    String title();

    String subtitle();

    IUser author();

    String getVideoUrl();

    List<DislikeReason> getDislikeReason();
}
