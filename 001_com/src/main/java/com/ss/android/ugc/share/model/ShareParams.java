/*
 * Share model for one shareable target. The constructor keeps a Context, setters fill optional
 * fields, and buildHSShareModel binds the target, title, description and platform and resolves the
 * URL. Several getters read through to the bound IShareAble, so buildHSShareModel must run before
 * getGroupId, getThumbUrl, needVideoPlayIcon or getShareSuffix.
 */
package com.ss.android.ugc.share.model;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.model.share.ShareableMedia;
import com.ss.android.ugc.core.share.ShareSuffixHelper;
import com.ss.dependency.graph.CombinationGraph;

public class ShareParams implements ShareMedia {
  protected final Context context;
  /**
   * Starts as an empty string, not null, and is passed to the URL wrapper in resolveShareUrl.
   */
  private String from = "";
  private boolean fromJsb;
  private int defaultRes;
  private String filePath;
  private String description;
  private String title;
  private String imagePath;
  private IShareAble shareable;
  private String platform;
  private String url;

  @Override
  public final long getAdId() {
    return 0;
  }

  @Override
  public int getDefaultRes() {
    return defaultRes;
  }

  @Override
  public String getDescription() {
    return description;
  }

  public String getFrom() {
    return from;
  }

  @Override
  public String getImagePath() {
    return imagePath;
  }

  @Override
  public final long getItemId() {
    return 0;
  }

  @Override
  public final String getShareText() {
    return null;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public boolean isFromJsb() {
    return fromJsb;
  }

  @Override
  public final boolean isImageWebPage() {
    return false;
  }

  @Override
  public final boolean openInsideApp() {
    return false;
  }

  @Override
  public final long getGroupId() {
    return shareable.getShareGroupId();
  }

  @Override
  public String getThumbUrl() {
    return shareable.getShareThumbUrl();
  }

  @Override
  public boolean needVideoPlayIcon() {
    return shareable.needVideoPlayIcon();
  }

  @Override
  public String getAppName() {
    // The app name comes from a string resource, looked up through the Context given to the
    // constructor.
    return context.getString(R.string.imc);
  }

  @Override
  public Media getMedia() {
    // Only ShareableMedia targets carry a Media. Any other target, or no target bound yet, yields
    // null.
    if (shareable instanceof ShareableMedia) {
      return ((ShareableMedia) shareable).getMedia();
    } else {
      return null;
    }
  }

  @Override
  public String getShareSuffix() {
    if (shareable.getShareScene() == "item"
        || shareable.getShareScene() == "profile") {
      return ShareSuffixHelper.getShareSuffix();
    }
    return "";
  }

  @Override
  public boolean isForceUserMediaShareDesc() {
    if (shareable instanceof ShareableMedia) {
      return ((ShareableMedia) shareable).isForceUserMediaShareText();
    }
    return false;
  }

  /**
   * A non-empty filePath wins over everything else. Otherwise the platform check either yields an
   * empty string or asks the share provider from the dependency graph to wrap the shareable's URL
   * with the from value.
   */
  private String resolveShareUrl() {
    if (!TextUtils.isEmpty(this.filePath)) {
      return this.filePath;
    }
    return this.platform == "weibo" ? ""
        : GraphProvider.binding(CombinationGraph.class).provideShare().
            getWrapShareUrl(shareable, from);
  }

  public void setDefaultRes(int defaultRes) {
    this.defaultRes = defaultRes;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public void setFromJsb(boolean fromJsb) {
    this.fromJsb = fromJsb;
  }

  public void setImagePath(String imagePath) {
    this.imagePath = imagePath;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public ShareParams(Context context) {
    this.context = context;
  }

  /**
   * Does nothing when target is the object already bound, so a repeat call with the same target
   * but a new title, description or platform keeps the old values. Set filePath and from before
   * calling, because the URL is resolved here and not on read.
   */
  public void buildHSShareModel(IShareAble target, String title, String desc, String platform) {
    if (target != shareable) {
      shareable = target;
      this.platform = platform;
      this.title = title;
      this.description = desc;
      this.url = resolveShareUrl();
    }
  }
}
