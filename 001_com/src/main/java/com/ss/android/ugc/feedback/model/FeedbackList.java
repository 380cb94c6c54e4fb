/*
 * Page of feedback messages. The final fields fix the app key, id bounds and count of a request,
 * while the mutable fields hold the returned messages, tip messages, request id, type and whether
 * more pages remain.
 */
package com.ss.android.ugc.feedback.model;

import java.util.List;

public class FeedbackList {
  public final String mAppKey;
  public final long mMaxId;
  public final long mMinId;
  public final int mCount;

  private List<FeedbackMessage> data;
  private long reqId;
  private int type;
  private boolean hasMore;
  private List<FeedbackMessage> tipItem;

  public List<FeedbackMessage> getData() {
    return data;
  }

  public long getReqId() {
    return reqId;
  }

  public List<FeedbackMessage> getTipItem() {
    return tipItem;
  }

  public int getType() {
    return type;
  }

  public boolean isHasMore() {
    return hasMore;
  }

  public void setData(List<FeedbackMessage> data) {
    this.data = data;
  }

  public void setHasMore(boolean hasMore) {
    this.hasMore = hasMore;
  }

  public void setReqId(long reqId) {
    this.reqId = reqId;
  }

  public void setTipItem(List<FeedbackMessage> tipItem) {
    this.tipItem = tipItem;
  }

  public void setType(int type) {
    this.type = type;
  }

  public FeedbackList(String appKey, long maxId, long minId, int count) {
    // Uses -1 for both reqId and type when the caller gives neither.
    this(appKey, maxId, minId, count, -1, -1);
  }

  public FeedbackList(String appKey, long maxId, long minId, int count, long reqId, int type) {
    this.mAppKey = appKey;
    this.mMaxId = maxId;
    this.mMinId = minId;
    this.mCount = count;
    this.reqId = reqId;
    this.type = type;
    // hasMore starts true, so a caller keeps paging until a response sets it false. data and
    // tipItem stay null until they are set.
    this.hasMore = true;
  }
}
