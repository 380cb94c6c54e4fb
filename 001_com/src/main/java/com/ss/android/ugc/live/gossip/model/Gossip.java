/*
 * A model for one gossip entry, filled from JSON by fastjson through the JSONField names content,
 * create_time, id and type. The view holder reads content for the user and media, type for logging
 * and subclass binding, and howOldReceive for the age text. The type value is meant to match one
 * of the three constants.
 */
package com.ss.android.ugc.live.gossip.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.feed.util.TimeFormatter;

public class Gossip {
   public static final int DIGG_VIDEO = 1; // 点赞视频
   public static final int FOLLOW = 2; // 关注某人
   public static final int DIGG_COMMENT = 3; // 点赞评论
   public static ChangeQuickRedirect changeQuickRedirect;

   @JSONField(name = "content")
   private GossipContent content;
   @JSONField(name = "create_time")
   private long createTime;
   @JSONField(name = "id")
   private long id;
   @JSONField(name = "type")
   private int type;

   public int getType() {
      return type;
   }

   public void setType(int type) {
      this.type = type;
   }

   public long getId() {
      return id;
   }

   public void setId(long id) {
      this.id = id;
   }

   public long getCreateTime() {
      return createTime;
   }

   public void setCreateTime(long createTime) {
      this.createTime = createTime;
   }

   public GossipContent getContent() {
      return content;
   }

   public void setContent(GossipContent content) {
      this.content = content;
   }

   /**
    * A createTime of 0, which is the default when it was never set, gives an empty string, so the
    * time view shows nothing; any other value goes through TimeFormatter.convertTime. A PatchProxy
    * redirect replaces both branches.
    */
   public String howOldReceive() {
      return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12793, new Class[0], String.class)
            ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12793,
            new Class[0], String.class) : this.createTime == 0L ? ""
            : TimeFormatter.convertTime(this.createTime);
   }
}
