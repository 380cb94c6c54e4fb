/*
 * Base for shareable content. Subclasses supply the raw title, description, target URL and image
 * path through abstract and overridable hooks. Each public getShare* method calls its hook on
 * first use and caches the result in a field. A setter stores a value that the getter then returns
 * instead of calling the hook.
 */
package com.ss.android.ugc.core.model.share;

import java.io.Serializable;

public abstract class IShareAble implements Serializable {
    private String shareDesc;
    private String shareImagePath;
    private String shareTargetUrl;
    private String shareTitle;

    public abstract int getDefaultTumb();

    protected abstract String getDesc();

    /**
     * The default has no image, so getShareImagePath gives null unless a subclass overrides this
     * or setShareImagePath is used.
     */
    public String getSaveImagePath() {
        return null;
    }

    public abstract String getSSLocalUrl();

    public final String getShareDesc() {
        // Only a non-null result is cached; if getDesc returns null, the hook runs again on every
        // call.
        if (this.shareDesc == null) {
            this.shareDesc = getDesc();
        }
        return this.shareDesc;
    }

    public String getShareImagePath() {
        if (this.shareImagePath == null) {
            this.shareImagePath = getSaveImagePath();
        }
        return this.shareImagePath;
    }

    public abstract long getShareGroupId();

    public abstract String getShareScene();

    public abstract String getShareThumbUrl();

    public final String getShareTargetUrl() {
        if (this.shareTargetUrl == null) {
            this.shareTargetUrl = getTargetUrl();
        }
        return this.shareTargetUrl;
    }

    public String getShareTitle() {
        if (this.shareTitle == null) {
            this.shareTitle = getTitle();
        }
        return this.shareTitle;
    }

    protected abstract String getTargetUrl();

    protected abstract String getTitle();

    public abstract boolean needVideoPlayIcon();

    public void setShareDesc(String str) {
        this.shareDesc = str;
    }

    public void setShareImagePath(String str) {
        this.shareImagePath = str;
    }

    public void setShareTargetUrl(String str) {
        this.shareTargetUrl = str;
    }

    public void setShareTitle(String str) {
        this.shareTitle = str;
    }
}
