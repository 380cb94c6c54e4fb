/*
 * Holds total and remaining counts, seconds left and a description, each read from the JSON key in
 * its @SerializedName annotation and returned as stored.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;

public class SSNavInspireData
{
  @SerializedName("inspire_description")
  private String inspireDescription;
  /**
   * A long, unlike the two int counts, and 0 when the key is absent.
   */
  @SerializedName("left_seconds")
  private long leftSeconds;
  @SerializedName("remaining_cnt")
  private int remainingCnt;
  @SerializedName("total_cnt")
  private int totalCnt;
  
  public String getInspireDescription()
  {
    return this.inspireDescription;
  }
  
  public long getLeftSeconds()
  {
    return this.leftSeconds;
  }
  
  public int getRemainingCnt()
  {
    return this.remainingCnt;
  }
  
  public int getTotalCnt()
  {
    return this.totalCnt;
  }
  
  @Override
  public String toString()
  {
    // Prints fields in a different order from their declaration and quotes only the description.
    return "SSNavInspireData{totalCnt=" + this.totalCnt + ", remainingCnt=" + this.remainingCnt + ", inspireDescription='" + this.inspireDescription + '\'' + ", leftSeconds=" + this.leftSeconds + '}';
  }
  
  public void setInspireDescription(String inspireDescription)
  {
    this.inspireDescription = inspireDescription;
  }
  
  public void setLeftSeconds(long leftSeconds)
  {
    this.leftSeconds = leftSeconds;
  }
  
  public void setRemainingCnt(int remainingCnt)
  {
    this.remainingCnt = remainingCnt;
  }
  
  public void setTotalCnt(int totalCnt)
  {
    this.totalCnt = totalCnt;
  }
}
