/*
 * Models an ad as a tree. The top-level record holds ids, texts, error and impression URL lists, a
 * wrapper flag and target, a view-impression group and a list of creatives. Each creative holds
 * media files, icons, and click and progress tracking. No field has a JSON annotation and nothing
 * here parses or checks values, so whatever builds the tree fills it through setters. Every getter
 * returns the stored reference, which may be null. The nested classes are static, so their
 * instances exist without an outer SSVast.
 */
package com.ss.android.ugc.core.model.ad;

import java.util.List;
import java.util.Map;

public class SSVast
{
  private String adSystem;
  private String advertiser;
  private List<VastCreative> creatives;
  private String description;
  private List<String> error;
  private String id;
  private List<String> impressions;
  private String title;
  /**
   * Stored as a double, so a two-part version such as 4.1 fits but a three-part one cannot be
   * held.
   */
  private double version;
  private SSVast.VastViewImpression viewImpression;
  /**
   * A plain flag with no link to wrapperTargetUrl in this class; setting one does not change the
   * other.
   */
  private boolean wrapper;
  private String wrapperTargetUrl;
  
  public String getAdSystem()
  {
    return this.adSystem;
  }
  
  public String getAdvertiser()
  {
    return this.advertiser;
  }
  
  public List<SSVast.VastCreative> getCreatives()
  {
    return this.creatives;
  }
  
  public String getDescription()
  {
    return this.description;
  }
  
  public List<String> getError()
  {
    return this.error;
  }
  
  public String getId()
  {
    return this.id;
  }
  
  public List<String> getImpressions()
  {
    return this.impressions;
  }
  
  public String getTitle()
  {
    return this.title;
  }
  
  public double getVersion()
  {
    return this.version;
  }
  
  public SSVast.VastViewImpression getViewImpression()
  {
    return this.viewImpression;
  }
  
  public String getWrapperTargetUrl()
  {
    return this.wrapperTargetUrl;
  }
  
  public boolean isWrapper()
  {
    return this.wrapper;
  }
  
  @Override
  public String toString()
  {
    // Prints every field except viewImpression. Strings are quoted, except wrapperTargetUrl, and
    // lists and creatives print through their own toString.
    return "SSVast{wrapper=" + this.wrapper + ", wrapperTargetUrl=" + this.wrapperTargetUrl + ", version=" + this.version + ", id='" + this.id + '\'' + ", advertiser='" + this.advertiser + '\'' + ", adSystem='" + this.adSystem + '\'' + ", title='" + this.title + '\'' + ", description='" + this.description + '\'' + ", error=" + this.error + ", impressions=" + this.impressions + ", creatives=" + this.creatives + '}';
  }
  
  public void setAdSystem(String adSystem)
  {
    this.adSystem = adSystem;
  }
  
  public void setAdvertiser(String advertiser)
  {
    this.advertiser = advertiser;
  }
  
  public void setCreatives(List<SSVast.VastCreative> creatives)
  {
    this.creatives = creatives;
  }
  
  public void setDescription(String description)
  {
    this.description = description;
  }
  
  public void setError(List<String> error)
  {
    this.error = error;
  }
  
  public void setId(String id)
  {
    this.id = id;
  }
  
  public void setImpressions(List<String> impressions)
  {
    this.impressions = impressions;
  }
  
  public void setTitle(String title)
  {
    this.title = title;
  }
  
  public void setVersion(double version)
  {
    this.version = version;
  }
  
  public void setViewImpression(SSVast.VastViewImpression viewImpression)
  {
    this.viewImpression = viewImpression;
  }
  
  public void setWrapper(boolean wrapper)
  {
    this.wrapper = wrapper;
  }
  
  public void setWrapperTargetUrl(String wrapperTargetUrl)
  {
    this.wrapperTargetUrl = wrapperTargetUrl;
  }
  
  /**
   * One creative: its media files, icons, duration, web URL and tracking data. Its toString nests
   * the toString of each VastIcon, VastMedia and VastProcess it holds.
   */
  public static class VastCreative
  {
    /**
     * A list, so several ad-choice icons can be held, while authorAvatar is a single VastIcon.
     */
    private List<SSVast.VastIcon> adChoices;
    private SSVast.VastIcon authorAvatar;
    private List<String> clickTrackingList;
    private double duration;
    private List<SSVast.VastMedia> medias;
    /**
     * Kept in list order; nothing here sorts the entries by progress.
     */
    private List<SSVast.VastProcess> progressTracking;
    /**
     * Maps each string key to a list of URLs, so several URLs can share one key. The keys are
     * whatever the code filling the map puts in.
     */
    private Map<String, List<String>> trackingUrlCollection;
    private String webUrl;
    
    public List<SSVast.VastIcon> getAdChoices()
    {
      return this.adChoices;
    }
    
    public SSVast.VastIcon getAuthorAvatar()
    {
      return this.authorAvatar;
    }
    
    public List<String> getClickTrackingList()
    {
      return this.clickTrackingList;
    }
    
    public double getDuration()
    {
      return this.duration;
    }
    
    public List<SSVast.VastMedia> getMedias()
    {
      return this.medias;
    }
    
    public List<SSVast.VastProcess> getProgressTracking()
    {
      return this.progressTracking;
    }
    
    public Map<String, List<String>> getTrackingUrlCollection()
    {
      return this.trackingUrlCollection;
    }
    
    public String getWebUrl()
    {
      return this.webUrl;
    }
    
    @Override
    public String toString()
    {
      return "VastCreative{authorAvatar=" + this.authorAvatar + ", adChoices=" + this.adChoices + ", duration=" + this.duration + ", webUrl='" + this.webUrl + '\'' + ", medias=" + this.medias + ", clickTrackingList=" + this.clickTrackingList + ", trackingUrlCollection=" + this.trackingUrlCollection + ", progressTracking=" + this.progressTracking + '}';
    }
    
    public void setAdChoices(List<SSVast.VastIcon> adChoices)
    {
      this.adChoices = adChoices;
    }
    
    public void setAuthorAvatar(SSVast.VastIcon authorAvatar)
    {
      this.authorAvatar = authorAvatar;
    }
    
    public void setClickTrackingList(List<String> clickTrackingList)
    {
      this.clickTrackingList = clickTrackingList;
    }
    
    public void setDuration(double duration)
    {
      this.duration = duration;
    }
    
    public void setMedias(List<SSVast.VastMedia> medias)
    {
      this.medias = medias;
    }
    
    public void setProgressTracking(List<SSVast.VastProcess> progressTracking)
    {
      this.progressTracking = progressTracking;
    }
    
    public void setTrackingUrlCollection(Map<String, List<String>> trackingUrlCollection)
    {
      this.trackingUrlCollection = trackingUrlCollection;
    }
    
    public void setWebUrl(String webUrl)
    {
      this.webUrl = webUrl;
    }
  }
  
  /**
   * An icon with size, a type string, source URLs, a click-through URL, and its own click and view
   * tracking lists. A creative uses it both for the author avatar and for each ad-choices entry.
   */
  public static class VastIcon
  {
    private String clickThroughUrl;
    private List<String> clickTrackUrlList;
    private int height;
    private String type;
    private List<String> urls;
    private List<String> viewTrackUrlList;
    private int width;
    
    public String getClickThroughUrl()
    {
      return this.clickThroughUrl;
    }
    
    public List<String> getClickTrackUrlList()
    {
      return this.clickTrackUrlList;
    }
    
    public int getHeight()
    {
      return this.height;
    }
    
    public String getType()
    {
      return this.type;
    }
    
    public List<String> getUrls()
    {
      return this.urls;
    }
    
    public List<String> getViewTrackUrlList()
    {
      return this.viewTrackUrlList;
    }
    
    public int getWidth()
    {
      return this.width;
    }
    
    @Override
    public String toString()
    {
      // Quotes type and clickThroughUrl, while the URL lists print through List.toString.
      return "VastIcon{type='" + this.type + '\'' + ", width=" + this.width + ", height=" + this.height + ", urls=" + this.urls + ", clickThroughUrl='" + this.clickThroughUrl + '\'' + ", clickTrackUrlList=" + this.clickTrackUrlList + ", viewTrackUrlList=" + this.viewTrackUrlList + '}';
    }
    
    public void setClickThroughUrl(String clickThroughUrl)
    {
      this.clickThroughUrl = clickThroughUrl;
    }
    
    public void setClickTrackUrlList(List<String> clickTrackUrlList)
    {
      this.clickTrackUrlList = clickTrackUrlList;
    }
    
    public void setHeight(int height)
    {
      this.height = height;
    }
    
    public void setType(String type)
    {
      this.type = type;
    }
    
    public void setUrls(List<String> urls)
    {
      this.urls = urls;
    }
    
    public void setViewTrackUrlList(List<String> viewTrackUrlList)
    {
      this.viewTrackUrlList = viewTrackUrlList;
    }
    
    public void setWidth(int width)
    {
      this.width = width;
    }
  }
  
  /**
   * One media file with bitrate, size, type and URL.
   */
  public static class VastMedia
  {
    private int bitrate;
    private int height;
    /**
     * Unlike the other fields, type and url have package access, so classes in this package can
     * read or write them without the setters.
     */
    String type;
    String url;
    private int width;
    
    public int getBitrate()
    {
      return this.bitrate;
    }
    
    public int getHeight()
    {
      return this.height;
    }
    
    public String getType()
    {
      return this.type;
    }
    
    public String getUrl()
    {
      return this.url;
    }
    
    public int getWidth()
    {
      return this.width;
    }
    
    @Override
    public String toString()
    {
      // Quotes url but not type, so the two strings print differently.
      return "VastMedia{bitrate=" + this.bitrate + ", width=" + this.width + ", height=" + this.height + ", url='" + this.url + '\'' + ", type=" + this.type + '}';
    }
    
    public void setBitrate(int bitrate)
    {
      this.bitrate = bitrate;
    }
    
    public void setHeight(int height)
    {
      this.height = height;
    }
    
    public void setType(String type)
    {
      this.type = type;
    }
    
    public void setUrl(String url)
    {
      this.url = url;
    }
    
    public void setWidth(int width)
    {
      this.width = width;
    }
  }
  
  /**
   * Pairs a progress value, kept as a string in whatever form the filler used, with the URL
   * tracked at that point.
   */
  public static class VastProcess
  {
    private String progress;
    private String trackingUrl;
    
    public String getProgress()
    {
      return this.progress;
    }
    
    public String getTrackingUrl()
    {
      return this.trackingUrl;
    }
    
    @Override
    public String toString()
    {
      return "VastProcess{progress='" + this.progress + '\'' + ", trackingUrl='" + this.trackingUrl + '\'' + '}';
    }
    
    public void setProgress(String progress)
    {
      this.progress = progress;
    }
    
    public void setTrackingUrl(String trackingUrl)
    {
      this.trackingUrl = trackingUrl;
    }
  }
  
  /**
   * Holds three URL lists, one per viewability outcome. This class has no toString, so SSVast's
   * toString leaves it out, and printing it directly shows Object's default form.
   */
  public static class VastViewImpression
  {
    private List<String> notViewable;
    private List<String> viewUndeteermined;
    private List<String> viewable;
    
    public List<String> getNotViewable()
    {
      return this.notViewable;
    }
    
    public List<String> getViewUndeteermined()
    {
      return this.viewUndeteermined;
    }
    
    public List<String> getViewable()
    {
      return this.viewable;
    }
    
    public void setNotViewable(List<String> notViewable)
    {
      this.notViewable = notViewable;
    }
    
    public void setViewUndeteermined(List<String> viewUndeteermined)
    {
      this.viewUndeteermined = viewUndeteermined;
    }
    
    public void setViewable(List<String> viewable)
    {
      this.viewable = viewable;
    }
  }
}
