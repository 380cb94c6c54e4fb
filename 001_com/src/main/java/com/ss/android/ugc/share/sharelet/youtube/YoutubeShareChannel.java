/*
 * Presents YouTube as a video share channel that reports no package name and always claims to be
 * available, handing each video share to a new YoutubeShareHelper.
 */
package com.ss.android.ugc.share.sharelet.youtube;

import android.app.Activity;
import android.content.Context;

import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.share.sharelet.ShareletUtils;
import com.ss.android.ugc.share.sharelet.Sharelet;
import com.ss.android.ugc.share.sharelet.VideoSharelet;

public class YoutubeShareChannel implements Sharelet, VideoSharelet {
    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean shareVideo(Activity activity, Media media) {
        // Null media is rejected with false; otherwise true is returned as soon as the share
        // starts, before any sign-in or upload completes.
        if (media == null) {
            return false;
        }
        new YoutubeShareHelper().shareYoutubeVideo(activity, media);
        return true;
    }

    @Override
    public boolean checkAvailable(Context context) {
        // The availability check is delegated to ShareletUtils for this channel.
        return ShareletUtils.checkAvailable(this, context);
    }
}
