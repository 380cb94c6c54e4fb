package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

/**
 * What the host reads of a short video MediaRecommendReason; shortvideo.model.MediaRecommendReason implements it.
 */
public interface IMediaRecommendReason {
    String getCity();

    void setCity(String city);

    String getFriendName();

    void setFriendName(String friendName);

    String getReason();

    void setReason(String reason);

    int getType();

    void setType(int type);
}
