/*
 * Adapts a picture-text Media post to the IShareAble contract by reading the share id, links,
 * title, description and thumbnail straight from the wrapped media. No method checks mMedia for
 * null, so the constructor must receive a non-null Media.
 */
package com.ss.android.ugc.core.model.share;

import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.PicTextModel;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.List;

public class ShareablePicText extends IShareAble {
    private Media mMedia;

    public ShareablePicText(Media media) {
        this.mMedia = media;
    }

    public Media getMedia() {
        return this.mMedia;
    }

    public int getDefaultTumb() {
        return R.drawable.ccj;
    }

    public String getShareScene() {
        return "new_circle_content";
    }

    public boolean needVideoPlayIcon() {
        return false;
    }

    public long getShareGroupId() {
        return this.mMedia.getId();
    }

    protected String getTargetUrl() {
        return this.mMedia.getShareUrl();
    }

    protected String getDesc() {
        // An empty or null share description falls back to a fixed string resource.
        return !TextUtils.isEmpty(this.mMedia.getShareDesc()) ? this.mMedia.getShareDesc() : ResourceUtils.getString(R.string.jwd);
    }

    public String getSSLocalUrl() {
        return "sslocal://moment_detail?id=" + this.mMedia.getId() + "&media_type=5";
    }

    public String getShareThumbUrl() {
        // Only a null or empty picture list is handled; getPicTextModel() is dereferenced without
        // a check. With pictures present, only the first one's thumbnail is used.
        List<PicTextModel.SinglePicModel> picModels = this.mMedia.getPicTextModel().getSinglePicModelList();
        if (picModels == null || picModels.size() == 0) {
            return "";
        }
        return ImageLoadUtils.getImageUrl(picModels.get(0).getThumbImage());
    }

    /**
     * Tries the media's own share title first, then a resource string formatted with the author's
     * nickname, and returns "" only when both are missing.
     */
    protected String getTitle() {
        String title = "";
        if (!TextUtils.isEmpty(this.mMedia.getShareTitle())) {
            return this.mMedia.getShareTitle();
        }
        if (this.mMedia.getAuthor() != null) {
            return ResourceUtils.getString(R.string.jwg, this.mMedia.getAuthor().getNickName());
        }
        return title;
    }
}
