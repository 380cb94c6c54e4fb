/*
 * Value holder that pairs a dislike type code with an item id; the id is fixed at construction,
 * while setType can change the type later.
 */
package com.ss.android.ugc.live.dislike.model;

public class DislikeResult {
  private int type;
  private long id;

  public @interface DislikeType {}

  public long getId() {
    return id;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public DislikeResult(int type, long id) {
    this.type = type;
    this.id = id;
  }
}
