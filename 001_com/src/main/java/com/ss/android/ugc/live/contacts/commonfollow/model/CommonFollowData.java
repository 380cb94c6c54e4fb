/*
 * Gson-mapped response body holding two user lists: the "follower" key fills the common-followers
 * list and "recommend" fills the recommended users; a key missing from the JSON leaves its field
 * null.
 */
package com.ss.android.ugc.live.contacts.commonfollow.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

public class CommonFollowData {

  @SerializedName("follower") private List<User> commonFollowers;

  @SerializedName("recommend") private List<User> recommendUsers;

  public List<User> getCommonFollowersList() {
    return commonFollowers;
  }

  public List<User> getRecommendUsersList() {
    return recommendUsers;
  }

  public void setCommonFollowersList(List<User> list) {
    commonFollowers = list;
  }

  public void setRecommendUsersList(List<User> list) {
    recommendUsers = list;
  }
}
