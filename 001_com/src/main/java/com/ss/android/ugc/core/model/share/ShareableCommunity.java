/*
 * Shares a community hashtag by reusing ShareableHashTag's constructor and fields. It reports the
 * "moment_hashtag" scene, an empty thumbnail URL, a fixed default drawable and a
 * hashtag_collection deep link.
 */
package com.ss.android.ugc.core.model.share;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;

public class ShareableCommunity extends ShareableHashTag{

    public ShareableCommunity(HashTag mHashTag,Media media,String appName) {
        super(mHashTag,media,appName);
    }

    @Override
    public String getShareScene() {
        return "moment_hashtag";
    }

    @Override
    public String getShareThumbUrl() {
        return "";
    }

    @Override
    public int getDefaultTumb() {
        return R.drawable.ccj;
    }

    @Override
    public String getSSLocalUrl() {
        return "sslocal://hashtag_collection?id="+mHashTag.getId()+"&type=1&enter_from=web";
    }
}
