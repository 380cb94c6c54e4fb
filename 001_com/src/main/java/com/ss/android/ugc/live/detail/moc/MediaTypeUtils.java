/*
 * Labels a Media: null gives null, karaoke equal to 1 is checked first and gives "karaoke", then a
 * positive picture count gives "photofilm", and anything else gives "video".
 */
package com.ss.android.ugc.live.detail.moc;

import com.ss.android.ugc.core.model.media.Media;

public class MediaTypeUtils {
    public static String getMediaType(Media media) {
        if (media == null) {
            return null;
        }
        if (media.karaoke == 1) {
            return "karaoke";
        }
        return media.getVideoPicNum() > 0 ? "photofilm" : "video";
    }
}
