package com.ss.android.ugc.live.search.model;

import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

/**
 * One user row of a search or recommendation list: the user, a few of their videos, and the text
 * shown under the name.
 */
public interface SearchItem {

    User getUser();

    List<Media> getMedias();

    String getDesc();

    String getRecommendReason();

    String getMetricsPosition();

    boolean isNewRecommend();
}
