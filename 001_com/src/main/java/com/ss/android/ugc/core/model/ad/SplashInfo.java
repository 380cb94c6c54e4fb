/*
 * Wraps one string id read from the awesome_splash_id JSON key; it stays null when the key is
 * absent.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;

public class SplashInfo
{
	@SerializedName("awesome_splash_id")
  private String awesomeSplashId;
  
  public String getAwesomeSplashId()
  {
    return this.awesomeSplashId;
  }
  
  public void setAwesomeSplashId(String awesomeSplashId)
  {
    this.awesomeSplashId = awesomeSplashId;
  }
}
