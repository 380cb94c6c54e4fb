/*
 * Parcelable holder for one feedback entry, so it can be passed between Android components: an id,
 * app key, uuid, content text, publish date and integer message type. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, and CREATOR ties the two together for
 * the framework.
 */
package com.ss.android.ugc.feedback.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackItem implements Parcelable {
  /**
   * Every string field starts as null and type starts at 0 until a setter runs.
   */
  private String id = null;

  /**
   * 应用APPKEY
   */
  private String appkey = null;
  /**
   * UUID
   */
  private String uuid = null;

  /**
   * 反馈内容
   */
  private String content = null;

  /**
   * 发布时间
   */
  private String pubdate = null;

  /**
   * 消息类型
   */
  private int type = 0;

  public FeedbackItem() {
  }

  @Override
  public int describeContents() {
    // Returns 0 because the object carries no file descriptors.
    return 0;
  }

  public String getAppkey() {
    return appkey;
  }

  public String getContent() {
    return content;
  }

  public String getId() {
    return id;
  }

  public String getPubdate() {
    return pubdate;
  }

  public int getType() {
    return type;
  }

  public String getUuid() {
    return uuid;
  }

  public void setAppkey(String appkey) {
    this.appkey = appkey;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setPubdate(String pubdate) {
    this.pubdate = pubdate;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }


  /**
   * The read order must mirror writeToParcel. Swapping two reads, or adding a field on one side
   * only, shifts every later value.
   */
  protected FeedbackItem(Parcel in) {
    id = in.readString();
    appkey = in.readString();
    uuid = in.readString();
    content = in.readString();
    pubdate = in.readString();
    type = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(appkey);
    dest.writeString(uuid);
    dest.writeString(content);
    dest.writeString(pubdate);
    dest.writeInt(type);
  }

  public static final Creator<FeedbackItem> CREATOR = new Creator<FeedbackItem>() {
    @Override
    public FeedbackItem[] newArray(int size) {
      return new FeedbackItem[size];
    }

    @Override
    public FeedbackItem createFromParcel(Parcel in) {
      return new FeedbackItem(in);
    }
  };
}
