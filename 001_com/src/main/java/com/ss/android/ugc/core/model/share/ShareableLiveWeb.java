/*
 * Adapts a LiveWebShareInfo for sharing by passing its title, description, URL, thumbnail and
 * save-image path straight through. It uses the "h5" scene, has no in-app link and reports group
 * id 0.
 */
package com.ss.android.ugc.core.model.share;

import com.ss.android.ugc.core.share.LiveWebShareInfo;
import com.ss.android.ugc.core.shareapi.R;

public class ShareableLiveWeb extends IShareAble {
    private final LiveWebShareInfo mWebShareInfo;

    public ShareableLiveWeb(LiveWebShareInfo liveWebShareInfo) {
        this.mWebShareInfo = liveWebShareInfo;
    }

    @Override
    public int getDefaultTumb() {
        return R.drawable.icon;
    }

    @Override
    public String getSSLocalUrl() {
        // Gives null here, where some other shareables return an empty string.
        return null;
    }

    @Override
    public long getShareGroupId() {
        return 0;
    }

    @Override
    public String getShareScene() {
        return "h5";
    }

    @Override
    public boolean needVideoPlayIcon() {
        return false;
    }

    @Override
    protected String getDesc() {
        return this.mWebShareInfo.getDescription();
    }

    /**
     * Overrides the base default of null, so getShareImagePath caches the path taken from the
     * share info.
     */
    @Override
    public String getSaveImagePath() {
        return this.mWebShareInfo.getSaveImagePath();
    }

    @Override
    public String getShareThumbUrl() {
        return this.mWebShareInfo.getImage();
    }

    @Override
    public String getTargetUrl() {
        return this.mWebShareInfo.getUrl();
    }

    @Override
    protected String getTitle() {
        return this.mWebShareInfo.getTitle();
    }
}
