/*
 * Plain holder of an id, an inspire time and a log-extra string, set by its constructor and
 * changed through setters.
 */
package com.ss.android.ugc.core.model.ad;

public class SSExcitingAd
{
  private long id;
  private int inspireTime;
  private String logExtra;
  
  public long getId()
  {
    return this.id;
  }
  
  public int getInspireTime()
  {
    return this.inspireTime;
  }
  
  public String getLogExtra()
  {
    return this.logExtra;
  }
  
  @Override
  public String toString()
  {
    // Quotes logExtra but not the numbers, so a null logExtra prints as 'null'.
    return "SSExcitingAd{id=" + this.id + ", inspireTime=" + this.inspireTime + ", logExtra='" + this.logExtra + '\'' + '}';
  }
  
  public void setId(long id)
  {
    this.id = id;
  }
  
  public void setInspireTime(int inspireTime)
  {
    this.inspireTime = inspireTime;
  }
  
  public void setLogExtra(String logExtra)
  {
    this.logExtra = logExtra;
  }
  
  /**
   * As the only declared constructor, it removes Java's implicit no-argument one, so every
   * instance needs all three values.
   */
  public SSExcitingAd(long id, int inspireTime, String logExtra)
  {
    this.id = id;
    this.inspireTime = inspireTime;
    this.logExtra = logExtra;
  }
}
