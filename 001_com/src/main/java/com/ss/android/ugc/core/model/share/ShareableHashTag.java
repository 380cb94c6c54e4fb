/*
 * Adapts a HashTag for sharing, with the tag's first Media used only for the thumbnail. The id,
 * target URL and in-app link come from the tag. The title and description are resource strings
 * filled with the app name and the tag title.
 */
package com.ss.android.ugc.core.model.share;

import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.shareapi.R;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class ShareableHashTag extends IShareAble {
    public final String appName;
    public final Media firstMedia;
    public final HashTag mHashTag;

    public ShareableHashTag(HashTag hashTag, Media media, String appName) {
        this.mHashTag = hashTag;
        this.firstMedia = media;
        this.appName = appName;
    }

    @Override
    public int getDefaultTumb() {
        return R.drawable.icon;
    }

    @Override
    public String getShareScene() {
        return "hashtag";
    }

    @Override
    public boolean needVideoPlayIcon() {
        return false;
    }

    @Override
    public long getShareGroupId() {
        return this.mHashTag.getId();
    }

    @Override
    protected String getTargetUrl() {
        return this.mHashTag.getShareUrl();
    }

    @Override
    public String getSSLocalUrl() {
        return "sslocal://hashtag_collection?id=" + this.mHashTag.getId();
    }

    @Override
    protected String getTitle() {
        return ResourceUtils.getString(com.ss.android.ugc.boom.R.string.jh5, this.appName, this.mHashTag.getTitle());
    }

    @Override
    protected String getDesc() {
        // Same text as getTitle, then a space and a second resource string.
        return ResourceUtils.getString(com.ss.android.ugc.boom.R.string.jh5, this.appName, this.mHashTag.getTitle()) + " " + ResourceUtils.getString(com.ss.android.ugc.boom.R.string.jh4);
    }

    @Override
    public String getShareThumbUrl() {
        // Stays empty when there is no first media or when that media has no video model.
        String str = "";
        if (!(this.firstMedia == null || this.firstMedia.getVideoModel() == null)) {
            VideoModel videoModel = this.firstMedia.getVideoModel();
            // Uses the medium cover only when the cover type is MEDIUM; every other type uses the
            // default cover model.
            str = ImageLoadUtils.getImageUrl(videoModel.getCoverType() != VideoModel.CoverType.MEDIUM ? videoModel.getCoverModel() : videoModel.getCoverMediumModel());
        }
        return str;
    }
}
