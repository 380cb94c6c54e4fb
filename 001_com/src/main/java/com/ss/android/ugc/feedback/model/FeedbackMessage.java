/*
 * One feedback message parsed from JSON. extractFields copies the plain fields, including the raw
 * links string, and extractLinks then turns that string into FeedbackLink ranges over content.
 * extractFields must therefore run first, or every link fails validation against empty content.
 */
package com.ss.android.ugc.feedback.model;

import com.bytedance.common.utility.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackMessage {
  public long groupId;
  public long itemId;
  public int aggrType;

  public long timestamp;
  public String content;
  public String avatarUrl;
  public String imageUrl;
  public int width;
  public int height;
  public int type;
  public String links;
  public List<FeedbackLink> feedbackLinks;

  public class FeedbackLink {
    public int start, length;
    public String url;

    public boolean isValid() {
      // Keeps a link only if its range fits inside the outer message's content. For content of
      // length 11, start 6 with length 5 ends at 11 and passes, while start 7 with length 5 ends
      // at 12 and fails.
      return start >= 0 && length >= 0 && !StringUtils.isEmpty(content)
          && start + length <= content.length();
    }
  }

  public void extractLinks() {
    if (!StringUtils.isEmpty(links)) {
      try {
        JSONArray array = new JSONArray(links);
        int length = array.length();
        // An empty array returns before feedbackLinks is created, so the field keeps its previous
        // value.
        if (length == 0) {
          return;
        }
        feedbackLinks = new ArrayList<>();
        for (int i = 0; i < length; i++) {
          JSONObject object = array.getJSONObject(i);
          FeedbackLink link = new FeedbackLink();
          // A missing start or length defaults to -1, which isValid rejects.
          link.start = object.optInt("start", -1);
          link.length = object.optInt("length", -1);
          link.url = object.optString("url");
          if (link.isValid()) {
            feedbackLinks.add(link);
          }
        }
      } catch (Exception e) {
      }
    }
  }

  public void extractFields(JSONObject object) {
    this.timestamp = object.optLong("pub_date");
    this.content = object.optString("content");
    this.imageUrl = object.optString("image_url");
    this.avatarUrl = object.optString("avatar_url");
    this.width = object.optInt("image_width", 0);
    this.height = object.optInt("image_height", 0);
    this.type = object.optInt("type", 0);
    this.links = object.optString("links");
  }

  public FeedbackMessage(long itemid) {
    this(itemid, itemid, 0);
  }

  public FeedbackMessage(long groupId, long itemId, int aggrType) {
    this.groupId = groupId;
    this.itemId = itemId;
    this.aggrType = aggrType;
  }
}
