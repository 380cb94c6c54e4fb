/*
 * Holds the content block of one search result as Gson maps it from the "content" JSON object.
 * Only one of user, hashtag, circle or song may be filled for a given result. toUserData adapts
 * the user fields to the older SearchItem2 model.
 */
package com.ss.android.ugc.live.search.v2.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.search.model.SearchItem2;

import java.util.List;

public class SearchContent {
    @SerializedName("description")
    private String description;
    @SerializedName("items")
    private List<Media> medias;
    @SerializedName("user")
    private User user;
    @SerializedName("hashtag")
    private HashTag hashtag;
    @SerializedName("circle")
    private Circle circle;

    /**
     * This field has no SerializedName and is filled only by toUserData.
     */
    private SearchItem2 userData;

    @SerializedName("song")
    private Music music;

    public Circle getCircle() {
        return circle;
    }

    public String getDesc() {
        return description;
    }


    public HashTag getHashtag() {
        return hashtag;
    }

    public List<Media> getMedias() {
        return medias;
    }

    public Music getMusic() {
        return music;
    }

    public User getUser() {
        return user;
    }

    /**
     * The SearchItem2 is built on the first call and cached. Setters called afterwards do not
     * update it, so later calls return the user, description and media list as they were at that
     * first call.
     */
    public SearchItem2 toUserData() {
        if (userData == null) {
            userData = new SearchItem2();
            userData.setUser(user);
            userData.setDesc(description);
            userData.setMedias(medias);
        }
        return userData;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public void setDesc(String description) {
        this.description = description;
    }

    public void setHashtag(HashTag hashtag) {
        this.hashtag = hashtag;
    }

    public void setMedias(List<Media> medias) {
        this.medias = medias;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
