/*
 * Adapts a Music for sharing. The title, description and target URL come from the music's own
 * share fields, and the scene is "song". The thumbnail is the first cover size that yields a
 * non-empty URL.
 */
package com.ss.android.ugc.core.model.share;

import android.text.TextUtils;

import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.shareapi.R;
import com.ss.android.ugc.core.utils.ImageLoadUtils;

public class ShareableMusic extends IShareAble {
    private final Music mMusic;

    public ShareableMusic(Music music) {
        this.mMusic = music;
    }

    @Override
    public int getDefaultTumb() {
        return R.drawable.icon;
    }

    @Override
    public String getShareScene() {
        return "song";
    }

    @Override
    public boolean needVideoPlayIcon() {
        return false;
    }

    @Override
    protected String getDesc() {
        return this.mMusic.getShareDescription();
    }

    @Override
    protected String getTargetUrl() {
        return this.mMusic.getShareUrl();
    }

    @Override
    protected String getTitle() {
        return this.mMusic.getShareTitle();
    }

    @Override
    public long getShareGroupId() {
        // Gives 0 when no music was supplied.
        return this.mMusic != null ? this.mMusic.getId() : 0;
    }

    @Override
    public String getSSLocalUrl() {
        return "sslocal://music_collection?id=" + this.mMusic.getId();
    }

    // Falls back through smaller cover sizes until one has a URL.
    @Override
    public String getShareThumbUrl() {
        // Sizes are tried in the order large, HD, medium, thumb. Each later size is read only when
        // every earlier URL was null or empty.
        String imageUrl = ImageLoadUtils.getImageUrl(this.mMusic.getCoverLarge());
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = ImageLoadUtils.getImageUrl(this.mMusic.getConverHd());
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = ImageLoadUtils.getImageUrl(this.mMusic.getCoverMedium());
        }
        if (TextUtils.isEmpty(imageUrl)) {
            // If this last size is also empty, its result is returned as it is.
            imageUrl = ImageLoadUtils.getImageUrl(this.mMusic.getCoverThumb());
        }
        return imageUrl;
    }
}
