/*
 * Gson model that holds the auth key string read from the auth_key JSON field.
 */
package com.ss.android.ugc.feedback.model;

import com.google.gson.annotations.SerializedName;

public class AuthKeyInfo {

  @SerializedName("auth_key")
  private String authKey;

  public String getAuthKey() {
    return authKey;
  }

  public void setAuthKey(String authKey) {
    this.authKey = authKey;
  }
}
