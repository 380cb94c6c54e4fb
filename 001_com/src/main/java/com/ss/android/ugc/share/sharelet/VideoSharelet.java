/*
 * Share channel contract for sending a video described by a Media object.
 */
package com.ss.android.ugc.share.sharelet;

import android.app.Activity;

import com.ss.android.ugc.core.model.media.Media;

public interface VideoSharelet extends Sharelet {
    boolean shareVideo(Activity activity, Media videoUrl);
}
