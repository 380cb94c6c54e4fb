/*
 * Declares saving a Media from an Activity, with or without a watermark. Progress is reported as
 * an Integer, success as a String and failure by running an Action. coProduce and saveAsGif use
 * the same callback style.
 */
package com.ss.android.ugc.core.download;

import android.app.Activity;

import com.ss.android.ugc.core.model.media.Media;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public interface MediaSaver {

    void save(Activity activity, Media media, boolean saveWatermark, Consumer<Integer> progressCallback, Consumer<String> successCallback, Action errorCallback);

    void coProduce(Activity activity, Media media, Consumer<String> successCallback, Action errorCallback);

    void saveAsGif(Activity activity, Media media, Consumer<String> success);
}
