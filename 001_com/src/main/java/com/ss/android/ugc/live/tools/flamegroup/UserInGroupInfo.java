/*
 * Gson maps the user_joined and user_managed JSON keys straight onto two Long lists, which plain
 * getters and setters then expose.
 */
package com.ss.android.ugc.live.tools.flamegroup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInGroupInfo {

  /**
   * Null when the reply lacks the key, because Gson writes these fields directly and never calls
   * the setters.
   */
  @SerializedName("user_joined") List<Long> joinedUsers;
  @SerializedName("user_managed") List<Long> managedUsers;

  public List<Long> getUserJoined() {
    return joinedUsers;
  }

  public List<Long> getUserManagerd() {
    return managedUsers;
  }

  public void setUserJoined(List<Long> userJoined) {
    joinedUsers = userJoined;
  }

  public void setUserManagerd(List<Long> userManagerd) {
    managedUsers = userManagerd;
  }
}
