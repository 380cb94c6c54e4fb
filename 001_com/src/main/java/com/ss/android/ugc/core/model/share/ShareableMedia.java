/*
 * Adapts a Media for sharing, with behaviour switched by the share scene given at construction.
 * The "new_circle_content" scene counts as a moment: it changes the default thumbnail, hides the
 * video play icon and points the in-app link at a moment detail page. The title and description
 * prefer the media's own share text and fall back to resource strings.
 */
package com.ss.android.ugc.core.model.share;

import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class ShareableMedia extends IShareAble {
    private boolean isForceUserMediaShareText;
    private Media mMedia;
    private String shareScene;
    /**
     * Prefix for the in-app link outside the moment scene; the media id is appended to it.
     */
    private String sslocalUrl = "sslocal://item?id=";

    public Media getMedia() {
        return this.mMedia;
    }

    @Override
    public String getShareScene() {
        return this.shareScene;
    }

    public boolean isForceUserMediaShareText() {
        return this.isForceUserMediaShareText;
    }

    public ShareableMedia(Media media, String str) {
        this.mMedia = media;
        this.shareScene = str;
    }

    @Override
    public long getShareGroupId() {
        return this.mMedia.getId();
    }

    @Override
    protected String getTargetUrl() {
        return this.mMedia.getShareUrl();
    }

    private boolean isFromMoment() {
        return "new_circle_content".equals(this.shareScene);
    }

    @Override
    public int getDefaultTumb() {
        return isFromMoment() ? R.drawable.ccj : com.ss.android.ugc.core.shareapi.R.drawable.icon;
    }

    @Override
    public boolean needVideoPlayIcon() {
        return !isFromMoment();
    }

    @Override
    protected String getDesc() {
        return !TextUtils.isEmpty(this.mMedia.getShareDesc()) ? this.mMedia.getShareDesc() : ResourceUtils.getString(R.string.jwd);
    }

    @Override
    public String getShareThumbUrl() {
        VideoModel videoModel = this.mMedia.getVideoModel();
        // Empty string when the media has no video model. Otherwise the medium cover is used only
        // for cover type MEDIUM.
        return videoModel == null ? "" : ImageLoadUtils.getImageUrl(videoModel.getCoverType() != VideoModel.CoverType.MEDIUM ? videoModel.getCoverModel() : videoModel.getCoverMediumModel());
    }

    @Override
    protected String getTitle() {
        // Tried in order: the media's share title if it is non-empty, then a resource string with
        // the author's nickname, then an empty string when there is no author.
        return !TextUtils.isEmpty(this.mMedia.getShareTitle()) ? this.mMedia.getShareTitle() : this.mMedia.getAuthor() != null ? ResourceUtils.getString(R.string.jwg, this.mMedia.getAuthor().getNickName()) : "";
    }

    @Override
    public String getSSLocalUrl() {
        return "new_circle_content".equals(this.shareScene) ? "sslocal://moment_detail?id=" + this.mMedia.getId() + "&media_type=4" : this.sslocalUrl + this.mMedia.getId();
    }

    public void setForceUserMediaShareText(boolean isForceUserMediaShareText) {
        this.isForceUserMediaShareText = isForceUserMediaShareText;
    }
}
