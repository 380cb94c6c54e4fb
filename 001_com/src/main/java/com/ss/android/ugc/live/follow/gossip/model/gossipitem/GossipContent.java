/*
 * Holds the payload of one gossip entry as parsed by Gson. It carries a single media item, a media
 * list, a single user, a user list and a comment, each read from the JSON key in its
 * @SerializedName. The getters and setters only read and write the fields. Any key missing from
 * the JSON leaves its field null.
 */
package com.ss.android.ugc.live.follow.gossip.model.gossipitem;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

public class GossipContent {

    /**
     * Parsing goes by the annotation strings, not the Java names, so a field can be renamed freely
     * but changing a key string changes what is read.
     */
    @SerializedName("item")
    Media media;

    @SerializedName("item_list")
    List<Media> mediaList;

    @SerializedName("user")
    User user;

    @SerializedName("user_list")
    List<User> userList;

    @SerializedName("comment")
    ItemComment comment;

    public List<Media> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public ItemComment getComment() {
        return comment;
    }

    public void setComment(ItemComment comment) {
        this.comment = comment;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

}
