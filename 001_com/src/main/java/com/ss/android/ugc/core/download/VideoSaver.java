/*
 * Declares saving a Media's video from an Activity, optionally watermarked, with success and error
 * callbacks.
 */
package com.ss.android.ugc.core.download;

import android.app.Activity;

import com.ss.android.ugc.core.model.media.Media;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public interface VideoSaver {

    void saveVideo(Activity activity, Media media, boolean watermark, Consumer<String> successCallback, Action errorCallback);
}
